/*
 * Supplies AppDatabase.getDatabase(context) through a plain function call, repeated on each
 * invoke.
 */
package app.sync

import android.content.Context

import com.wellatro.cms.thinkingmeme.database.AppDatabase

internal class AppDatabaseProvider(private val context: Context) : () -> AppDatabase {
    override fun invoke(): AppDatabase = AppDatabase.getDatabase(context)
}

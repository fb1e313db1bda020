/*
 * Zero-argument function that, when invoked, returns the AppDatabase instance from
 * AppDatabase.provider for the stored context, so database access can wait until the function is
 * called.
 */
package app.layout.actions;

import android.content.Context;

import com.wellatro.cms.thinkingmeme.database.AppDatabase;

public final class AppDatabaseProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Context context;

    public AppDatabaseProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return AppDatabase.provider.getInstance(this.context);
    }
}

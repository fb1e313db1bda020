/*
 * Supplies the shared statement that deletes every row of the LessonContent table; Room compiles
 * it once and reuses it across calls.
 */
package app.lesson.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LessonContentDeleteAllStatement extends SharedSQLiteStatement {

    public LessonContentDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override // q1.m_2
    public final String createQuery() {
        return "DELETE FROM LessonContent";
    }
}

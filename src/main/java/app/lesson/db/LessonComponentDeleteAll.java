/*
 * Supplies a reusable statement that deletes every row of LessonComponent, compiled through Room's
 * SharedSQLiteStatement.
 */
package app.lesson.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LessonComponentDeleteAll extends SharedSQLiteStatement {
  public LessonComponentDeleteAll(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM LessonComponent";
    return _query;
  }
}

/*
 * Holds one reusable Room statement that deletes every row of the LessonPage table, with no
 * arguments and no filter.
 */
package app.lesson.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LessonPageDeleteAllQuery extends SharedSQLiteStatement {
   public LessonPageDeleteAllQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM LessonPage";
   }
}

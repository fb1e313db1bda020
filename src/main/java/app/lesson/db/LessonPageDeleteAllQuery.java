package app.lesson.db;

import q1.i_2;
import q1.m_2;

public final class LessonPageDeleteAllQuery extends m_2 {
   public LessonPageDeleteAllQuery(i_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM LessonPage";
   }
}

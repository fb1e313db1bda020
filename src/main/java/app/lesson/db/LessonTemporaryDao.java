package app.lesson.db;

import app.common.AppLogger;
import app.lesson.LessonTemporary;

public interface LessonTemporaryDao {
   final class DefaultImpls {
      public static void upsert(LessonTemporaryDao dao, LessonTemporary item) {
         LessonTemporaryDaoImpl impl = (LessonTemporaryDaoImpl) dao;
         impl.database.b();
         impl.database.c();
         long rowId;
         try {
            rowId = impl.insertAdapter.h(item);
            impl.database.l();
         } finally {
            impl.database.g();
         }
         // The insert ignores conflicts; -1 means the row already exists, so update it instead
         if (rowId == -1L) {
            AppLogger.i("LessonTemporary \uc5c5\ub370\uc774\ud2b8\ub428.");
            impl.database.b();
            impl.database.c();
            try {
               impl.updateAdapter.f(item);
               impl.database.l();
            } finally {
               impl.database.g();
            }
         } else {
            AppLogger.i("LessonTemporary \uc0c8\ub85c \ucd94\uac00\ub428.");
         }
      }
   }
}

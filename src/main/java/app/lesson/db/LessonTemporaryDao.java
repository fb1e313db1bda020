/*
 * Declares the LessonTemporary DAO operations and a static upsert helper. The helper tries an
 * ignoring insert and, when the insert reports -1, updates the existing row instead. It logs one
 * message for each of the two outcomes.
 */
package app.lesson.db;

import app.common.AppLogger;
import app.lesson.LessonTemporary;

import java.util.List;

public interface LessonTemporaryDao {
   void upsert(LessonTemporary u);
   LessonTemporary queryTemporaryLesson(String stdId, String semId, String lvCd, String gSeq, String mainComId, String subComId, String pageOrderSeq, String topCorsId, String assignment);
   List<LessonTemporary> queryPendingUploads(String stdId, String semId, String lvCd);

   final class DefaultImpls {
      public static void upsert(LessonTemporaryDao dao, LessonTemporary item) {
         // The cast ties this helper to LessonTemporaryDaoImpl, whose public database and adapter
         // fields it uses directly; any other implementation throws ClassCastException.
         LessonTemporaryDaoImpl impl = (LessonTemporaryDaoImpl) dao;
         impl.database.assertNotSuspendingTransaction();
         impl.database.beginTransaction();
         long rowId;
         try {
            rowId = impl.insertAdapter.insertAndReturnId(item);
            impl.database.setTransactionSuccessful();
         } finally {
            impl.database.endTransaction();
         }
         // The insert ignores conflicts; -1 means the row already exists, so update it instead
         if (rowId == -1L) {
            AppLogger.i("LessonTemporary \uc5c5\ub370\uc774\ud2b8\ub428.");
            // The insert's transaction has already ended before the update opens its own. When the
            // helper is called from LessonTemporaryDaoImpl.upsert, both transactions nest inside
            // that outer one.
            impl.database.assertNotSuspendingTransaction();
            impl.database.beginTransaction();
            try {
               impl.updateAdapter.handle(item);
               impl.database.setTransactionSuccessful();
            } finally {
               impl.database.endTransaction();
            }
         } else {
            AppLogger.i("LessonTemporary \uc0c8\ub85c \ucd94\uac00\ub428.");
         }
      }
   }
}

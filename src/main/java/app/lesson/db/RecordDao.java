/*
 * Provides an insert-then-update upsert for LessonTemporary that matches LessonTemporaryDao's
 * helper but does no logging. It casts the DAO to LessonTemporaryDaoImpl, so any other
 * implementation throws ClassCastException. The ignoring insert and the fallback update each run
 * in their own transaction, and the update runs only when the insert returns -1.
 */
package app.lesson.db;

import app.lesson.LessonTemporary;

public interface RecordDao {
   final class DefaultImpls {
      public static void upsert(RecordDao dao, LessonTemporary item) {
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
            impl.database.assertNotSuspendingTransaction();
            impl.database.beginTransaction();
            try {
               impl.updateAdapter.handle(item);
               impl.database.setTransactionSuccessful();
            } finally {
               impl.database.endTransaction();
            }
         }
      }
   }
}

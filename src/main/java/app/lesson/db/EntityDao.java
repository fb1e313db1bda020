/*
 * Declares lesson-content lookups and an upsert, and supplies the upsert body as a static helper
 * that works on the Room-backed implementation's database and adapters. The helper inserts in one
 * transaction. Only if that insert added no row does it update in a second transaction.
 */
package app.lesson.db;

import app.lesson.LessonContent;

import java.util.List;

public interface EntityDao {
    List<LessonContent> findLessonContents(String std_id, String sem_id, String lv_cd, String pen_code);
    List<LessonContent> findLessonContentsByPen(String std_id, String sem_id, String lv_cd, String assignment, String pen_code);
    List<LessonContent> findLessonContentsByGroup(String std_id, String sem_id, String lv_cd, String g_seq, String com_id, String assignment);
    List<LessonContent> findLessonContentsByLevel(String std_id, String sem_id, String lv_cd);
    List<LessonContent> findLessonContentsByPenCode(String std_id, String pen_code);
    void upsert(LessonContent lesson);

    final class DefaultImpls {
        // Inserts the row; when the insert is ignored the existing row is updated instead.
        public static void upsert(EntityDao dao, LessonContent lesson) {
            // The cast ties the helper to that one implementation; passing any other EntityDao
            // throws ClassCastException before anything is written.
            LessonContentDaoImpl impl = (LessonContentDaoImpl) dao;
            impl.database.assertNotSuspendingTransaction();
            impl.database.beginTransaction();
            long rowId;
            try {
                rowId = impl.insertAdapter.insertAndReturnId(lesson);
                impl.database.setTransactionSuccessful();
            } finally {
                // Closing in finally ends the transaction even when the insert throws; the
                // exception then propagates and the update step is never reached.
                impl.database.endTransaction();
            }
            // A value of -1 from insertAndReturnId means no row was inserted; any other value is
            // the new row id, and the method returns without updating.
            if (rowId == -1L) {
                impl.database.assertNotSuspendingTransaction();
                impl.database.beginTransaction();
                try {
                    impl.updateAdapter.handle(lesson);
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                }
            }
        }
    }
}

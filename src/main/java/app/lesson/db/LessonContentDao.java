/*
 * Declares the lesson-content data operations, plus a static helper that emulates an upsert. The
 * helper inserts through the DAO's insert adapter and, only when that insert reports that no row
 * was added, runs the update adapter in a second transaction.
 */
package app.lesson.db;

import app.lesson.LessonPage;

import java.util.List;

public interface LessonContentDao {
    void deleteAll();
    List<LessonPage> getLessonPages(String stdId, String semId, String lvCd, String gSeq, String assignment);
    List<LessonPage> getGroupedLessonPages(String stdId, String semId, String lvCd, String gSeq, String assignment);
    void insertLessonPage(LessonPage data);

    final class DefaultImpls {
        // Inserts the entity; when the insert is ignored, updates the existing row instead.
        public static void insertOrUpdate(LessonContentDao dao, LessonPage entity) {
            // The cast requires the passed DAO to be a LessonPageDaoImpl; any other implementation
            // fails here with ClassCastException.
            LessonPageDaoImpl impl = (LessonPageDaoImpl) dao;
            impl.database.assertNotSuspendingTransaction();
            impl.database.beginTransaction();
            long rowId;
            try {
                rowId = impl.insertAdapter.insertAndReturnId(entity);
                impl.database.setTransactionSuccessful();
            } finally {
                impl.database.endTransaction();
            }
            // Room's insertAndReturnId yields -1 when no row was inserted, as when OR IGNORE skips
            // a conflicting row. The update therefore runs only then, in its own transaction, so
            // the two steps do not commit as one unit.
            if (rowId == -1L) {
                impl.database.assertNotSuspendingTransaction();
                impl.database.beginTransaction();
                try {
                    impl.updateAdapter.handle(entity);
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                }
            }
        }
    }
}

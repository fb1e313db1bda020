/*
 * Declares the component lookup by student, semester, level, group and assignment, a default
 * method that forwards to it, and an upsert. The upsert's body lives in DefaultImpls and drives
 * LessonComponentDaoImpl's insert and update adapters in two consecutive transactions.
 */
package app.lesson.db;

import app.lesson.LessonComponent;

import java.util.List;

public interface LessonComponentDao {
    List<LessonComponent> findLessonComponents(String stdId, String semId, String lvCd, String gSeq, String assignment);
    void upsert(LessonComponent lessonComponent);

    default List<LessonComponent> queryComponents(String stdId, String semId, String lvCd, String gSeq, String assignment) {
        return findLessonComponents(stdId, semId, lvCd, gSeq, assignment);
    }

    final class DefaultImpls {
        // Inserts the row; when the insert is ignored the existing row is updated instead.
        public static void upsert(LessonComponentDao dao, LessonComponent lessonComponent) {
            // Only LessonComponentDaoImpl is accepted here, because the helper reads its adapter
            // fields directly.
            LessonComponentDaoImpl impl = (LessonComponentDaoImpl) dao;
            impl.__db.assertNotSuspendingTransaction();
            impl.__db.beginTransaction();
            long rowId;
            try {
                rowId = impl.__insertAdapterOfLessonComponent.insertAndReturnId(lessonComponent);
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
            }
            // The insert adapter uses INSERT OR IGNORE, so -1 means a constraint conflict skipped
            // the row; the update then finds that row by its seven key columns.
            if (rowId == -1L) {
                impl.__db.assertNotSuspendingTransaction();
                impl.__db.beginTransaction();
                try {
                    impl.__updateAdapterOfLessonComponent.handle(lessonComponent);
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                }
            }
        }
    }
}

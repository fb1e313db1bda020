package app.lesson.db;

import app.lesson.LessonPage;

public interface LessonContentDao {
    final class DefaultImpls {
        // Inserts the entity; when the insert is ignored, updates the existing row instead.
        public static void insertOrUpdate(LessonContentDao dao, LessonPage entity) {
            LessonContentDaoImpl impl = (LessonContentDaoImpl) dao;
            impl.database.b();
            impl.database.c();
            long rowId;
            try {
                rowId = impl.insertAdapter.h(entity);
                impl.database.l();
            } finally {
                impl.database.g();
            }
            if (rowId == -1L) {
                impl.database.b();
                impl.database.c();
                try {
                    impl.updateAdapter.f(entity);
                    impl.database.l();
                } finally {
                    impl.database.g();
                }
            }
        }
    }
}

package app.lesson.db;

import app.lesson.LessonComponent;

public interface LessonComponentDao {
    final class DefaultImpls {
        // Inserts the row; when the insert is ignored the existing row is updated instead.
        public static void upsert(LessonComponentDao dao, LessonComponent lessonComponent) {
            LessonComponentDaoImpl impl = (LessonComponentDaoImpl) dao;
            impl.__db.b();
            impl.__db.c();
            long rowId;
            try {
                rowId = impl.__insertAdapterOfLessonComponent.h(lessonComponent);
                impl.__db.l();
            } finally {
                impl.__db.g();
            }
            if (rowId == -1L) {
                impl.__db.b();
                impl.__db.c();
                try {
                    impl.__updateAdapterOfLessonComponent.f(lessonComponent);
                    impl.__db.l();
                } finally {
                    impl.__db.g();
                }
            }
        }
    }
}

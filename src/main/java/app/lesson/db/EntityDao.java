package app.lesson.db;

import app.lesson.LessonContent;

public interface EntityDao {
    final class DefaultImpls {
        // Inserts the row; when the insert is ignored the existing row is updated instead.
        public static void upsert(EntityDao dao, LessonContent lesson) {
            EntityDaoImpl impl = (EntityDaoImpl) dao;
            impl.__db.b();
            impl.__db.c();
            long rowId;
            try {
                rowId = impl.__insertAdapterOfLessonContent.h(lesson);
                impl.__db.l();
            } finally {
                impl.__db.g();
            }
            if (rowId == -1L) {
                impl.__db.b();
                impl.__db.c();
                try {
                    impl.__updateAdapterOfLessonContent.f(lesson);
                    impl.__db.l();
                } finally {
                    impl.__db.g();
                }
            }
        }
    }
}

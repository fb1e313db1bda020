package app.lesson.db;

import entity.RecordEntity;

public interface RecordDao {
   final class DefaultImpls {
      public static void upsert(RecordDao dao, RecordEntity item) {
         RecordDaoImpl impl = (RecordDaoImpl) dao;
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
            impl.database.b();
            impl.database.c();
            try {
               impl.updateAdapter.f(item);
               impl.database.l();
            } finally {
               impl.database.g();
            }
         }
      }
   }
}

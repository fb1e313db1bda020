/*
 * Binds one LessonTemporary to a reusable Room UPDATE OR ABORT statement that rewrites all twenty
 * columns of the row whose nine key columns match the entity. The key values come from the same
 * entity, so the update can only change a row whose key already equals the entity's. The key
 * columns are rewritten with the values they already hold.
 */
package app.lesson.db;

import app.lesson.LessonTemporary;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LessonTemporaryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public LessonTemporaryUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   /**
    * The WHERE key uses the same nine columns that queryTemporaryLesson filters on, but in a
    * different order, with top_cors_id ahead of main_com_id. Positions 21 to 29 follow this WHERE
    * order, not the SET order. UPDATE OR ABORT raises an error on a constraint violation instead
    * of skipping the row.
    */
   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `LessonTemporary` SET `device_id` = ?,`std_id` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`main_com_id` = ?,`sub_com_id` = ?,`assignment` = ?,`top_cors_id` = ?,`sub_order_seq` = ?,`page_order_seq` = ?,`order_seq_name` = ?,`server_pen_drawing_version` = ?,`local_pen_drawing_version` = ?,`server_pen_drawing_path` = ?,`local_pen_drawing_path` = ?,`server_pen_drawing_create_date` = ?,`local_pen_drawing_create_date` = ?,`upload` = ?,`upload_fail_count` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `top_cors_id` = ? AND `main_com_id` = ? AND `assignment` = ? AND `sub_com_id` = ? AND `page_order_seq` = ?";
   }

   /**
    * Positions 1 to 20 repeat the insert adapter's binding exactly. Changing one without the other
    * makes the insert and the update store a field in different columns.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      LessonTemporary entity = (LessonTemporary) item;
      if (entity.deviceId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.deviceId);
      }

      if (entity.stdId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.stdId);
      }

      statement.bindLong(3, entity.semId);
      if (entity.lvCd == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.lvCd);
      }

      statement.bindLong(5, entity.gSeq);
      statement.bindLong(6, entity.mainComId);
      statement.bindLong(7, entity.subComId);
      if (entity.assignment == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, entity.assignment);
      }

      if (entity.topCorsId == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, entity.topCorsId);
      }

      if (entity.subOrderSeq == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, entity.subOrderSeq);
      }

      if (entity.pageOrderSeq == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, entity.pageOrderSeq);
      }

      if (entity.orderSeqName == null) {
         statement.bindNull(12);
      } else {
         statement.bindString(12, entity.orderSeqName);
      }

      statement.bindLong(13, entity.pageSeq);
      statement.bindLong(14, entity.penSeq);
      if (entity.serverPenDataPath == null) {
         statement.bindNull(15);
      } else {
         statement.bindString(15, entity.serverPenDataPath);
      }

      if (entity.localPenDataPath == null) {
         statement.bindNull(16);
      } else {
         statement.bindString(16, entity.localPenDataPath);
      }

      if (entity.serverCreateDate == null) {
         statement.bindNull(17);
      } else {
         statement.bindString(17, entity.serverCreateDate);
      }

      if (entity.localCreateDate == null) {
         statement.bindNull(18);
      } else {
         statement.bindString(18, entity.localCreateDate);
      }

      if (entity.upload == null) {
         statement.bindNull(19);
      } else {
         statement.bindString(19, entity.upload);
      }

      statement.bindLong(20, entity.uploadFailCount);
      // Key binding starts here. A null stdId, lvCd, topCorsId, assignment or pageOrderSeq binds
      // NULL, and since `col = NULL` is never true in SQL, such an entity updates zero rows
      // without an error.
      if (entity.stdId == null) {
         statement.bindNull(21);
      } else {
         statement.bindString(21, entity.stdId);
      }

      statement.bindLong(22, entity.semId);
      if (entity.lvCd == null) {
         statement.bindNull(23);
      } else {
         statement.bindString(23, entity.lvCd);
      }

      statement.bindLong(24, entity.gSeq);
      // Example: topCorsId goes to 25 and mainComId to 26, the reverse of their SET positions 9
      // and 6, which matches the WHERE clause order.
      if (entity.topCorsId == null) {
         statement.bindNull(25);
      } else {
         statement.bindString(25, entity.topCorsId);
      }

      statement.bindLong(26, entity.mainComId);
      if (entity.assignment == null) {
         statement.bindNull(27);
      } else {
         statement.bindString(27, entity.assignment);
      }

      statement.bindLong(28, entity.subComId);
      if (entity.pageOrderSeq == null) {
         statement.bindNull(29);
      } else {
         statement.bindString(29, entity.pageOrderSeq);
      }
   }
}

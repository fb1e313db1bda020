package app.lesson.db;

import app.lesson.LessonTemporary;
import q1.b_2;
import q1.i_2;
import u1.e_2;

public final class LessonTemporaryUpdateAdapter extends b_2 {
   public LessonTemporaryUpdateAdapter(i_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "UPDATE OR ABORT `LessonTemporary` SET `device_id` = ?,`std_id` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`main_com_id` = ?,`sub_com_id` = ?,`assignment` = ?,`top_cors_id` = ?,`sub_order_seq` = ?,`page_order_seq` = ?,`order_seq_name` = ?,`server_pen_drawing_version` = ?,`local_pen_drawing_version` = ?,`server_pen_drawing_path` = ?,`local_pen_drawing_path` = ?,`server_pen_drawing_create_date` = ?,`local_pen_drawing_create_date` = ?,`upload` = ?,`upload_fail_count` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `top_cors_id` = ? AND `main_com_id` = ? AND `assignment` = ? AND `sub_com_id` = ? AND `page_order_seq` = ?";
   }

   @Override
   public final void e(e_2 statement, Object item) {
      LessonTemporary entity = (LessonTemporary) item;
      if (entity.deviceId == null) {
         statement.d(1);
      } else {
         statement.e(1, entity.deviceId);
      }

      if (entity.stdId == null) {
         statement.d(2);
      } else {
         statement.e(2, entity.stdId);
      }

      statement.c(3, entity.semId);
      if (entity.lvCd == null) {
         statement.d(4);
      } else {
         statement.e(4, entity.lvCd);
      }

      statement.c(5, entity.gSeq);
      statement.c(6, entity.mainComId);
      statement.c(7, entity.subComId);
      if (entity.assignment == null) {
         statement.d(8);
      } else {
         statement.e(8, entity.assignment);
      }

      if (entity.topCorsId == null) {
         statement.d(9);
      } else {
         statement.e(9, entity.topCorsId);
      }

      if (entity.subOrderSeq == null) {
         statement.d(10);
      } else {
         statement.e(10, entity.subOrderSeq);
      }

      if (entity.pageOrderSeq == null) {
         statement.d(11);
      } else {
         statement.e(11, entity.pageOrderSeq);
      }

      if (entity.orderSeqName == null) {
         statement.d(12);
      } else {
         statement.e(12, entity.orderSeqName);
      }

      statement.c(13, entity.pageSeq);
      statement.c(14, entity.penSeq);
      if (entity.serverPenDataPath == null) {
         statement.d(15);
      } else {
         statement.e(15, entity.serverPenDataPath);
      }

      if (entity.localPenDataPath == null) {
         statement.d(16);
      } else {
         statement.e(16, entity.localPenDataPath);
      }

      if (entity.serverCreateDate == null) {
         statement.d(17);
      } else {
         statement.e(17, entity.serverCreateDate);
      }

      if (entity.localCreateDate == null) {
         statement.d(18);
      } else {
         statement.e(18, entity.localCreateDate);
      }

      if (entity.upload == null) {
         statement.d(19);
      } else {
         statement.e(19, entity.upload);
      }

      statement.c(20, entity.syncTime);
      if (entity.stdId == null) {
         statement.d(21);
      } else {
         statement.e(21, entity.stdId);
      }

      statement.c(22, entity.semId);
      if (entity.lvCd == null) {
         statement.d(23);
      } else {
         statement.e(23, entity.lvCd);
      }

      statement.c(24, entity.gSeq);
      if (entity.topCorsId == null) {
         statement.d(25);
      } else {
         statement.e(25, entity.topCorsId);
      }

      statement.c(26, entity.mainComId);
      if (entity.assignment == null) {
         statement.d(27);
      } else {
         statement.e(27, entity.assignment);
      }

      statement.c(28, entity.subComId);
      if (entity.pageOrderSeq == null) {
         statement.d(29);
      } else {
         statement.e(29, entity.pageOrderSeq);
      }
   }
}

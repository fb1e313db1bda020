/*
 * Binds one LessonPage entity to a reusable Room UPDATE statement that rewrites 47 stored columns
 * of the row matched by a nine-column key. Room's update adapter asks createQuery for the SQL,
 * then calls bind for each entity before running the statement. The WHERE key is filled from the
 * same entity, so a row is changed only when the entity's key values already equal a stored row's.
 * String fields become NULL when null, and numeric fields are bound directly.
 */
package app.lesson.db;

import app.lesson.LessonPage;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LessonPageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public LessonPageUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   /**
    * UPDATE OR ABORT makes a constraint violation stop this statement with an error instead of
    * replacing or skipping the row. Placeholders 1 to 47 are the SET values in column order and 48
    * to 56 are the WHERE key, so bind must fill all 56 positions in exactly this order.
    */
   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `LessonPage` SET `std_id` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`com_id` = ?,`sub_com_id` = ?,`assignment` = ?,`assignment_value` = ?,`last_grade` = ?,`esdtl_group_value` = ?,`sub_submit_yn` = ?,`sub_submit_date` = ?,`sub_submit_seq` = ?,`sub_order_seq` = ?,`sub_com_nm` = ?,`sub_com_type` = ?,`sub_com_order` = ?,`page_lesson_page_seq` = ?,`pen_page_index` = ?,`page_order_seq` = ?,`page_study_time` = ?,`sub_problem_cnt ` = ?,`is_double_side_page ` = ?,`page_submit` = ?,`start_date` = ?,`end_date` = ?,`sub_is_close` = ?,`sub_is_teaching` = ?,`sub_is_wrong_note` = ?,`tip_count` = ?,`expl_vod` = ?,`text_answer` = ?,`q_image` = ?,`answer_img` = ?,`answer_sheet` = ?,`sub_problem_grade` = ?,`category` = ?,`com_div` = ?,`sub_com_ismain` = ?,`is_complex_com` = ?,`com_ismain` = ?,`ar_teachers_pick` = ?,`ar_submit_data` = ?,`ar_com_id` = ?,`ar_submit_yn` = ?,`ar_social_share` = ?,`q_type` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `com_id` = ? AND `assignment` = ? AND `sub_com_id` = ? AND `page_lesson_page_seq` = ? AND `pen_page_index` = ?";
   }

   /**
    * Casts the untyped item to LessonPage, so passing any other type throws ClassCastException.
    * Each index must match the placeholder order of createQuery; shifting one index writes a value
    * into a neighbouring column, and when both are text nothing reports it.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      LessonPage entity = (LessonPage) item;
      statement.bindLong(1, entity.stdId);
      statement.bindLong(2, entity.semId);
      // A null lvCd stores NULL at position 3, but the same null at position 50 makes `lv_cd =
      // NULL`, which is never true in SQL, so such an entity updates zero rows.
      if (entity.lvCd == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.lvCd);
      }

      statement.bindLong(4, entity.gSeq);
      statement.bindLong(5, entity.comId);
      statement.bindLong(6, entity.subComId);
      if (entity.assignment == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.assignment);
      }

      if (entity.assignmentValue == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, entity.assignmentValue);
      }

      if (entity.lastGrade == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, entity.lastGrade);
      }

      if (entity.esdtlGroupValue == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, entity.esdtlGroupValue);
      }

      if (entity.subSubmitYn == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, entity.subSubmitYn);
      }

      if (entity.subSubmitDate == null) {
         statement.bindNull(12);
      } else {
         statement.bindString(12, entity.subSubmitDate);
      }

      if (entity.subSubmitSeq == null) {
         statement.bindNull(13);
      } else {
         statement.bindString(13, entity.subSubmitSeq);
      }

      statement.bindLong(14, entity.subOrderSeq);
      if (entity.subComNm == null) {
         statement.bindNull(15);
      } else {
         statement.bindString(15, entity.subComNm);
      }

      if (entity.subComType == null) {
         statement.bindNull(16);
      } else {
         statement.bindString(16, entity.subComType);
      }

      // Positions 17 to 19 are numeric: sub_com_order, then page_lesson_page_seq taken from
      // pageLp, then pen_page_index; the last two are also key columns at 55 and 56.
      statement.bindLong(17, entity.subComOrder);
      statement.bindLong(18, entity.pageLp);
      statement.bindLong(19, entity.penPageIndex);
      if (entity.pageOrderSeq == null) {
         statement.bindNull(20);
      } else {
         statement.bindString(20, entity.pageOrderSeq);
      }

      if (entity.pageStudyTime == null) {
         statement.bindNull(21);
      } else {
         statement.bindString(21, entity.pageStudyTime);
      }

      if (entity.subProblemCnt == null) {
         statement.bindNull(22);
      } else {
         statement.bindString(22, entity.subProblemCnt);
      }

      if (entity.isDoubleSidePage == null) {
         statement.bindNull(23);
      } else {
         statement.bindString(23, entity.isDoubleSidePage);
      }

      if (entity.pageSubmit == null) {
         statement.bindNull(24);
      } else {
         statement.bindString(24, entity.pageSubmit);
      }

      if (entity.startDate == null) {
         statement.bindNull(25);
      } else {
         statement.bindString(25, entity.startDate);
      }

      if (entity.endDate == null) {
         statement.bindNull(26);
      } else {
         statement.bindString(26, entity.endDate);
      }

      if (entity.subIsClose == null) {
         statement.bindNull(27);
      } else {
         statement.bindString(27, entity.subIsClose);
      }

      if (entity.subIsTeaching == null) {
         statement.bindNull(28);
      } else {
         statement.bindString(28, entity.subIsTeaching);
      }

      if (entity.subIsWrongNote == null) {
         statement.bindNull(29);
      } else {
         statement.bindString(29, entity.subIsWrongNote);
      }

      if (entity.tipCount == null) {
         statement.bindNull(30);
      } else {
         statement.bindString(30, entity.tipCount);
      }

      if (entity.explVod == null) {
         statement.bindNull(31);
      } else {
         statement.bindString(31, entity.explVod);
      }

      if (entity.textAnswer == null) {
         statement.bindNull(32);
      } else {
         statement.bindString(32, entity.textAnswer);
      }

      if (entity.qImage == null) {
         statement.bindNull(33);
      } else {
         statement.bindString(33, entity.qImage);
      }

      if (entity.answerImg == null) {
         statement.bindNull(34);
      } else {
         statement.bindString(34, entity.answerImg);
      }

      if (entity.answerSheet == null) {
         statement.bindNull(35);
      } else {
         statement.bindString(35, entity.answerSheet);
      }

      if (entity.subProblemGrade == null) {
         statement.bindNull(36);
      } else {
         statement.bindString(36, entity.subProblemGrade);
      }

      if (entity.category == null) {
         statement.bindNull(37);
      } else {
         statement.bindString(37, entity.category);
      }

      if (entity.comDiv == null) {
         statement.bindNull(38);
      } else {
         statement.bindString(38, entity.comDiv);
      }

      if (entity.subComIsmain == null) {
         statement.bindNull(39);
      } else {
         statement.bindString(39, entity.subComIsmain);
      }

      if (entity.isComplexCom == null) {
         statement.bindNull(40);
      } else {
         statement.bindString(40, entity.isComplexCom);
      }

      if (entity.comIsmain == null) {
         statement.bindNull(41);
      } else {
         statement.bindString(41, entity.comIsmain);
      }

      if (entity.arTeachersPick == null) {
         statement.bindNull(42);
      } else {
         statement.bindString(42, entity.arTeachersPick);
      }

      if (entity.arSubmitData == null) {
         statement.bindNull(43);
      } else {
         statement.bindString(43, entity.arSubmitData);
      }

      statement.bindLong(44, entity.arComId);
      if (entity.arSubmitYn == null) {
         statement.bindNull(45);
      } else {
         statement.bindString(45, entity.arSubmitYn);
      }

      if (entity.arSocialShare == null) {
         statement.bindNull(46);
      } else {
         statement.bindString(46, entity.arSocialShare);
      }

      if (entity.qType == null) {
         statement.bindNull(47);
      } else {
         statement.bindString(47, entity.qType);
      }

      // The nine WHERE placeholders are filled in the SQL's key order, which differs from the SET
      // order because assignment comes before sub_com_id here. Because the key is read from the
      // entity itself, the key columns in the SET list are rewritten with the values they already
      // hold.
      statement.bindLong(48, entity.stdId);
      statement.bindLong(49, entity.semId);
      if (entity.lvCd == null) {
         statement.bindNull(50);
      } else {
         statement.bindString(50, entity.lvCd);
      }

      statement.bindLong(51, entity.gSeq);
      statement.bindLong(52, entity.comId);
      if (entity.assignment == null) {
         statement.bindNull(53);
      } else {
         statement.bindString(53, entity.assignment);
      }

      // Example: an entity with stdId 7, semId 2, comId 30 and subComId 31 binds 7 at 48, 2 at 49,
      // 30 at 52 and 31 at 54, then pageLp at 55 and penPageIndex at 56.
      statement.bindLong(54, entity.subComId);
      statement.bindLong(55, entity.pageLp);
      statement.bindLong(56, entity.penPageIndex);
   }
}

package app.lesson.db;

import app.lesson.LessonPage;
import q1.b_2;
import q1.i_2;
import u1.e_2;

public final class LessonPageUpdateAdapter extends b_2 {
   public LessonPageUpdateAdapter(i_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "UPDATE OR ABORT `LessonPage` SET `std_id` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`com_id` = ?,`sub_com_id` = ?,`assignment` = ?,`assignment_value` = ?,`last_grade` = ?,`esdtl_group_value` = ?,`sub_submit_yn` = ?,`sub_submit_date` = ?,`sub_submit_seq` = ?,`sub_order_seq` = ?,`sub_com_nm` = ?,`sub_com_type` = ?,`sub_com_order` = ?,`page_lesson_page_seq` = ?,`pen_page_index` = ?,`page_order_seq` = ?,`page_study_time` = ?,`sub_problem_cnt ` = ?,`is_double_side_page ` = ?,`page_submit` = ?,`start_date` = ?,`end_date` = ?,`sub_is_close` = ?,`sub_is_teaching` = ?,`sub_is_wrong_note` = ?,`tip_count` = ?,`expl_vod` = ?,`text_answer` = ?,`q_image` = ?,`answer_img` = ?,`answer_sheet` = ?,`sub_problem_grade` = ?,`category` = ?,`com_div` = ?,`sub_com_ismain` = ?,`is_complex_com` = ?,`com_ismain` = ?,`ar_teachers_pick` = ?,`ar_submit_data` = ?,`ar_com_id` = ?,`ar_submit_yn` = ?,`ar_social_share` = ?,`q_type` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `com_id` = ? AND `assignment` = ? AND `sub_com_id` = ? AND `page_lesson_page_seq` = ? AND `pen_page_index` = ?";
   }

   @Override
   public final void e(e_2 statement, Object item) {
      LessonPage entity = (LessonPage) item;
      statement.c(1, entity.stdId);
      statement.c(2, entity.semId);
      if (entity.lvCd == null) {
         statement.d(3);
      } else {
         statement.e(3, entity.lvCd);
      }

      statement.c(4, entity.gSeq);
      statement.c(5, entity.comId);
      statement.c(6, entity.subComId);
      if (entity.assignment == null) {
         statement.d(7);
      } else {
         statement.e(7, entity.assignment);
      }

      if (entity.assignmentValue == null) {
         statement.d(8);
      } else {
         statement.e(8, entity.assignmentValue);
      }

      if (entity.lastGrade == null) {
         statement.d(9);
      } else {
         statement.e(9, entity.lastGrade);
      }

      if (entity.esdtlGroupValue == null) {
         statement.d(10);
      } else {
         statement.e(10, entity.esdtlGroupValue);
      }

      if (entity.subSubmitYn == null) {
         statement.d(11);
      } else {
         statement.e(11, entity.subSubmitYn);
      }

      if (entity.subSubmitDate == null) {
         statement.d(12);
      } else {
         statement.e(12, entity.subSubmitDate);
      }

      if (entity.subSubmitSeq == null) {
         statement.d(13);
      } else {
         statement.e(13, entity.subSubmitSeq);
      }

      statement.c(14, entity.subOrderSeq);
      if (entity.subComNm == null) {
         statement.d(15);
      } else {
         statement.e(15, entity.subComNm);
      }

      if (entity.subComType == null) {
         statement.d(16);
      } else {
         statement.e(16, entity.subComType);
      }

      statement.c(17, entity.subComOrder);
      statement.c(18, entity.pageLp);
      statement.c(19, entity.penPageIndex);
      if (entity.pageOrderSeq == null) {
         statement.d(20);
      } else {
         statement.e(20, entity.pageOrderSeq);
      }

      if (entity.pageStudyTime == null) {
         statement.d(21);
      } else {
         statement.e(21, entity.pageStudyTime);
      }

      if (entity.subProblemCnt == null) {
         statement.d(22);
      } else {
         statement.e(22, entity.subProblemCnt);
      }

      if (entity.isDoubleSidePage == null) {
         statement.d(23);
      } else {
         statement.e(23, entity.isDoubleSidePage);
      }

      if (entity.pageSubmit == null) {
         statement.d(24);
      } else {
         statement.e(24, entity.pageSubmit);
      }

      if (entity.startDate == null) {
         statement.d(25);
      } else {
         statement.e(25, entity.startDate);
      }

      if (entity.endDate == null) {
         statement.d(26);
      } else {
         statement.e(26, entity.endDate);
      }

      if (entity.subIsClose == null) {
         statement.d(27);
      } else {
         statement.e(27, entity.subIsClose);
      }

      if (entity.subIsTeaching == null) {
         statement.d(28);
      } else {
         statement.e(28, entity.subIsTeaching);
      }

      if (entity.subIsWrongNote == null) {
         statement.d(29);
      } else {
         statement.e(29, entity.subIsWrongNote);
      }

      if (entity.tipCount == null) {
         statement.d(30);
      } else {
         statement.e(30, entity.tipCount);
      }

      if (entity.explVod == null) {
         statement.d(31);
      } else {
         statement.e(31, entity.explVod);
      }

      if (entity.textAnswer == null) {
         statement.d(32);
      } else {
         statement.e(32, entity.textAnswer);
      }

      if (entity.qImage == null) {
         statement.d(33);
      } else {
         statement.e(33, entity.qImage);
      }

      if (entity.answerImg == null) {
         statement.d(34);
      } else {
         statement.e(34, entity.answerImg);
      }

      if (entity.answerSheet == null) {
         statement.d(35);
      } else {
         statement.e(35, entity.answerSheet);
      }

      if (entity.subProblemGrade == null) {
         statement.d(36);
      } else {
         statement.e(36, entity.subProblemGrade);
      }

      if (entity.category == null) {
         statement.d(37);
      } else {
         statement.e(37, entity.category);
      }

      if (entity.comDiv == null) {
         statement.d(38);
      } else {
         statement.e(38, entity.comDiv);
      }

      if (entity.subComIsmain == null) {
         statement.d(39);
      } else {
         statement.e(39, entity.subComIsmain);
      }

      if (entity.isComplexCom == null) {
         statement.d(40);
      } else {
         statement.e(40, entity.isComplexCom);
      }

      if (entity.comIsmain == null) {
         statement.d(41);
      } else {
         statement.e(41, entity.comIsmain);
      }

      if (entity.arTeachersPick == null) {
         statement.d(42);
      } else {
         statement.e(42, entity.arTeachersPick);
      }

      if (entity.arSubmitData == null) {
         statement.d(43);
      } else {
         statement.e(43, entity.arSubmitData);
      }

      statement.c(44, entity.arComId);
      if (entity.arSubmitYn == null) {
         statement.d(45);
      } else {
         statement.e(45, entity.arSubmitYn);
      }

      if (entity.arSocialShare == null) {
         statement.d(46);
      } else {
         statement.e(46, entity.arSocialShare);
      }

      if (entity.qType == null) {
         statement.d(47);
      } else {
         statement.e(47, entity.qType);
      }

      statement.c(48, entity.stdId);
      statement.c(49, entity.semId);
      if (entity.lvCd == null) {
         statement.d(50);
      } else {
         statement.e(50, entity.lvCd);
      }

      statement.c(51, entity.gSeq);
      statement.c(52, entity.comId);
      if (entity.assignment == null) {
         statement.d(53);
      } else {
         statement.e(53, entity.assignment);
      }

      statement.c(54, entity.subComId);
      statement.c(55, entity.pageLp);
      statement.c(56, entity.penPageIndex);
   }
}

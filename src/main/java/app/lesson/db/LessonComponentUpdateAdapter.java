package app.lesson.db;

import app.lesson.LessonComponent;
import q1.b_2;
import q1.i_2;
import u1.e_2;

public final class LessonComponentUpdateAdapter extends b_2 {
  public LessonComponentUpdateAdapter(final i_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    return "UPDATE OR ABORT `LessonComponent` SET `std_id` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`com_id` = ?,`sub_com_id` = ?,`assignment` = ?,`last_grade` = ?,`esdtl_group_value` = ?,`sub_submit_yn` = ?,`sub_submit_date` = ?,`sub_submit_seq` = ?,`sub_order_seq` = ?,`sub_com_nm` = ?,`sub_com_type` = ?,`submit_data` = ?,`sub_com_order` = ?,`start_date` = ?,`end_date` = ?,`sub_is_close` = ?,`sub_is_teaching` = ?,`sub_is_wrong_note` = ?,`sub_problem_grade` = ?,`com_div` = ?,`sub_com_ismain` = ?,`is_complex_com` = ?,`com_ismain` = ?,`extra_submit_data` = ?,`ar_teachers_pick` = ?,`ar_submit_data` = ?,`ar_com_id` = ?,`ar_submit_yn` = ?,`ar_social_share` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `com_id` = ? AND `assignment` = ? AND `sub_com_id` = ?";
  }

  @Override
  public final void e(final e_2 statement, final Object o) {
    final LessonComponent entity = (LessonComponent) o;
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
    if (entity.lastGrade == null) {
      statement.d(8);
    } else {
      statement.e(8, entity.lastGrade);
    }
    if (entity.esdtlGroupValue == null) {
      statement.d(9);
    } else {
      statement.e(9, entity.esdtlGroupValue);
    }
    if (entity.subSubmitYn == null) {
      statement.d(10);
    } else {
      statement.e(10, entity.subSubmitYn);
    }
    if (entity.subSubmitDate == null) {
      statement.d(11);
    } else {
      statement.e(11, entity.subSubmitDate);
    }
    if (entity.subSubmitSeq == null) {
      statement.d(12);
    } else {
      statement.e(12, entity.subSubmitSeq);
    }
    statement.c(13, entity.subOrderSeq);
    if (entity.subComNm == null) {
      statement.d(14);
    } else {
      statement.e(14, entity.subComNm);
    }
    if (entity.subComType == null) {
      statement.d(15);
    } else {
      statement.e(15, entity.subComType);
    }
    if (entity.submitData == null) {
      statement.d(16);
    } else {
      statement.e(16, entity.submitData);
    }
    statement.c(17, entity.subComOrder);
    if (entity.startDate == null) {
      statement.d(18);
    } else {
      statement.e(18, entity.startDate);
    }
    if (entity.endDate == null) {
      statement.d(19);
    } else {
      statement.e(19, entity.endDate);
    }
    if (entity.subIsClose == null) {
      statement.d(20);
    } else {
      statement.e(20, entity.subIsClose);
    }
    if (entity.subIsTeaching == null) {
      statement.d(21);
    } else {
      statement.e(21, entity.subIsTeaching);
    }
    if (entity.subIsWrongNote == null) {
      statement.d(22);
    } else {
      statement.e(22, entity.subIsWrongNote);
    }
    if (entity.subProblemGrade == null) {
      statement.d(23);
    } else {
      statement.e(23, entity.subProblemGrade);
    }
    if (entity.comDiv == null) {
      statement.d(24);
    } else {
      statement.e(24, entity.comDiv);
    }
    if (entity.subComIsmain == null) {
      statement.d(25);
    } else {
      statement.e(25, entity.subComIsmain);
    }
    if (entity.isComplexCom == null) {
      statement.d(26);
    } else {
      statement.e(26, entity.isComplexCom);
    }
    if (entity.comIsmain == null) {
      statement.d(27);
    } else {
      statement.e(27, entity.comIsmain);
    }
    if (entity.extraSubmitData == null) {
      statement.d(28);
    } else {
      statement.e(28, entity.extraSubmitData);
    }
    if (entity.arTeachersPick == null) {
      statement.d(29);
    } else {
      statement.e(29, entity.arTeachersPick);
    }
    if (entity.arSubmitData == null) {
      statement.d(30);
    } else {
      statement.e(30, entity.arSubmitData);
    }
    statement.c(31, entity.arComId);
    if (entity.arSubmitYn == null) {
      statement.d(32);
    } else {
      statement.e(32, entity.arSubmitYn);
    }
    if (entity.arSocialShare == null) {
      statement.d(33);
    } else {
      statement.e(33, entity.arSocialShare);
    }
    statement.c(34, entity.stdId);
    statement.c(35, entity.semId);
    if (entity.lvCd == null) {
      statement.d(36);
    } else {
      statement.e(36, entity.lvCd);
    }
    statement.c(37, entity.gSeq);
    statement.c(38, entity.comId);
    if (entity.assignment == null) {
      statement.d(39);
    } else {
      statement.e(39, entity.assignment);
    }
    statement.c(40, entity.subComId);
  }
}

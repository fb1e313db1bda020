package app.lesson.db;

import app.lesson.LessonContent;
import q1.b_2;
import q1.i_2;
import u1.e_2;

public final class LessonContentUpdateAdapter extends b_2 {

    public LessonContentUpdateAdapter(i_2 database) {
        super(database);
    }

    @Override // q1.b_2
    public final void e(e_2 statement, Object entity) {
        LessonContent lessonContent = (LessonContent) entity;
        statement.c(1, lessonContent.stdId);
        String brchSchlType = lessonContent.brchSchlType;
        if (brchSchlType == null) {
            statement.d(2);
        } else {
            statement.e(2, brchSchlType);
        }
        statement.c(3, lessonContent.semId);
        String lvCd = lessonContent.lvCd;
        if (lvCd == null) {
            statement.d(4);
        } else {
            statement.e(4, lvCd);
        }
        statement.c(5, lessonContent.gSeq);
        statement.c(6, lessonContent.comId);
        String assignment = lessonContent.assignment;
        if (assignment == null) {
            statement.d(7);
        } else {
            statement.e(7, assignment);
        }
        String contentUrl = lessonContent.contentUrl;
        if (contentUrl == null) {
            statement.d(8);
        } else {
            statement.e(8, contentUrl);
        }
        String penContentUrl = lessonContent.penContentUrl;
        if (penContentUrl == null) {
            statement.d(9);
        } else {
            statement.e(9, penContentUrl);
        }
        String topicTitle = lessonContent.topicTitle;
        if (topicTitle == null) {
            statement.d(10);
        } else {
            statement.e(10, topicTitle);
        }
        statement.c(11, lessonContent.orderSeq);
        String startDate = lessonContent.startDate;
        if (startDate == null) {
            statement.d(12);
        } else {
            statement.e(12, startDate);
        }
        String endDate = lessonContent.endDate;
        if (endDate == null) {
            statement.d(13);
        } else {
            statement.e(13, endDate);
        }
        String submitDate = lessonContent.submitDate;
        if (submitDate == null) {
            statement.d(14);
        } else {
            statement.e(14, submitDate);
        }
        String submitYn = lessonContent.submitYn;
        if (submitYn == null) {
            statement.d(15);
        } else {
            statement.e(15, submitYn);
        }
        String submitSeq = lessonContent.submitSeq;
        if (submitSeq == null) {
            statement.d(16);
        } else {
            statement.e(16, submitSeq);
        }
        statement.c(17, lessonContent.cjrnId);
        statement.c(18, lessonContent.weekSeq);
        String studyDataPath = lessonContent.studyDataPath;
        if (studyDataPath == null) {
            statement.d(19);
        } else {
            statement.e(19, studyDataPath);
        }
        String penCode = lessonContent.penCode;
        if (penCode == null) {
            statement.d(20);
        } else {
            statement.e(20, penCode);
        }
        String teacherFinishDate = lessonContent.teacherFinishDate;
        if (teacherFinishDate == null) {
            statement.d(21);
        } else {
            statement.e(21, teacherFinishDate);
        }
        String isClose = lessonContent.isClose;
        if (isClose == null) {
            statement.d(22);
        } else {
            statement.e(22, isClose);
        }
        String isTeaching = lessonContent.isTeaching;
        if (isTeaching == null) {
            statement.d(23);
        } else {
            statement.e(23, isTeaching);
        }
        String isProjectTeachingDone = lessonContent.isProjectTeachingDone;
        if (isProjectTeachingDone == null) {
            statement.d(24);
        } else {
            statement.e(24, isProjectTeachingDone);
        }
        String isTeachingRequest = lessonContent.isTeachingRequest;
        if (isTeachingRequest == null) {
            statement.d(25);
        } else {
            statement.e(25, isTeachingRequest);
        }
        String lastGrade = lessonContent.lastGrade;
        if (lastGrade == null) {
            statement.d(26);
        } else {
            statement.e(26, lastGrade);
        }
        String comDiv = lessonContent.comDiv;
        if (comDiv == null) {
            statement.d(27);
        } else {
            statement.e(27, comDiv);
        }
        String comIsmain = lessonContent.comIsmain;
        if (comIsmain == null) {
            statement.d(28);
        } else {
            statement.e(28, comIsmain);
        }
        String extraSubmitData = lessonContent.extraSubmitData;
        if (extraSubmitData == null) {
            statement.d(29);
        } else {
            statement.e(29, extraSubmitData);
        }
        String arTeachersPick = lessonContent.arTeachersPick;
        if (arTeachersPick == null) {
            statement.d(30);
        } else {
            statement.e(30, arTeachersPick);
        }
        String arSubmitData = lessonContent.arSubmitData;
        if (arSubmitData == null) {
            statement.d(31);
        } else {
            statement.e(31, arSubmitData);
        }
        statement.c(32, lessonContent.arComId);
        String arSubmitYn = lessonContent.arSubmitYn;
        if (arSubmitYn == null) {
            statement.d(33);
        } else {
            statement.e(33, arSubmitYn);
        }
        String arSocialShare = lessonContent.arSocialShare;
        if (arSocialShare == null) {
            statement.d(34);
        } else {
            statement.e(34, arSocialShare);
        }
        statement.c(35, lessonContent.isTermExtend);
        statement.c(36, lessonContent.maxTermExtend);
        statement.c(37, lessonContent.tryTermExtend);
        statement.c(38, lessonContent.stdId);
        statement.c(39, lessonContent.semId);
        String whereLvCd = lessonContent.lvCd;
        if (whereLvCd == null) {
            statement.d(40);
        } else {
            statement.e(40, whereLvCd);
        }
        statement.c(41, lessonContent.gSeq);
        statement.c(42, lessonContent.comId);
        String whereAssignment = lessonContent.assignment;
        if (whereAssignment == null) {
            statement.d(43);
        } else {
            statement.e(43, whereAssignment);
        }
    }

    @Override // q1.b_2
    public final String c() {
        return "UPDATE OR ABORT `LessonContent` SET `std_id` = ?,`brch_schl_type` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`com_id` = ?,`assignment` = ?,`content_url` = ?,`pen_content_url` = ?,`topic_title` = ?,`order_seq` = ?,`start_date` = ?,`end_date` = ?,`submit_date` = ?,`submit_yn` = ?,`submit_seq` = ?,`cjrn_id` = ?,`week_seq` = ?,`study_data_path` = ?,`pen_code` = ?,`teacher_finish_date` = ?,`is_close` = ?,`is_teaching` = ?,`is_project_teaching_done` = ?,`is_teaching_request` = ?,`last_grade` = ?,`com_div` = ?,`com_ismain` = ?,`extra_submit_data` = ?,`ar_teachers_pick` = ?,`ar_submit_data` = ?,`ar_com_id` = ?,`ar_submit_yn` = ?,`ar_social_share` = ?,`is_term_extend` = ?,`max_term_extend` = ?,`try_term_extend` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `com_id` = ? AND `assignment` = ?";
    }
}

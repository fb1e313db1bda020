/*
 * Binds a LessonContent object to an UPDATE of the LessonContent table for Room's
 * EntityDeletionOrUpdateAdapter. createQuery supplies 37 SET placeholders followed by 6 WHERE
 * placeholders, and bind fills all 43 in order. It binds every column value first, then binds the
 * key fields std_id, sem_id, lv_cd, g_seq, com_id and assignment a second time from the same
 * entity. Because the WHERE values come from the entity itself, the statement rewrites all columns
 * of the row whose key equals the entity's key.
 */
package app.lesson.db;

import app.lesson.LessonContent;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LessonContentUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public LessonContentUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // q1.b_2
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LessonContent lessonContent = (LessonContent) entity;
        // Fields bound with bindLong have no null branch, while String fields below get bindNull
        // when null, mirroring the insert binding.
        statement.bindLong(1, lessonContent.std_id);
        String brchSchlType = lessonContent.brch_schl_type;
        if (brchSchlType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, brchSchlType);
        }
        statement.bindLong(3, lessonContent.sem_id);
        String lvCd = lessonContent.lv_cd;
        if (lvCd == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, lvCd);
        }
        statement.bindLong(5, lessonContent.g_seq);
        statement.bindLong(6, lessonContent.com_id);
        String assignment = lessonContent.assignment;
        if (assignment == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, assignment);
        }
        String contentUrl = lessonContent.content_url;
        if (contentUrl == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, contentUrl);
        }
        String penContentUrl = lessonContent.pen_content_url;
        if (penContentUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, penContentUrl);
        }
        String topicTitle = lessonContent.topic_title;
        if (topicTitle == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, topicTitle);
        }
        statement.bindLong(11, lessonContent.order_seq);
        String startDate = lessonContent.start_date;
        if (startDate == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, startDate);
        }
        String endDate = lessonContent.end_date;
        if (endDate == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, endDate);
        }
        String submitDate = lessonContent.submit_date;
        if (submitDate == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, submitDate);
        }
        String submitYn = lessonContent.submit_yn;
        if (submitYn == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, submitYn);
        }
        String submitSeq = lessonContent.submit_seq;
        if (submitSeq == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, submitSeq);
        }
        statement.bindLong(17, lessonContent.cjrn_id);
        statement.bindLong(18, lessonContent.week_seq);
        String studyDataPath = lessonContent.study_data_path;
        if (studyDataPath == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, studyDataPath);
        }
        String penCode = lessonContent.pen_code;
        if (penCode == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, penCode);
        }
        String teacherFinishDate = lessonContent.teacher_finish_date;
        if (teacherFinishDate == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, teacherFinishDate);
        }
        String isClose = lessonContent.is_close;
        if (isClose == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, isClose);
        }
        String isTeaching = lessonContent.is_teaching;
        if (isTeaching == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, isTeaching);
        }
        String isProjectTeachingDone = lessonContent.is_project_teaching_done;
        if (isProjectTeachingDone == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, isProjectTeachingDone);
        }
        String isTeachingRequest = lessonContent.is_teaching_request;
        if (isTeachingRequest == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, isTeachingRequest);
        }
        String lastGrade = lessonContent.last_grade;
        if (lastGrade == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, lastGrade);
        }
        String comDiv = lessonContent.com_div;
        if (comDiv == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, comDiv);
        }
        String comIsmain = lessonContent.com_ismain;
        if (comIsmain == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, comIsmain);
        }
        String extraSubmitData = lessonContent.extra_submit_data;
        if (extraSubmitData == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, extraSubmitData);
        }
        String arTeachersPick = lessonContent.ar_teachers_pick;
        if (arTeachersPick == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, arTeachersPick);
        }
        String arSubmitData = lessonContent.ar_submit_data;
        if (arSubmitData == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, arSubmitData);
        }
        statement.bindLong(32, lessonContent.ar_com_id);
        String arSubmitYn = lessonContent.ar_submit_yn;
        if (arSubmitYn == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, arSubmitYn);
        }
        String arSocialShare = lessonContent.ar_social_share;
        if (arSocialShare == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, arSocialShare);
        }
        // The three term-extend values close the SET part at 35 to 37; the next index starts the
        // WHERE clause.
        statement.bindLong(35, lessonContent.isTermExtend);
        statement.bindLong(36, lessonContent.maxTermExtend);
        statement.bindLong(37, lessonContent.tryTermExtend);
        // From 38 on, the placeholders belong to the WHERE clause: std_id at 38, sem_id at 39,
        // lv_cd at 40, g_seq at 41, com_id at 42 and assignment at 43. These are the same fields
        // already bound at 1, 3, 4, 5, 6 and 7.
        statement.bindLong(38, lessonContent.std_id);
        statement.bindLong(39, lessonContent.sem_id);
        // Here a null lv_cd binds NULL, and in SQL a comparison with NULL using = is never true.
        // An entity whose lv_cd, or later assignment, is null therefore matches no row, and the
        // update changes nothing.
        String whereLvCd = lessonContent.lv_cd;
        if (whereLvCd == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, whereLvCd);
        }
        statement.bindLong(41, lessonContent.g_seq);
        statement.bindLong(42, lessonContent.com_id);
        String whereAssignment = lessonContent.assignment;
        // assignment is the sixth and last key value, at 43, the final placeholder of the query;
        // any extra bind index would fall outside the statement.
        if (whereAssignment == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, whereAssignment);
        }
    }

    @Override // q1.b_2
    public final String createQuery() {
        // Since each SET key value equals its WHERE value, a matched row keeps its key and only
        // the other columns change. OR ABORT makes a constraint violation undo this statement and
        // raise an error. handle on this adapter returns the affected row count: 0 when no row
        // matches, at most 1 if the six key columns identify a single row.
        return "UPDATE OR ABORT `LessonContent` SET `std_id` = ?,`brch_schl_type` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`com_id` = ?,`assignment` = ?,`content_url` = ?,`pen_content_url` = ?,`topic_title` = ?,`order_seq` = ?,`start_date` = ?,`end_date` = ?,`submit_date` = ?,`submit_yn` = ?,`submit_seq` = ?,`cjrn_id` = ?,`week_seq` = ?,`study_data_path` = ?,`pen_code` = ?,`teacher_finish_date` = ?,`is_close` = ?,`is_teaching` = ?,`is_project_teaching_done` = ?,`is_teaching_request` = ?,`last_grade` = ?,`com_div` = ?,`com_ismain` = ?,`extra_submit_data` = ?,`ar_teachers_pick` = ?,`ar_submit_data` = ?,`ar_com_id` = ?,`ar_submit_yn` = ?,`ar_social_share` = ?,`is_term_extend` = ?,`max_term_extend` = ?,`try_term_extend` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `com_id` = ? AND `assignment` = ?";
    }
}

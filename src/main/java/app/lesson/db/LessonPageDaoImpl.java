package app.lesson.db;

import android.database.Cursor;

import g9.h;
import app.lesson.LessonPage;
import q1.b_2;
import q1.i_2;
import q1.k_2;
import u1.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LessonPageDaoImpl implements LessonContentDao {
    public final i_2 database;

    public final LessonPageInsertAdapter insertAdapter;

    public final LessonPageUpdateAdapter deleteAdapter;

    public final LessonPageDeleteAllQuery clearStatement;

    public LessonPageDaoImpl(i_2 __db) {
        this.database = __db;
        this.insertAdapter = new LessonPageInsertAdapter(__db);
        new AtomicBoolean(false);
        this.deleteAdapter = new LessonPageUpdateAdapter(__db);
        this.clearStatement = new LessonPageDeleteAllQuery(__db);
    }

    @Override
    public void deleteAll() {
        this.database.b();
        e_2 _stmt = this.clearStatement.a();
        this.database.c();
        try {
            _stmt.f();
            this.database.l();
        } finally {
            this.database.g();
            this.clearStatement.d(_stmt);
        }
    }

    @Override
    public List<LessonPage> getLessonPages(String stdId, String semId,
            String lvCd, String gSeq, String assignment) {
        final String _sql = "SELECT * FROM LessonPage WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND assignment=? ORDER BY \"lessonPageDao\"";
        final k_2 _statement = k_2.b(_sql, 5);
        _statement.f(1, stdId);
        if (semId == null) {
            _statement.e(2);
        } else {
            _statement.f(2, semId);
        }
        if (lvCd == null) {
            _statement.e(3);
        } else {
            _statement.f(3, lvCd);
        }
        if (gSeq == null) {
            _statement.e(4);
        } else {
            _statement.f(4, gSeq);
        }
        if (assignment == null) {
            _statement.e(5);
        } else {
            _statement.f(5, assignment);
        }
        this.database.b();
        final Cursor _cursor = this.database.k(_statement);
        try {
            final int _cursorIndexOfStdId = h.l(_cursor, "std_id");
            final int _cursorIndexOfSemId = h.l(_cursor, "sem_id");
            final int _cursorIndexOfLvCd = h.l(_cursor, "lv_cd");
            final int _cursorIndexOfGSeq = h.l(_cursor, "g_seq");
            final int _cursorIndexOfComId = h.l(_cursor, "com_id");
            final int _cursorIndexOfSubComId = h.l(_cursor, "sub_com_id");
            final int _cursorIndexOfAssignment = h.l(_cursor, "assignment");
            final int _cursorIndexOfAssignmentValue = h.l(_cursor, "assignment_value");
            final int _cursorIndexOfLastGrade = h.l(_cursor, "last_grade");
            final int _cursorIndexOfEsdtlGroupValue = h.l(_cursor, "esdtl_group_value");
            final int _cursorIndexOfSubSubmitYn = h.l(_cursor, "sub_submit_yn");
            final int _cursorIndexOfSubSubmitDate = h.l(_cursor, "sub_submit_date");
            final int _cursorIndexOfSubSubmitSeq = h.l(_cursor, "sub_submit_seq");
            final int _cursorIndexOfSubOrderSeq = h.l(_cursor, "sub_order_seq");
            final int _cursorIndexOfSubComNm = h.l(_cursor, "sub_com_nm");
            final int _cursorIndexOfSubComType = h.l(_cursor, "sub_com_type");
            final int _cursorIndexOfSubComOrder = h.l(_cursor, "sub_com_order");
            final int _cursorIndexOfPageLp = h.l(_cursor, "page_lesson_page_seq");
            final int _cursorIndexOfPenPageIndex = h.l(_cursor, "pen_page_index");
            final int _cursorIndexOfPageOrderSeq = h.l(_cursor, "page_order_seq");
            final int _cursorIndexOfPageStudyTime = h.l(_cursor, "page_study_time");
            final int _cursorIndexOfSubProblemCnt = h.l(_cursor, "sub_problem_cnt ");
            final int _cursorIndexOfIsDoubleSidePage = h.l(_cursor, "is_double_side_page ");
            final int _cursorIndexOfPageSubmit = h.l(_cursor, "page_submit");
            final int _cursorIndexOfStartDate = h.l(_cursor, "start_date");
            final int _cursorIndexOfEndDate = h.l(_cursor, "end_date");
            final int _cursorIndexOfSubIsClose = h.l(_cursor, "sub_is_close");
            final int _cursorIndexOfSubIsTeaching = h.l(_cursor, "sub_is_teaching");
            final int _cursorIndexOfSubIsWrongNote = h.l(_cursor, "sub_is_wrong_note");
            final int _cursorIndexOfTipCount = h.l(_cursor, "tip_count");
            final int _cursorIndexOfExplVod = h.l(_cursor, "expl_vod");
            final int _cursorIndexOfTextAnswer = h.l(_cursor, "text_answer");
            final int _cursorIndexOfQImage = h.l(_cursor, "q_image");
            final int _cursorIndexOfAnswerImg = h.l(_cursor, "answer_img");
            final int _cursorIndexOfAnswerSheet = h.l(_cursor, "answer_sheet");
            final int _cursorIndexOfSubProblemGrade = h.l(_cursor, "sub_problem_grade");
            final int _cursorIndexOfCategory = h.l(_cursor, "category");
            final int _cursorIndexOfComDiv = h.l(_cursor, "com_div");
            final int _cursorIndexOfSubComIsmain = h.l(_cursor, "sub_com_ismain");
            final int _cursorIndexOfIsComplexCom = h.l(_cursor, "is_complex_com");
            final int _cursorIndexOfComIsmain = h.l(_cursor, "com_ismain");
            final int _cursorIndexOfArTeachersPick = h.l(_cursor, "ar_teachers_pick");
            final int _cursorIndexOfArSubmitData = h.l(_cursor, "ar_submit_data");
            final int _cursorIndexOfArComId = h.l(_cursor, "ar_com_id");
            final int _cursorIndexOfArSubmitYn = h.l(_cursor, "ar_submit_yn");
            final int _cursorIndexOfArSocialShare = h.l(_cursor, "ar_social_share");
            final int _cursorIndexOfQType = h.l(_cursor, "q_type");
            final List<LessonPage> _result = new ArrayList<LessonPage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LessonPage _item;
                final long _tmpStdId;
                _tmpStdId = _cursor.getLong(_cursorIndexOfStdId);
                final long _tmpSemId;
                _tmpSemId = _cursor.getLong(_cursorIndexOfSemId);
                final String _tmpLvCd;
                _tmpLvCd = _cursor.getString(_cursorIndexOfLvCd);
                final long _tmpGSeq;
                _tmpGSeq = _cursor.getLong(_cursorIndexOfGSeq);
                final long _tmpComId;
                _tmpComId = _cursor.getLong(_cursorIndexOfComId);
                final long _tmpSubComId;
                _tmpSubComId = _cursor.getLong(_cursorIndexOfSubComId);
                final String _tmpAssignment;
                _tmpAssignment = _cursor.getString(_cursorIndexOfAssignment);
                final String _tmpAssignmentValue;
                _tmpAssignmentValue = _cursor.getString(_cursorIndexOfAssignmentValue);
                final String _tmpLastGrade;
                _tmpLastGrade = _cursor.getString(_cursorIndexOfLastGrade);
                final String _tmpEsdtlGroupValue;
                _tmpEsdtlGroupValue = _cursor.getString(_cursorIndexOfEsdtlGroupValue);
                final String _tmpSubSubmitYn;
                _tmpSubSubmitYn = _cursor.getString(_cursorIndexOfSubSubmitYn);
                final String _tmpSubSubmitDate;
                _tmpSubSubmitDate = _cursor.getString(_cursorIndexOfSubSubmitDate);
                final String _tmpSubSubmitSeq;
                _tmpSubSubmitSeq = _cursor.getString(_cursorIndexOfSubSubmitSeq);
                final long _tmpSubOrderSeq;
                _tmpSubOrderSeq = _cursor.getLong(_cursorIndexOfSubOrderSeq);
                final String _tmpSubComNm;
                _tmpSubComNm = _cursor.getString(_cursorIndexOfSubComNm);
                final String _tmpSubComType;
                _tmpSubComType = _cursor.getString(_cursorIndexOfSubComType);
                final long _tmpSubComOrder;
                _tmpSubComOrder = _cursor.getLong(_cursorIndexOfSubComOrder);
                final long _tmpPageLp;
                _tmpPageLp = _cursor.getLong(_cursorIndexOfPageLp);
                final long _tmpPenPageIndex;
                _tmpPenPageIndex = _cursor.getLong(_cursorIndexOfPenPageIndex);
                final String _tmpPageOrderSeq;
                _tmpPageOrderSeq = _cursor.getString(_cursorIndexOfPageOrderSeq);
                final String _tmpPageStudyTime;
                _tmpPageStudyTime = _cursor.getString(_cursorIndexOfPageStudyTime);
                final String _tmpSubProblemCnt;
                _tmpSubProblemCnt = _cursor.getString(_cursorIndexOfSubProblemCnt);
                final String _tmpIsDoubleSidePage;
                _tmpIsDoubleSidePage = _cursor.getString(_cursorIndexOfIsDoubleSidePage);
                final String _tmpPageSubmit;
                _tmpPageSubmit = _cursor.getString(_cursorIndexOfPageSubmit);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                final String _tmpSubIsClose;
                _tmpSubIsClose = _cursor.getString(_cursorIndexOfSubIsClose);
                final String _tmpSubIsTeaching;
                _tmpSubIsTeaching = _cursor.getString(_cursorIndexOfSubIsTeaching);
                final String _tmpSubIsWrongNote;
                _tmpSubIsWrongNote = _cursor.getString(_cursorIndexOfSubIsWrongNote);
                final String _tmpTipCount;
                _tmpTipCount = _cursor.getString(_cursorIndexOfTipCount);
                final String _tmpExplVod;
                _tmpExplVod = _cursor.getString(_cursorIndexOfExplVod);
                final String _tmpTextAnswer;
                _tmpTextAnswer = _cursor.getString(_cursorIndexOfTextAnswer);
                final String _tmpQImage;
                _tmpQImage = _cursor.getString(_cursorIndexOfQImage);
                final String _tmpAnswerImg;
                _tmpAnswerImg = _cursor.getString(_cursorIndexOfAnswerImg);
                final String _tmpAnswerSheet;
                _tmpAnswerSheet = _cursor.getString(_cursorIndexOfAnswerSheet);
                final String _tmpSubProblemGrade;
                _tmpSubProblemGrade = _cursor.getString(_cursorIndexOfSubProblemGrade);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpComDiv;
                _tmpComDiv = _cursor.getString(_cursorIndexOfComDiv);
                final String _tmpSubComIsmain;
                _tmpSubComIsmain = _cursor.getString(_cursorIndexOfSubComIsmain);
                final String _tmpIsComplexCom;
                _tmpIsComplexCom = _cursor.getString(_cursorIndexOfIsComplexCom);
                final String _tmpComIsmain;
                _tmpComIsmain = _cursor.getString(_cursorIndexOfComIsmain);
                final String _tmpArTeachersPick;
                _tmpArTeachersPick = _cursor.getString(_cursorIndexOfArTeachersPick);
                final String _tmpArSubmitData;
                _tmpArSubmitData = _cursor.getString(_cursorIndexOfArSubmitData);
                final long _tmpArComId;
                _tmpArComId = _cursor.getLong(_cursorIndexOfArComId);
                final String _tmpArSubmitYn;
                _tmpArSubmitYn = _cursor.getString(_cursorIndexOfArSubmitYn);
                final String _tmpArSocialShare;
                _tmpArSocialShare = _cursor.getString(_cursorIndexOfArSocialShare);
                final String _tmpQType;
                _tmpQType = _cursor.getString(_cursorIndexOfQType);
                _item = new LessonPage(_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpComId,_tmpSubComId,_tmpAssignment,_tmpAssignmentValue,_tmpLastGrade,_tmpEsdtlGroupValue,_tmpSubSubmitYn,_tmpSubSubmitDate,_tmpSubSubmitSeq,_tmpSubOrderSeq,_tmpSubComNm,_tmpSubComType,_tmpSubComOrder,_tmpPageLp,_tmpPenPageIndex,_tmpPageOrderSeq,_tmpPageStudyTime,_tmpSubProblemCnt,_tmpIsDoubleSidePage,_tmpPageSubmit,_tmpStartDate,_tmpEndDate,_tmpSubIsClose,_tmpSubIsTeaching,_tmpSubIsWrongNote,_tmpTipCount,_tmpExplVod,_tmpTextAnswer,_tmpQImage,_tmpAnswerImg,_tmpAnswerSheet,_tmpSubProblemGrade,_tmpCategory,_tmpComDiv,_tmpSubComIsmain,_tmpIsComplexCom,_tmpComIsmain,_tmpArTeachersPick,_tmpArSubmitData,_tmpArComId,_tmpArSubmitYn,_tmpArSocialShare,_tmpQType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public List<LessonPage> getGroupedLessonPages(String stdId, String semId,
            String lvCd, String gSeq, String assignment) {
        final String _sql = "SELECT * FROM LessonPage WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND assignment=? GROUP BY sub_order_seq ORDER BY \"lessonPageDao\"";
        final k_2 _statement = k_2.b(_sql, 5);
        _statement.f(1, stdId);
        if (semId == null) {
            _statement.e(2);
        } else {
            _statement.f(2, semId);
        }
        _statement.f(3, lvCd);
        if (gSeq == null) {
            _statement.e(4);
        } else {
            _statement.f(4, gSeq);
        }
        if (assignment == null) {
            _statement.e(5);
        } else {
            _statement.f(5, assignment);
        }
        this.database.b();
        final Cursor _cursor = this.database.k(_statement);
        try {
            final int _cursorIndexOfStdId = h.l(_cursor, "std_id");
            final int _cursorIndexOfSemId = h.l(_cursor, "sem_id");
            final int _cursorIndexOfLvCd = h.l(_cursor, "lv_cd");
            final int _cursorIndexOfGSeq = h.l(_cursor, "g_seq");
            final int _cursorIndexOfComId = h.l(_cursor, "com_id");
            final int _cursorIndexOfSubComId = h.l(_cursor, "sub_com_id");
            final int _cursorIndexOfAssignment = h.l(_cursor, "assignment");
            final int _cursorIndexOfAssignmentValue = h.l(_cursor, "assignment_value");
            final int _cursorIndexOfLastGrade = h.l(_cursor, "last_grade");
            final int _cursorIndexOfEsdtlGroupValue = h.l(_cursor, "esdtl_group_value");
            final int _cursorIndexOfSubSubmitYn = h.l(_cursor, "sub_submit_yn");
            final int _cursorIndexOfSubSubmitDate = h.l(_cursor, "sub_submit_date");
            final int _cursorIndexOfSubSubmitSeq = h.l(_cursor, "sub_submit_seq");
            final int _cursorIndexOfSubOrderSeq = h.l(_cursor, "sub_order_seq");
            final int _cursorIndexOfSubComNm = h.l(_cursor, "sub_com_nm");
            final int _cursorIndexOfSubComType = h.l(_cursor, "sub_com_type");
            final int _cursorIndexOfSubComOrder = h.l(_cursor, "sub_com_order");
            final int _cursorIndexOfPageLp = h.l(_cursor, "page_lesson_page_seq");
            final int _cursorIndexOfPenPageIndex = h.l(_cursor, "pen_page_index");
            final int _cursorIndexOfPageOrderSeq = h.l(_cursor, "page_order_seq");
            final int _cursorIndexOfPageStudyTime = h.l(_cursor, "page_study_time");
            final int _cursorIndexOfSubProblemCnt = h.l(_cursor, "sub_problem_cnt ");
            final int _cursorIndexOfIsDoubleSidePage = h.l(_cursor, "is_double_side_page ");
            final int _cursorIndexOfPageSubmit = h.l(_cursor, "page_submit");
            final int _cursorIndexOfStartDate = h.l(_cursor, "start_date");
            final int _cursorIndexOfEndDate = h.l(_cursor, "end_date");
            final int _cursorIndexOfSubIsClose = h.l(_cursor, "sub_is_close");
            final int _cursorIndexOfSubIsTeaching = h.l(_cursor, "sub_is_teaching");
            final int _cursorIndexOfSubIsWrongNote = h.l(_cursor, "sub_is_wrong_note");
            final int _cursorIndexOfTipCount = h.l(_cursor, "tip_count");
            final int _cursorIndexOfExplVod = h.l(_cursor, "expl_vod");
            final int _cursorIndexOfTextAnswer = h.l(_cursor, "text_answer");
            final int _cursorIndexOfQImage = h.l(_cursor, "q_image");
            final int _cursorIndexOfAnswerImg = h.l(_cursor, "answer_img");
            final int _cursorIndexOfAnswerSheet = h.l(_cursor, "answer_sheet");
            final int _cursorIndexOfSubProblemGrade = h.l(_cursor, "sub_problem_grade");
            final int _cursorIndexOfCategory = h.l(_cursor, "category");
            final int _cursorIndexOfComDiv = h.l(_cursor, "com_div");
            final int _cursorIndexOfSubComIsmain = h.l(_cursor, "sub_com_ismain");
            final int _cursorIndexOfIsComplexCom = h.l(_cursor, "is_complex_com");
            final int _cursorIndexOfComIsmain = h.l(_cursor, "com_ismain");
            final int _cursorIndexOfArTeachersPick = h.l(_cursor, "ar_teachers_pick");
            final int _cursorIndexOfArSubmitData = h.l(_cursor, "ar_submit_data");
            final int _cursorIndexOfArComId = h.l(_cursor, "ar_com_id");
            final int _cursorIndexOfArSubmitYn = h.l(_cursor, "ar_submit_yn");
            final int _cursorIndexOfArSocialShare = h.l(_cursor, "ar_social_share");
            final int _cursorIndexOfQType = h.l(_cursor, "q_type");
            final List<LessonPage> _result = new ArrayList<LessonPage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LessonPage _item;
                final long _tmpStdId;
                _tmpStdId = _cursor.getLong(_cursorIndexOfStdId);
                final long _tmpSemId;
                _tmpSemId = _cursor.getLong(_cursorIndexOfSemId);
                final String _tmpLvCd;
                _tmpLvCd = _cursor.getString(_cursorIndexOfLvCd);
                final long _tmpGSeq;
                _tmpGSeq = _cursor.getLong(_cursorIndexOfGSeq);
                final long _tmpComId;
                _tmpComId = _cursor.getLong(_cursorIndexOfComId);
                final long _tmpSubComId;
                _tmpSubComId = _cursor.getLong(_cursorIndexOfSubComId);
                final String _tmpAssignment;
                _tmpAssignment = _cursor.getString(_cursorIndexOfAssignment);
                final String _tmpAssignmentValue;
                _tmpAssignmentValue = _cursor.getString(_cursorIndexOfAssignmentValue);
                final String _tmpLastGrade;
                _tmpLastGrade = _cursor.getString(_cursorIndexOfLastGrade);
                final String _tmpEsdtlGroupValue;
                _tmpEsdtlGroupValue = _cursor.getString(_cursorIndexOfEsdtlGroupValue);
                final String _tmpSubSubmitYn;
                _tmpSubSubmitYn = _cursor.getString(_cursorIndexOfSubSubmitYn);
                final String _tmpSubSubmitDate;
                _tmpSubSubmitDate = _cursor.getString(_cursorIndexOfSubSubmitDate);
                final String _tmpSubSubmitSeq;
                _tmpSubSubmitSeq = _cursor.getString(_cursorIndexOfSubSubmitSeq);
                final long _tmpSubOrderSeq;
                _tmpSubOrderSeq = _cursor.getLong(_cursorIndexOfSubOrderSeq);
                final String _tmpSubComNm;
                _tmpSubComNm = _cursor.getString(_cursorIndexOfSubComNm);
                final String _tmpSubComType;
                _tmpSubComType = _cursor.getString(_cursorIndexOfSubComType);
                final long _tmpSubComOrder;
                _tmpSubComOrder = _cursor.getLong(_cursorIndexOfSubComOrder);
                final long _tmpPageLp;
                _tmpPageLp = _cursor.getLong(_cursorIndexOfPageLp);
                final long _tmpPenPageIndex;
                _tmpPenPageIndex = _cursor.getLong(_cursorIndexOfPenPageIndex);
                final String _tmpPageOrderSeq;
                _tmpPageOrderSeq = _cursor.getString(_cursorIndexOfPageOrderSeq);
                final String _tmpPageStudyTime;
                _tmpPageStudyTime = _cursor.getString(_cursorIndexOfPageStudyTime);
                final String _tmpSubProblemCnt;
                _tmpSubProblemCnt = _cursor.getString(_cursorIndexOfSubProblemCnt);
                final String _tmpIsDoubleSidePage;
                _tmpIsDoubleSidePage = _cursor.getString(_cursorIndexOfIsDoubleSidePage);
                final String _tmpPageSubmit;
                _tmpPageSubmit = _cursor.getString(_cursorIndexOfPageSubmit);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                final String _tmpSubIsClose;
                _tmpSubIsClose = _cursor.getString(_cursorIndexOfSubIsClose);
                final String _tmpSubIsTeaching;
                _tmpSubIsTeaching = _cursor.getString(_cursorIndexOfSubIsTeaching);
                final String _tmpSubIsWrongNote;
                _tmpSubIsWrongNote = _cursor.getString(_cursorIndexOfSubIsWrongNote);
                final String _tmpTipCount;
                _tmpTipCount = _cursor.getString(_cursorIndexOfTipCount);
                final String _tmpExplVod;
                _tmpExplVod = _cursor.getString(_cursorIndexOfExplVod);
                final String _tmpTextAnswer;
                _tmpTextAnswer = _cursor.getString(_cursorIndexOfTextAnswer);
                final String _tmpQImage;
                _tmpQImage = _cursor.getString(_cursorIndexOfQImage);
                final String _tmpAnswerImg;
                _tmpAnswerImg = _cursor.getString(_cursorIndexOfAnswerImg);
                final String _tmpAnswerSheet;
                _tmpAnswerSheet = _cursor.getString(_cursorIndexOfAnswerSheet);
                final String _tmpSubProblemGrade;
                _tmpSubProblemGrade = _cursor.getString(_cursorIndexOfSubProblemGrade);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpComDiv;
                _tmpComDiv = _cursor.getString(_cursorIndexOfComDiv);
                final String _tmpSubComIsmain;
                _tmpSubComIsmain = _cursor.getString(_cursorIndexOfSubComIsmain);
                final String _tmpIsComplexCom;
                _tmpIsComplexCom = _cursor.getString(_cursorIndexOfIsComplexCom);
                final String _tmpComIsmain;
                _tmpComIsmain = _cursor.getString(_cursorIndexOfComIsmain);
                final String _tmpArTeachersPick;
                _tmpArTeachersPick = _cursor.getString(_cursorIndexOfArTeachersPick);
                final String _tmpArSubmitData;
                _tmpArSubmitData = _cursor.getString(_cursorIndexOfArSubmitData);
                final long _tmpArComId;
                _tmpArComId = _cursor.getLong(_cursorIndexOfArComId);
                final String _tmpArSubmitYn;
                _tmpArSubmitYn = _cursor.getString(_cursorIndexOfArSubmitYn);
                final String _tmpArSocialShare;
                _tmpArSocialShare = _cursor.getString(_cursorIndexOfArSocialShare);
                final String _tmpQType;
                _tmpQType = _cursor.getString(_cursorIndexOfQType);
                _item = new LessonPage(_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpComId,_tmpSubComId,_tmpAssignment,_tmpAssignmentValue,_tmpLastGrade,_tmpEsdtlGroupValue,_tmpSubSubmitYn,_tmpSubSubmitDate,_tmpSubSubmitSeq,_tmpSubOrderSeq,_tmpSubComNm,_tmpSubComType,_tmpSubComOrder,_tmpPageLp,_tmpPenPageIndex,_tmpPageOrderSeq,_tmpPageStudyTime,_tmpSubProblemCnt,_tmpIsDoubleSidePage,_tmpPageSubmit,_tmpStartDate,_tmpEndDate,_tmpSubIsClose,_tmpSubIsTeaching,_tmpSubIsWrongNote,_tmpTipCount,_tmpExplVod,_tmpTextAnswer,_tmpQImage,_tmpAnswerImg,_tmpAnswerSheet,_tmpSubProblemGrade,_tmpCategory,_tmpComDiv,_tmpSubComIsmain,_tmpIsComplexCom,_tmpComIsmain,_tmpArTeachersPick,_tmpArSubmitData,_tmpArComId,_tmpArSubmitYn,_tmpArSocialShare,_tmpQType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public void insertLessonPage(LessonPage data) {
        // Runs the interface's default upsert inside one transaction.
        this.database.c();
        try {
            LessonContentDao.Upserter.insertOrUpdate(this, data);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    public static final class LessonPageInsertAdapter extends b_2 {
        public LessonPageInsertAdapter(i_2 database) {
            super(database);
        }

        @Override
        public String c() {
            return "INSERT OR IGNORE INTO `LessonPage`(`std_id`,`sem_id`,`lv_cd`,`g_seq`,`com_id`,`sub_com_id`,`assignment`,`assignment_value`,`last_grade`,`esdtl_group_value`,`sub_submit_yn`,`sub_submit_date`,`sub_submit_seq`,`sub_order_seq`,`sub_com_nm`,`sub_com_type`,`sub_com_order`,`page_lesson_page_seq`,`pen_page_index`,`page_order_seq`,`page_study_time`,`sub_problem_cnt `,`is_double_side_page `,`page_submit`,`start_date`,`end_date`,`sub_is_close`,`sub_is_teaching`,`sub_is_wrong_note`,`tip_count`,`expl_vod`,`text_answer`,`q_image`,`answer_img`,`answer_sheet`,`sub_problem_grade`,`category`,`com_div`,`sub_com_ismain`,`is_complex_com`,`com_ismain`,`ar_teachers_pick`,`ar_submit_data`,`ar_com_id`,`ar_submit_yn`,`ar_social_share`,`q_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void e(e_2 statement, Object entity) {
            final LessonPage data = (LessonPage) entity;
            statement.c(1, data.stdId);
            statement.c(2, data.semId);
            if (data.lvCd == null) {
                statement.d(3);
            } else {
                statement.e(3, data.lvCd);
            }
            statement.c(4, data.gSeq);
            statement.c(5, data.comId);
            statement.c(6, data.subComId);
            if (data.assignment == null) {
                statement.d(7);
            } else {
                statement.e(7, data.assignment);
            }
            if (data.assignmentValue == null) {
                statement.d(8);
            } else {
                statement.e(8, data.assignmentValue);
            }
            if (data.lastGrade == null) {
                statement.d(9);
            } else {
                statement.e(9, data.lastGrade);
            }
            if (data.esdtlGroupValue == null) {
                statement.d(10);
            } else {
                statement.e(10, data.esdtlGroupValue);
            }
            if (data.subSubmitYn == null) {
                statement.d(11);
            } else {
                statement.e(11, data.subSubmitYn);
            }
            if (data.subSubmitDate == null) {
                statement.d(12);
            } else {
                statement.e(12, data.subSubmitDate);
            }
            if (data.subSubmitSeq == null) {
                statement.d(13);
            } else {
                statement.e(13, data.subSubmitSeq);
            }
            statement.c(14, data.subOrderSeq);
            if (data.subComNm == null) {
                statement.d(15);
            } else {
                statement.e(15, data.subComNm);
            }
            if (data.subComType == null) {
                statement.d(16);
            } else {
                statement.e(16, data.subComType);
            }
            statement.c(17, data.subComOrder);
            statement.c(18, data.pageLp);
            statement.c(19, data.penPageIndex);
            if (data.pageOrderSeq == null) {
                statement.d(20);
            } else {
                statement.e(20, data.pageOrderSeq);
            }
            if (data.pageStudyTime == null) {
                statement.d(21);
            } else {
                statement.e(21, data.pageStudyTime);
            }
            if (data.subProblemCnt == null) {
                statement.d(22);
            } else {
                statement.e(22, data.subProblemCnt);
            }
            if (data.isDoubleSidePage == null) {
                statement.d(23);
            } else {
                statement.e(23, data.isDoubleSidePage);
            }
            if (data.pageSubmit == null) {
                statement.d(24);
            } else {
                statement.e(24, data.pageSubmit);
            }
            if (data.startDate == null) {
                statement.d(25);
            } else {
                statement.e(25, data.startDate);
            }
            if (data.endDate == null) {
                statement.d(26);
            } else {
                statement.e(26, data.endDate);
            }
            if (data.subIsClose == null) {
                statement.d(27);
            } else {
                statement.e(27, data.subIsClose);
            }
            if (data.subIsTeaching == null) {
                statement.d(28);
            } else {
                statement.e(28, data.subIsTeaching);
            }
            if (data.subIsWrongNote == null) {
                statement.d(29);
            } else {
                statement.e(29, data.subIsWrongNote);
            }
            if (data.tipCount == null) {
                statement.d(30);
            } else {
                statement.e(30, data.tipCount);
            }
            if (data.explVod == null) {
                statement.d(31);
            } else {
                statement.e(31, data.explVod);
            }
            if (data.textAnswer == null) {
                statement.d(32);
            } else {
                statement.e(32, data.textAnswer);
            }
            if (data.qImage == null) {
                statement.d(33);
            } else {
                statement.e(33, data.qImage);
            }
            if (data.answerImg == null) {
                statement.d(34);
            } else {
                statement.e(34, data.answerImg);
            }
            if (data.answerSheet == null) {
                statement.d(35);
            } else {
                statement.e(35, data.answerSheet);
            }
            if (data.subProblemGrade == null) {
                statement.d(36);
            } else {
                statement.e(36, data.subProblemGrade);
            }
            if (data.category == null) {
                statement.d(37);
            } else {
                statement.e(37, data.category);
            }
            if (data.comDiv == null) {
                statement.d(38);
            } else {
                statement.e(38, data.comDiv);
            }
            if (data.subComIsmain == null) {
                statement.d(39);
            } else {
                statement.e(39, data.subComIsmain);
            }
            if (data.isComplexCom == null) {
                statement.d(40);
            } else {
                statement.e(40, data.isComplexCom);
            }
            if (data.comIsmain == null) {
                statement.d(41);
            } else {
                statement.e(41, data.comIsmain);
            }
            if (data.arTeachersPick == null) {
                statement.d(42);
            } else {
                statement.e(42, data.arTeachersPick);
            }
            if (data.arSubmitData == null) {
                statement.d(43);
            } else {
                statement.e(43, data.arSubmitData);
            }
            statement.c(44, data.arComId);
            if (data.arSubmitYn == null) {
                statement.d(45);
            } else {
                statement.e(45, data.arSubmitYn);
            }
            if (data.arSocialShare == null) {
                statement.d(46);
            } else {
                statement.e(46, data.arSocialShare);
            }
            if (data.qType == null) {
                statement.d(47);
            } else {
                statement.e(47, data.qType);
            }
        }
    }
}

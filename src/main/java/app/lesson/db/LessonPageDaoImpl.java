/*
 * Reads, clears and writes rows of the LessonPage table through Room, all against one RoomDatabase
 * handed to the constructor. The two read methods filter on the same five values (std_id, sem_id,
 * lv_cd, g_seq, assignment) and turn each cursor row into a LessonPage by reading 47 columns by
 * name; one of them also collapses rows with GROUP BY sub_order_seq. deleteAll runs a reusable
 * statement inside a transaction, and insertLessonPage wraps the interface's default
 * insertOrUpdate in a transaction. The nested insert adapter maps a LessonPage onto the 47
 * placeholders of an INSERT OR IGNORE statement in the same column order the readers use.
 */
package app.lesson.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.lesson.LessonPage;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO object whose statement helpers are built once in the constructor and reused by later calls.
 * Each method is blocking and runs on the calling thread; none of them opens a connection of its
 * own.
 */
public final class LessonPageDaoImpl implements LessonContentDao {
    /**
     * Source of every query and transaction in this class; the three helpers below are built from
     * this same instance, so statements they compile belong to it.
     */
    public final RoomDatabase database;

    /**
     * Converts a LessonPage into bound values for the INSERT OR IGNORE statement declared in the
     * nested class at the end of this class.
     */
    public final LessonPageInsertAdapter insertAdapter;

    public final LessonPageUpdateAdapter updateAdapter;

    /**
     * Statement executed by deleteAll; it is acquired at the start of each call and handed back in
     * a finally block so it can be reused.
     */
    public final LessonPageDeleteAllQuery clearStatement;

    /**
     * All helpers receive the same database, so statements and transactions they use share one
     * connection pool and one transaction state.
     */
    public LessonPageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new LessonPageInsertAdapter(__db);
        new AtomicBoolean(false);
        this.updateAdapter = new LessonPageUpdateAdapter(__db);
        this.clearStatement = new LessonPageDeleteAllQuery(__db);
    }

    /**
     * Runs the clearStatement update inside its own transaction. If executeUpdateDelete throws,
     * the success mark is skipped, so endTransaction rolls the change back and the exception
     * reaches the caller after the statement has been released.
     */
    @Override
    public void deleteAll() {
        // Room's guard that stops this blocking call from running inside a coroutine-based
        // transaction on the same database.
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts, so the finally block must release
        // it whether or not beginTransaction and the update succeed.
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Only reached when the update returns normally; without this call endTransaction
            // would roll back even a successful delete.
            this.database.setTransactionSuccessful();
        } finally {
            // Ends the transaction before the statement is released, so the statement is not
            // handed out again while this transaction is still open.
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    /**
     * Returns every LessonPage row whose five key columns equal the arguments, one object per row,
     * mapped column by column. The list is empty, never null, when nothing matches. Example: stdId
     * "7", semId "2", lvCd "A", gSeq "3", assignment "X" with three matching rows gives a list of
     * three LessonPage objects in the order the database returns them.
     */
    @Override
    public List<LessonPage> getLessonPages(String stdId, String semId,
            String lvCd, String gSeq, String assignment) {
        // Each filter is a plain SQL equality. Comparing a column to a bound NULL is never true in
        // SQL, so passing null for any of semId, lvCd, gSeq or assignment makes the query match no
        // rows and the method return an empty list.
        final String _sql = "SELECT * FROM LessonPage WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND assignment=? ORDER BY \"lessonPageDao\"";
        // Takes a query object from Room's shared pool sized for five arguments; it must be
        // released after use, which the finally block at the end of this method does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // stdId goes straight to bindString; the remaining four arguments each get a null branch
        // that binds SQL NULL instead.
        _statement.bindString(1, stdId);
        // Placeholder numbers 1 to 5 follow the order of the ? marks in the SQL above; reordering
        // the WHERE clause without renumbering these binds would compare columns against the wrong
        // arguments.
        if (semId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, semId);
        }
        if (lvCd == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, lvCd);
        }
        if (gSeq == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, gSeq);
        }
        if (assignment == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, assignment);
        }
        // Same Room guard as in deleteAll, checked after binding and before the cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // Executes the query synchronously; the returned cursor must be closed, which the finally
        // block guarantees even if mapping a row throws.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column positions are looked up once before the loop rather than per row.
            // getColumnIndexOrThrow throws if a name is absent from the result, so a renamed or
            // dropped column fails the whole call instead of yielding wrong data.
            final int _cursorIndexOfStdId = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _cursorIndexOfSemId = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _cursorIndexOfLvCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _cursorIndexOfGSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _cursorIndexOfComId = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _cursorIndexOfSubComId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_id");
            final int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _cursorIndexOfAssignmentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_value");
            final int _cursorIndexOfLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
            final int _cursorIndexOfEsdtlGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "esdtl_group_value");
            final int _cursorIndexOfSubSubmitYn = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_yn");
            final int _cursorIndexOfSubSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_date");
            final int _cursorIndexOfSubSubmitSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_seq");
            final int _cursorIndexOfSubOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_order_seq");
            final int _cursorIndexOfSubComNm = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_nm");
            final int _cursorIndexOfSubComType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_type");
            final int _cursorIndexOfSubComOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_order");
            final int _cursorIndexOfPageLp = CursorUtil.getColumnIndexOrThrow(_cursor, "page_lesson_page_seq");
            final int _cursorIndexOfPenPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_page_index");
            final int _cursorIndexOfPageOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "page_order_seq");
            final int _cursorIndexOfPageStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "page_study_time");
            // These two names are looked up exactly as written, trailing space included, and must
            // match the names used in the insert statement character for character, or the lookup
            // throws.
            final int _cursorIndexOfSubProblemCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_problem_cnt ");
            final int _cursorIndexOfIsDoubleSidePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_double_side_page ");
            final int _cursorIndexOfPageSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "page_submit");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfSubIsClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_close");
            final int _cursorIndexOfSubIsTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_teaching");
            final int _cursorIndexOfSubIsWrongNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_wrong_note");
            final int _cursorIndexOfTipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_count");
            final int _cursorIndexOfExplVod = CursorUtil.getColumnIndexOrThrow(_cursor, "expl_vod");
            final int _cursorIndexOfTextAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "text_answer");
            final int _cursorIndexOfQImage = CursorUtil.getColumnIndexOrThrow(_cursor, "q_image");
            final int _cursorIndexOfAnswerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_img");
            final int _cursorIndexOfAnswerSheet = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_sheet");
            final int _cursorIndexOfSubProblemGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_problem_grade");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfComDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _cursorIndexOfSubComIsmain = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_ismain");
            final int _cursorIndexOfIsComplexCom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complex_com");
            final int _cursorIndexOfComIsmain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _cursorIndexOfArTeachersPick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _cursorIndexOfArSubmitData = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _cursorIndexOfArComId = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _cursorIndexOfArSubmitYn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _cursorIndexOfArSocialShare = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");
            final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "q_type");
            // Presized to the cursor's row count so the list does not grow while rows are added.
            final List<LessonPage> _result = new ArrayList<LessonPage>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once past the last, so an
            // empty cursor skips the loop and the empty list is returned.
            while (_cursor.moveToNext()) {
                final LessonPage _item;
                final long _tmpStdId;
                // Numeric columns are read with getLong; a NULL value in such a column comes back
                // as 0, so a missing id cannot be told apart from an id of 0.
                _tmpStdId = _cursor.getLong(_cursorIndexOfStdId);
                final long _tmpSemId;
                // sem_id is filtered with a string argument but read back here as a long.
                _tmpSemId = _cursor.getLong(_cursorIndexOfSemId);
                final String _tmpLvCd;
                // Text columns are read with getString, which returns null for a NULL column, so
                // these LessonPage fields may be null.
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
                // Arguments are positional and most are Strings, so the order must match
                // LessonPage's constructor parameters exactly; swapping two String arguments still
                // compiles but silently stores values in the wrong fields.
                _item = new LessonPage(_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpComId,_tmpSubComId,_tmpAssignment,_tmpAssignmentValue,_tmpLastGrade,_tmpEsdtlGroupValue,_tmpSubSubmitYn,_tmpSubSubmitDate,_tmpSubSubmitSeq,_tmpSubOrderSeq,_tmpSubComNm,_tmpSubComType,_tmpSubComOrder,_tmpPageLp,_tmpPenPageIndex,_tmpPageOrderSeq,_tmpPageStudyTime,_tmpSubProblemCnt,_tmpIsDoubleSidePage,_tmpPageSubmit,_tmpStartDate,_tmpEndDate,_tmpSubIsClose,_tmpSubIsTeaching,_tmpSubIsWrongNote,_tmpTipCount,_tmpExplVod,_tmpTextAnswer,_tmpQImage,_tmpAnswerImg,_tmpAnswerSheet,_tmpSubProblemGrade,_tmpCategory,_tmpComDiv,_tmpSubComIsmain,_tmpIsComplexCom,_tmpComIsmain,_tmpArTeachersPick,_tmpArSubmitData,_tmpArComId,_tmpArSubmitYn,_tmpArSocialShare,_tmpQType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and then returns the pooled query; both run even when a column
            // lookup or a row mapping throws, and run after the return value has been computed on
            // success.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same five filters and the same row mapping as getLessonPages, but GROUP BY sub_order_seq
     * returns one row per distinct sub_order_seq among the matches. Example: five matching rows
     * with sub_order_seq values 1, 1, 2, 2, 3 produce a list of three LessonPage objects.
     */
    @Override
    public List<LessonPage> getGroupedLessonPages(String stdId, String semId,
            String lvCd, String gSeq, String assignment) {
        // With SELECT * and GROUP BY, SQLite fills each non-grouped column from one row of the
        // group, so fields other than sub_order_seq hold the values of a single row from that
        // group and are not combined across it.
        final String _sql = "SELECT * FROM LessonPage WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND assignment=? GROUP BY sub_order_seq ORDER BY \"lessonPageDao\"";
        // Pooled five-argument query, released in this method's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // stdId is bound directly with bindString, as in getLessonPages.
        _statement.bindString(1, stdId);
        // A null semId binds SQL NULL, which makes sem_id=? match nothing and the result empty.
        if (semId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, semId);
        }
        // Unlike getLessonPages, lvCd here is passed to bindString with no null branch.
        _statement.bindString(3, lvCd);
        // Null gSeq or assignment binds NULL, which yields an empty list for the same reason as in
        // getLessonPages.
        if (gSeq == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, gSeq);
        }
        if (assignment == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, assignment);
        }
        // Room's blocking-call guard, checked before the query runs.
        this.database.assertNotSuspendingTransaction();
        // Synchronous query; the cursor is closed in the finally block below.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column lookups duplicate those in getLessonPages; a change to the table's columns
            // must be mirrored in both methods and in the insert adapter.
            final int _cursorIndexOfStdId = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _cursorIndexOfSemId = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _cursorIndexOfLvCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _cursorIndexOfGSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _cursorIndexOfComId = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _cursorIndexOfSubComId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_id");
            final int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _cursorIndexOfAssignmentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_value");
            final int _cursorIndexOfLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
            final int _cursorIndexOfEsdtlGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "esdtl_group_value");
            final int _cursorIndexOfSubSubmitYn = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_yn");
            final int _cursorIndexOfSubSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_date");
            final int _cursorIndexOfSubSubmitSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_seq");
            final int _cursorIndexOfSubOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_order_seq");
            final int _cursorIndexOfSubComNm = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_nm");
            final int _cursorIndexOfSubComType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_type");
            final int _cursorIndexOfSubComOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_order");
            final int _cursorIndexOfPageLp = CursorUtil.getColumnIndexOrThrow(_cursor, "page_lesson_page_seq");
            final int _cursorIndexOfPenPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_page_index");
            final int _cursorIndexOfPageOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "page_order_seq");
            final int _cursorIndexOfPageStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "page_study_time");
            // Names with a trailing space must match the insert statement's column names exactly,
            // or the lookup throws.
            final int _cursorIndexOfSubProblemCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_problem_cnt ");
            final int _cursorIndexOfIsDoubleSidePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_double_side_page ");
            final int _cursorIndexOfPageSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "page_submit");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfSubIsClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_close");
            final int _cursorIndexOfSubIsTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_teaching");
            final int _cursorIndexOfSubIsWrongNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_wrong_note");
            final int _cursorIndexOfTipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_count");
            final int _cursorIndexOfExplVod = CursorUtil.getColumnIndexOrThrow(_cursor, "expl_vod");
            final int _cursorIndexOfTextAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "text_answer");
            final int _cursorIndexOfQImage = CursorUtil.getColumnIndexOrThrow(_cursor, "q_image");
            final int _cursorIndexOfAnswerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_img");
            final int _cursorIndexOfAnswerSheet = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_sheet");
            final int _cursorIndexOfSubProblemGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_problem_grade");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfComDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _cursorIndexOfSubComIsmain = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_ismain");
            final int _cursorIndexOfIsComplexCom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complex_com");
            final int _cursorIndexOfComIsmain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _cursorIndexOfArTeachersPick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _cursorIndexOfArSubmitData = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _cursorIndexOfArComId = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _cursorIndexOfArSubmitYn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _cursorIndexOfArSocialShare = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");
            final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "q_type");
            // Presized to the number of groups the cursor holds, not the number of underlying
            // rows.
            final List<LessonPage> _result = new ArrayList<LessonPage>(_cursor.getCount());
            // Each iteration builds one LessonPage from the current grouped row; no groups means
            // an empty list.
            while (_cursor.moveToNext()) {
                final LessonPage _item;
                final long _tmpStdId;
                // A NULL integer column reads as 0 here, the same as in getLessonPages.
                _tmpStdId = _cursor.getLong(_cursorIndexOfStdId);
                final long _tmpSemId;
                _tmpSemId = _cursor.getLong(_cursorIndexOfSemId);
                final String _tmpLvCd;
                // getString yields null for NULL text columns, so these fields may be null.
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
                // Same positional argument order as getLessonPages; both calls must change
                // together if LessonPage's constructor changes.
                _item = new LessonPage(_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpComId,_tmpSubComId,_tmpAssignment,_tmpAssignmentValue,_tmpLastGrade,_tmpEsdtlGroupValue,_tmpSubSubmitYn,_tmpSubSubmitDate,_tmpSubSubmitSeq,_tmpSubOrderSeq,_tmpSubComNm,_tmpSubComType,_tmpSubComOrder,_tmpPageLp,_tmpPenPageIndex,_tmpPageOrderSeq,_tmpPageStudyTime,_tmpSubProblemCnt,_tmpIsDoubleSidePage,_tmpPageSubmit,_tmpStartDate,_tmpEndDate,_tmpSubIsClose,_tmpSubIsTeaching,_tmpSubIsWrongNote,_tmpTipCount,_tmpExplVod,_tmpTextAnswer,_tmpQImage,_tmpAnswerImg,_tmpAnswerSheet,_tmpSubProblemGrade,_tmpCategory,_tmpComDiv,_tmpSubComIsmain,_tmpIsComplexCom,_tmpComIsmain,_tmpArTeachersPick,_tmpArSubmitData,_tmpArComId,_tmpArSubmitYn,_tmpArSocialShare,_tmpQType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor closed and pooled query released whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The work is delegated to the interface's default insertOrUpdate, which receives this DAO as
     * its receiver, so any DAO calls it makes run inside the transaction opened here and commit or
     * roll back together.
     */
    @Override
    public void insertLessonPage(LessonPage data) {
        // Runs the interface's default upsert inside one transaction.
        this.database.beginTransaction();
        try {
            // Calls the interface's default method through its static DefaultImpls form, passing
            // this DAO as the receiver; an exception thrown here skips the success mark below.
            LessonContentDao.DefaultImpls.insertOrUpdate(this, data);
            // Marks the transaction for commit only after insertOrUpdate returns normally.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if marked successful, otherwise rolls back; the exception, if any, still
            // propagates to the caller.
            this.database.endTransaction();
        }
    }

    /**
     * Insertion helper for LessonPage rows: createQuery supplies the SQL with 47 placeholders and
     * bind fills them from one LessonPage in the same column order.
     */
    public static final class LessonPageInsertAdapter extends EntityInsertionAdapter {
        public LessonPageInsertAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Returns the insert SQL. OR IGNORE makes SQLite skip a row whose insert would violate a
         * constraint, such as a duplicate key, without raising an error, so the existing row stays
         * unchanged.
         */
        @Override
        public String createQuery() {
            // Column order here defines placeholder numbers 1 to 47 used by bind; adding or moving
            // a column requires matching changes in bind and in both read methods.
            return "INSERT OR IGNORE INTO `LessonPage`(`std_id`,`sem_id`,`lv_cd`,`g_seq`,`com_id`,`sub_com_id`,`assignment`,`assignment_value`,`last_grade`,`esdtl_group_value`,`sub_submit_yn`,`sub_submit_date`,`sub_submit_seq`,`sub_order_seq`,`sub_com_nm`,`sub_com_type`,`sub_com_order`,`page_lesson_page_seq`,`pen_page_index`,`page_order_seq`,`page_study_time`,`sub_problem_cnt `,`is_double_side_page `,`page_submit`,`start_date`,`end_date`,`sub_is_close`,`sub_is_teaching`,`sub_is_wrong_note`,`tip_count`,`expl_vod`,`text_answer`,`q_image`,`answer_img`,`answer_sheet`,`sub_problem_grade`,`category`,`com_div`,`sub_com_ismain`,`is_complex_com`,`com_ismain`,`ar_teachers_pick`,`ar_submit_data`,`ar_com_id`,`ar_submit_yn`,`ar_social_share`,`q_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Fills all 47 placeholders from one LessonPage. The entity arrives as Object and is cast,
         * so passing anything else throws ClassCastException.
         */
        @Override
        public void bind(SupportSQLiteStatement statement, Object entity) {
            // Every placeholder is bound on each call, so no value carries over from a previous
            // use of the same statement.
            final LessonPage data = (LessonPage) entity;
            // Numeric fields go through bindLong with no null branch; text fields below bind SQL
            // NULL when the field is null.
            statement.bindLong(1, data.stdId);
            statement.bindLong(2, data.semId);
            // Example: a LessonPage with lvCd null binds NULL at position 3 while positions 1 and
            // 2 still receive stdId and semId.
            if (data.lvCd == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, data.lvCd);
            }
            statement.bindLong(4, data.gSeq);
            statement.bindLong(5, data.comId);
            statement.bindLong(6, data.subComId);
            if (data.assignment == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, data.assignment);
            }
            if (data.assignmentValue == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, data.assignmentValue);
            }
            if (data.lastGrade == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, data.lastGrade);
            }
            if (data.esdtlGroupValue == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, data.esdtlGroupValue);
            }
            if (data.subSubmitYn == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, data.subSubmitYn);
            }
            if (data.subSubmitDate == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, data.subSubmitDate);
            }
            if (data.subSubmitSeq == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, data.subSubmitSeq);
            }
            // sub_order_seq is bound as a number; it is the column getGroupedLessonPages groups
            // by.
            statement.bindLong(14, data.subOrderSeq);
            if (data.subComNm == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, data.subComNm);
            }
            if (data.subComType == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, data.subComType);
            }
            // Positions 17 to 19 are numeric fields bound without a null branch.
            statement.bindLong(17, data.subComOrder);
            statement.bindLong(18, data.pageLp);
            statement.bindLong(19, data.penPageIndex);
            if (data.pageOrderSeq == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, data.pageOrderSeq);
            }
            if (data.pageStudyTime == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, data.pageStudyTime);
            }
            // Positions 22 and 23 correspond to the two column names written with a trailing space
            // in the insert statement.
            if (data.subProblemCnt == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, data.subProblemCnt);
            }
            if (data.isDoubleSidePage == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, data.isDoubleSidePage);
            }
            if (data.pageSubmit == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, data.pageSubmit);
            }
            if (data.startDate == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, data.startDate);
            }
            if (data.endDate == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, data.endDate);
            }
            if (data.subIsClose == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, data.subIsClose);
            }
            if (data.subIsTeaching == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, data.subIsTeaching);
            }
            if (data.subIsWrongNote == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, data.subIsWrongNote);
            }
            if (data.tipCount == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, data.tipCount);
            }
            if (data.explVod == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, data.explVod);
            }
            if (data.textAnswer == null) {
                statement.bindNull(32);
            } else {
                statement.bindString(32, data.textAnswer);
            }
            if (data.qImage == null) {
                statement.bindNull(33);
            } else {
                statement.bindString(33, data.qImage);
            }
            if (data.answerImg == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, data.answerImg);
            }
            if (data.answerSheet == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, data.answerSheet);
            }
            if (data.subProblemGrade == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, data.subProblemGrade);
            }
            if (data.category == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, data.category);
            }
            if (data.comDiv == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, data.comDiv);
            }
            if (data.subComIsmain == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, data.subComIsmain);
            }
            if (data.isComplexCom == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, data.isComplexCom);
            }
            if (data.comIsmain == null) {
                statement.bindNull(41);
            } else {
                statement.bindString(41, data.comIsmain);
            }
            if (data.arTeachersPick == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, data.arTeachersPick);
            }
            if (data.arSubmitData == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, data.arSubmitData);
            }
            // ar_com_id is the last numeric field and is read back with getLong by both queries.
            statement.bindLong(44, data.arComId);
            if (data.arSubmitYn == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, data.arSubmitYn);
            }
            if (data.arSocialShare == null) {
                statement.bindNull(46);
            } else {
                statement.bindString(46, data.arSocialShare);
            }
            // Position 47 is the last of the 47 placeholders; the count of binds here must equal
            // the count of ? marks in createQuery.
            if (data.qType == null) {
                statement.bindNull(47);
            } else {
                statement.bindString(47, data.qType);
            }
        }
    }
}

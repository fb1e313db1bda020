/*
 * Room DAO for LessonComponent rows that builds its insert, update and delete statements once from
 * a shared RoomDatabase and maps query rows back into LessonComponent objects. upsert opens an
 * outer transaction and hands off to LessonComponentDao.DefaultImpls.upsert, which reads this
 * object's insert and update adapters directly. findLessonComponents binds five filter values,
 * walks the cursor and maps 33 columns into each object. The cursor and the pooled query are
 * released in a finally block, so an exception while mapping does not leak them.
 */
package app.lesson.db;

import android.database.Cursor;

import app.lesson.LessonComponent;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LessonComponentDaoImpl implements LessonComponentDao {
    /**
     * Every statement and transaction in this class goes through this handle, and DefaultImpls
     * uses it directly, so it must stay accessible from that class.
     */
    public final RoomDatabase __db;

    /**
     * Runs INSERT OR IGNORE; its returned id of -1 is what tells the upsert helper to fall back to
     * the update.
     */
    public final LessonComponentInsertAdapter __insertAdapterOfLessonComponent;

    /**
     * Updates a row matched by its seven key columns; it is reached only through the upsert
     * fallback path.
     */
    public final LessonComponentUpdateAdapter __updateAdapterOfLessonComponent;

    /**
     * Reusable statement that clears the whole LessonComponent table.
     */
    public final LessonComponentDeleteAll __preparedStmtOfDeleteAll;

    /**
     * All statement holders are bound to the same database passed in, so they share its connection
     * and transactions.
     */
    public LessonComponentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfLessonComponent = new LessonComponentInsertAdapter(__db);
        new AtomicBoolean(false);
        this.__updateAdapterOfLessonComponent = new LessonComponentUpdateAdapter(__db);
        this.__preparedStmtOfDeleteAll = new LessonComponentDeleteAll(__db);
    }

    /**
     * The outer transaction wraps the helper's insert and update transactions, which nest inside
     * it. Nothing is committed until the outer endTransaction runs, and if either inner step
     * throws, setTransactionSuccessful is skipped and the whole upsert rolls back.
     */
    public final void upsert(final LessonComponent lessonComponent) {
        __db.beginTransaction();
        try {
            LessonComponentDao.DefaultImpls.upsert(this, lessonComponent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every component that matches all five keys at once; the list is empty when nothing
     * matches.
     */
    public final List<LessonComponent> findLessonComponents(final String stdId, final String semId,
            final String lvCd, final String gSeq, final String assignment) {
        final String _sql = "SELECT * FROM LessonComponent WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND assignment=?";
        // Borrows a pooled query sized for the five placeholders; it must be released, and the
        // finally block does that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // stdId fills the first placeholder as a string, even though std_id is read back below as
        // a long.
        _statement.bindString(_argIndex, stdId);
        _argIndex = 2;
        // Each nullable filter binds SQL NULL, and a comparison such as sem_id=NULL is never true.
        // Example: with semId null the query returns an empty list, not the rows whose sem_id is
        // NULL.
        if (semId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, semId);
        }
        _argIndex = 3;
        if (lvCd == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lvCd);
        }
        _argIndex = 4;
        if (gSeq == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gSeq);
        }
        _argIndex = 5;
        if (assignment == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, assignment);
        }
        // Lets Room reject this blocking query when it is issued from within a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Runs the query synchronously on the calling thread.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved once before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfStdId = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _cursorIndexOfSemId = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _cursorIndexOfLvCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _cursorIndexOfGSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _cursorIndexOfComId = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _cursorIndexOfSubComId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_id");
            final int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _cursorIndexOfLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
            final int _cursorIndexOfEsdtlGroupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "esdtl_group_value");
            final int _cursorIndexOfSubSubmitYn = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_yn");
            final int _cursorIndexOfSubSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_date");
            final int _cursorIndexOfSubSubmitSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_submit_seq");
            final int _cursorIndexOfSubOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_order_seq");
            final int _cursorIndexOfSubComNm = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_nm");
            final int _cursorIndexOfSubComType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_type");
            final int _cursorIndexOfSubmitData = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_data");
            final int _cursorIndexOfSubComOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_order");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfSubIsClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_close");
            final int _cursorIndexOfSubIsTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_teaching");
            final int _cursorIndexOfSubIsWrongNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_is_wrong_note");
            final int _cursorIndexOfSubProblemGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_problem_grade");
            final int _cursorIndexOfComDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _cursorIndexOfSubComIsmain = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_ismain");
            final int _cursorIndexOfIsComplexCom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complex_com");
            final int _cursorIndexOfComIsmain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _cursorIndexOfExtraSubmitData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_submit_data");
            final int _cursorIndexOfArTeachersPick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _cursorIndexOfArSubmitData = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _cursorIndexOfArComId = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _cursorIndexOfArSubmitYn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _cursorIndexOfArSocialShare = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");
            // Sized from the row count so adding rows never has to grow the list.
            final List<LessonComponent> _result = new ArrayList<LessonComponent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LessonComponent _item;
                final long _tmpStdId;
                // Numeric columns are read with getLong, which gives 0 for a NULL value; text
                // columns use getString and keep NULL as null.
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
                final String _tmpSubmitData;
                _tmpSubmitData = _cursor.getString(_cursorIndexOfSubmitData);
                final long _tmpSubComOrder;
                _tmpSubComOrder = _cursor.getLong(_cursorIndexOfSubComOrder);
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
                final String _tmpSubProblemGrade;
                _tmpSubProblemGrade = _cursor.getString(_cursorIndexOfSubProblemGrade);
                final String _tmpComDiv;
                _tmpComDiv = _cursor.getString(_cursorIndexOfComDiv);
                final String _tmpSubComIsmain;
                _tmpSubComIsmain = _cursor.getString(_cursorIndexOfSubComIsmain);
                final String _tmpIsComplexCom;
                _tmpIsComplexCom = _cursor.getString(_cursorIndexOfIsComplexCom);
                final String _tmpComIsmain;
                _tmpComIsmain = _cursor.getString(_cursorIndexOfComIsmain);
                final String _tmpExtraSubmitData;
                _tmpExtraSubmitData = _cursor.getString(_cursorIndexOfExtraSubmitData);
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
                // Arguments are positional and follow the 33 columns in the order the indices
                // above were taken; swapping two of the same type would still compile but would
                // mix up fields.
                _item = new LessonComponent(_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpComId,_tmpSubComId,_tmpAssignment,_tmpLastGrade,_tmpEsdtlGroupValue,_tmpSubSubmitYn,_tmpSubSubmitDate,_tmpSubSubmitSeq,_tmpSubOrderSeq,_tmpSubComNm,_tmpSubComType,_tmpSubmitData,_tmpSubComOrder,_tmpStartDate,_tmpEndDate,_tmpSubIsClose,_tmpSubIsTeaching,_tmpSubIsWrongNote,_tmpSubProblemGrade,_tmpComDiv,_tmpSubComIsmain,_tmpIsComplexCom,_tmpComIsmain,_tmpExtraSubmitData,_tmpArTeachersPick,_tmpArSubmitData,_tmpArComId,_tmpArSubmitYn,_tmpArSocialShare);
                _result.add(_item);
            }
            // With no matching rows the loop never runs and the list is returned empty, never
            // null.
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, and both steps run
            // even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}

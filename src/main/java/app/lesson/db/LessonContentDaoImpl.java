/*
 * Reads and writes LessonContent rows in a Room-managed SQLite database, giving one transactional
 * upsert and five SELECT lookups that filter by student and by different sets of lesson keys. Each
 * lookup follows the same path: it acquires a pooled RoomSQLiteQuery, binds its string arguments
 * to the placeholders in order, runs the query, and resolves all 37 column indexes by name. It
 * then turns each cursor row into a LessonContent through one positional constructor call and
 * closes the cursor and releases the statement in a finally block. The only shared state is the
 * RoomDatabase and the statement helpers built against it in the constructor.
 */
package app.lesson.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.lesson.LessonContent;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements EntityDao over a single RoomDatabase. The read methods are independent and hold no
 * state between calls. The upsert relies on the interface's default logic, which receives this
 * instance.
 */
public final class LessonContentDaoImpl implements EntityDao {
    /**
     * Every query and the upsert transaction run against this instance, so all of them see the
     * same connection pool and the same transaction state.
     */
    public final RoomDatabase database;
    /**
     * These statement helpers are built once in the constructor from the same database passed in,
     * so they share its connection and transactions with the queries below.
     */
    public final LessonContentInsertAdapter insertAdapter;
    public final LessonContentUpdateAdapter updateAdapter;
    public final LessonContentDeleteAllStatement deleteAllStatement;


    /**
     * Only wires helpers to the given database and runs no SQL, so a DAO can be built before any
     * table is touched.
     */
    public LessonContentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LessonContentInsertAdapter(database);
        // created but never stored
        new AtomicBoolean(false);
        this.updateAdapter = new LessonContentUpdateAdapter(database);
        this.deleteAllStatement = new LessonContentDeleteAllStatement(database);
    }

    /**
     * Wraps the upsert in one transaction so that any writes the delegated logic makes are either
     * all committed or all rolled back.
     */
    public final void upsert(final LessonContent lesson) {
        database.beginTransaction();
        try {
            // Passes this DAO to the interface's default implementation, which can call back into
            // this object's members while the transaction opened above is still active.
            EntityDao.DefaultImpls.upsert(this, lesson);
            // Only reached if the delegated upsert returned normally. If it throws, the
            // transaction is never marked successful.
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed. It commits when it was marked
            // successful and otherwise rolls back, for example after an exception from the
            // delegated upsert.
            database.endTransaction();
        }
    }

    /**
     * Returns every row matching all four keys. The list is empty when nothing matches and is
     * never null, because the list is created before the loop runs.
     */
    public final List<LessonContent> findLessonContents(String std_id, String sem_id, String lv_cd, String pen_code) {
        // The four filters are ANDed equality tests. With no ORDER BY, the row order is whatever
        // SQLite produces, so callers must not rely on it.
        final String _sql = "SELECT * FROM LessonContent WHERE std_id=? AND sem_id=? AND lv_cd=? AND pen_code=?";
        // The placeholder count passed here must equal the number of ? marks in the SQL, which is
        // four, or the binds below fall outside the statement's arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 4);
        // SQLite placeholders are numbered from 1, so the first ? gets index 1, not 0.
        int _argIndex = 1;
        // std_id is bound with no null branch, unlike sem_id and pen_code below.
        _stmt.bindString(_argIndex, std_id);

        _argIndex = 2;
        // A null sem_id is bound as SQL NULL. Because "sem_id = NULL" is never true in SQL, a null
        // sem_id makes the query return an empty list rather than matching rows whose sem_id is
        // NULL.
        if (sem_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sem_id);
        }

        _argIndex = 3;
        // lv_cd is bound directly, without the null check applied to sem_id and pen_code.
        _stmt.bindString(_argIndex, lv_cd);
        _argIndex = 4;
        // The same null rule applies: passing null here binds NULL, the pen_code comparison fails
        // for every row, and the result is empty.
        if (pen_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pen_code);
        }

        // Room checks that this blocking query is not being issued from inside a suspending
        // transaction, and throws if it is.
        database.assertNotSuspendingTransaction();
        // The cursor is opened before the try block. From this point on it and the statement must
        // be released, which the finally block does.
        Cursor _cursor = database.query(_stmt);

        // Assigned only when the try body completes. If any step throws, the exception propagates
        // and nothing is returned.
        List<LessonContent> finalList;
        try {
            // Column indexes are resolved by name once, before the row loop, so each row read is a
            // plain index lookup. A missing column throws here, and the finally block still closes
            // the cursor.
            final int _item0_std_id = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _item1_brch_schl_type = CursorUtil.getColumnIndexOrThrow(_cursor, "brch_schl_type");
            final int _item2_sem_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _item3_lv_cd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _item4_g_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _item5_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _item6_assignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _item7_content_url = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
            // The local name carries a trailing underscore, but the column it looks up is
            // "pen_content_url". Keep the string, not the variable name, in step with the table.
            final int _item8_pen_content_url_ = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_content_url");
            final int _item9_topic_title = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_title");
            final int _item10_order_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "order_seq");
            final int _item11_start_date = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _item12_end_date = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _item13_submit_date = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
            final int _item14_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_yn");
            final int _item15_submit_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_seq");

            final int _item16_cjrn_id = CursorUtil.getColumnIndexOrThrow(_cursor, "cjrn_id");
            final int _item17_week_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "week_seq");
            final int _item18_study_data_path = CursorUtil.getColumnIndexOrThrow(_cursor, "study_data_path");

            final int _item19_pen_code = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_code");
            final int _item20_teacher_finish_date = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_finish_date");
            final int _item21_is_close = CursorUtil.getColumnIndexOrThrow(_cursor, "is_close");
            final int _item22_is_teaching = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching");
            final int _item23_is_project_teaching_done = CursorUtil.getColumnIndexOrThrow(_cursor, "is_project_teaching_done");
            final int _item24_is_teaching_request = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching_request");
            final int _item25_last_grade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");

            final int _item26_com_div = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _item27_com_ismain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _item28_extra_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_submit_data");

            final int _item29_ar_teachers_pick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _item30_ar_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _item31_ar_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _item32_ar_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _item33_ar_social_share = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");

            final int _item34_is_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_term_extend");
            final int _item35_max_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "max_term_extend");
            final int _item36_try_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "try_term_extend");

            // Sizes the list from the cursor's row count so the loop does not trigger regrowth.
            // For example, 12 matching rows give an initial capacity of 12.
            final List<LessonContent> _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so the first moveToNext moves onto row one.
            // On an empty result it returns false at once and the loop body never runs.
            while (_cursor.moveToNext()) {
                // Numeric columns are read with getLong and all others with getString. The getter
                // chosen for each column must match the type of the matching LessonContent
                // constructor parameter.
                final long _tmp_std_id = _cursor.getLong(_item0_std_id);
                final String _tmp_brch_schl_type = _cursor.getString(_item1_brch_schl_type);
                final long _tmp_sem_id = _cursor.getLong(_item2_sem_id);
                final String _tmp_lv_cd = _cursor.getString(_item3_lv_cd);
                final long _tmp_g_seq = _cursor.getLong(_item4_g_seq);
                final long _tmp_com_id = _cursor.getLong(_item5_com_id);
                final String _tmp_assignment = _cursor.getString(_item6_assignment);
                final String _tmp_content_url = _cursor.getString(_item7_content_url);
                final String _tmp_pen_content_url_ = _cursor.getString(_item8_pen_content_url_);
                final String _tmp_topic_title = _cursor.getString(_item9_topic_title);
                final long _tmp_order_seq = _cursor.getLong(_item10_order_seq);
                final String _tmp_start_date = _cursor.getString(_item11_start_date);
                final String _tmp_end_date = _cursor.getString(_item12_end_date);
                final String _tmp_submit_date = _cursor.getString(_item13_submit_date);
                final String _tmp_submit_yn = _cursor.getString(_item14_submit_yn);
                final String _tmp_submit_seq = _cursor.getString(_item15_submit_seq);
                final long _tmp_cjrn_id = _cursor.getLong(_item16_cjrn_id);
                final long _tmp_week_seq = _cursor.getLong(_item17_week_seq);
                final String _tmp_study_data_path = _cursor.getString(_item18_study_data_path);

                final String _tmp_pen_code = _cursor.getString(_item19_pen_code);
                final String _tmp_teacher_finish_date = _cursor.getString(_item20_teacher_finish_date);
                final String _tmp_is_close = _cursor.getString(_item21_is_close);
                final String _tmp_is_teaching = _cursor.getString(_item22_is_teaching);
                final String _tmp_is_project_teaching_done = _cursor.getString(_item23_is_project_teaching_done);
                final String _tmp_is_teaching_request = _cursor.getString(_item24_is_teaching_request);
                final String _tmp_last_grade = _cursor.getString(_item25_last_grade);

                final String _tmp_com_div = _cursor.getString(_item26_com_div);
                final String _tmp_com_ismain = _cursor.getString(_item27_com_ismain);
                final String _tmp_extra_submit_data = _cursor.getString(_item28_extra_submit_data);

                final String _tmp_ar_teachers_pick = _cursor.getString(_item29_ar_teachers_pick);
                final String _tmp_ar_submit_data = _cursor.getString(_item30_ar_submit_data);
                // ar_com_id is the one numeric value among the ar_ columns, so it is read as long
                // while its neighbours are read as strings.
                final long _tmp_ar_com_id = _cursor.getLong(_item31_ar_com_id);
                final String _tmp_ar_submit_yn = _cursor.getString(_item32_ar_submit_yn);
                final String _tmp_ar_social_share = _cursor.getString(_item33_ar_social_share);

                final long _tmp_is_term_extend = _cursor.getLong(_item34_is_term_extend);
                final long _tmp_max_term_extend = _cursor.getLong(_item35_max_term_extend);
                final long _tmp_try_term_extend = _cursor.getLong(_item36_try_term_extend);

                // The constructor takes all 37 values by position. Swapping two arguments of the
                // same type still compiles but stores values in the wrong fields, so the order
                // here must follow the constructor's parameter list exactly.
                final LessonContent _item = new LessonContent(_tmp_std_id, _tmp_brch_schl_type, _tmp_sem_id, _tmp_lv_cd, _tmp_g_seq, _tmp_com_id, _tmp_assignment, _tmp_content_url, _tmp_pen_content_url_, _tmp_topic_title, _tmp_order_seq, _tmp_start_date, _tmp_end_date, _tmp_submit_date, _tmp_submit_yn, _tmp_submit_seq, _tmp_cjrn_id, _tmp_week_seq, _tmp_study_data_path, _tmp_pen_code, _tmp_teacher_finish_date, _tmp_is_close, _tmp_is_teaching, _tmp_is_project_teaching_done, _tmp_is_teaching_request, _tmp_last_grade, _tmp_com_div,
                        _tmp_com_ismain, _tmp_extra_submit_data,
                        _tmp_ar_teachers_pick, _tmp_ar_submit_data, _tmp_ar_com_id, _tmp_ar_submit_yn, _tmp_ar_social_share,
                        _tmp_is_term_extend, _tmp_max_term_extend, _tmp_try_term_extend);
                // Each row becomes a new LessonContent object, and nothing links the list back to
                // the cursor.
                _result.add(_item);
            }
            // Published only after every row is mapped, so a failure part-way never yields a
            // partial list.
            finalList = _result;
        } finally {
            // Closing in finally frees the cursor's window even when a column lookup or a row read
            // throws.
            _cursor.close();
            // Returns the statement to Room's pool once the cursor no longer needs its bound
            // arguments. It must not be used after this call.
            _stmt.release();
        }

        // Returns the list built in the try block. It is empty when no row matched.
        return finalList;

    }

    /**
     * Returns at most one row for the given student, term, level, assignment and pen code.
     */
    public final List<LessonContent> findLessonContentsByPen(String std_id, String sem_id, String lv_cd, String assignment, String pen_code) {
        // Since the WHERE clause already fixes pen_code to one value, GROUP BY pen_code folds
        // every matching row into a single group. SQLite then takes the other columns from one row
        // of that group. For example, three matching rows give a one-element list, and zero
        // matching rows give an empty list.
        final String _sql = "SELECT * FROM LessonContent WHERE std_id=? AND sem_id=? AND lv_cd=? AND assignment=? AND pen_code=? GROUP BY pen_code";
        // Five placeholders in the SQL, so five argument slots are reserved.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // std_id, lv_cd and assignment are bound without a null branch. Only sem_id and pen_code
        // get the NULL path.
        _stmt.bindString(_argIndex, std_id);

        _argIndex = 2;
        // A null sem_id binds NULL, so the equality test fails for every row and the grouped
        // result is empty.
        if (sem_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sem_id);
        }

        _argIndex = 3;
        _stmt.bindString(_argIndex, lv_cd);
        _argIndex = 4;
        _stmt.bindString(_argIndex, assignment);
        _argIndex = 5;
        // A null pen_code likewise matches no row, so no group is formed and the method returns an
        // empty list.
        if (pen_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pen_code);
        }

        // Same guard against running this blocking query inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        Cursor _cursor = database.query(_stmt);

        List<LessonContent> finalList;
        try {
            // Column lookups and per-row mapping mirror findLessonContents. A change to the
            // table's columns must be applied to each mapping block in this class.
            final int _item0_std_id = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _item1_brch_schl_type = CursorUtil.getColumnIndexOrThrow(_cursor, "brch_schl_type");
            final int _item2_sem_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _item3_lv_cd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _item4_g_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _item5_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _item6_assignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _item7_content_url = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
            final int _item8_pen_content_url_ = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_content_url");
            final int _item9_topic_title = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_title");
            final int _item10_order_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "order_seq");
            final int _item11_start_date = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _item12_end_date = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _item13_submit_date = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
            final int _item14_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_yn");
            final int _item15_submit_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_seq");

            final int _item16_cjrn_id = CursorUtil.getColumnIndexOrThrow(_cursor, "cjrn_id");
            final int _item17_week_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "week_seq");
            final int _item18_study_data_path = CursorUtil.getColumnIndexOrThrow(_cursor, "study_data_path");

            final int _item19_pen_code = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_code");
            final int _item20_teacher_finish_date = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_finish_date");
            final int _item21_is_close = CursorUtil.getColumnIndexOrThrow(_cursor, "is_close");
            final int _item22_is_teaching = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching");
            final int _item23_is_project_teaching_done = CursorUtil.getColumnIndexOrThrow(_cursor, "is_project_teaching_done");
            final int _item24_is_teaching_request = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching_request");
            final int _item25_last_grade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");

            final int _item26_com_div = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _item27_com_ismain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _item28_extra_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_submit_data");

            final int _item29_ar_teachers_pick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _item30_ar_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _item31_ar_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _item32_ar_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _item33_ar_social_share = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");

            final int _item34_is_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_term_extend");
            final int _item35_max_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "max_term_extend");
            final int _item36_try_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "try_term_extend");

            // After grouping, the count here is 0 or 1, so the list is created with capacity 0 or
            // 1.
            final List<LessonContent> _result = new ArrayList<>(_cursor.getCount());

            // Runs at most once because the query yields at most one grouped row.
            while (_cursor.moveToNext()) {
                final long _tmp_std_id = _cursor.getLong(_item0_std_id);
                final String _tmp_brch_schl_type = _cursor.getString(_item1_brch_schl_type);
                final long _tmp_sem_id = _cursor.getLong(_item2_sem_id);
                final String _tmp_lv_cd = _cursor.getString(_item3_lv_cd);
                final long _tmp_g_seq = _cursor.getLong(_item4_g_seq);
                final long _tmp_com_id = _cursor.getLong(_item5_com_id);
                final String _tmp_assignment = _cursor.getString(_item6_assignment);
                final String _tmp_content_url = _cursor.getString(_item7_content_url);
                final String _tmp_pen_content_url_ = _cursor.getString(_item8_pen_content_url_);
                final String _tmp_topic_title = _cursor.getString(_item9_topic_title);
                final long _tmp_order_seq = _cursor.getLong(_item10_order_seq);
                final String _tmp_start_date = _cursor.getString(_item11_start_date);
                final String _tmp_end_date = _cursor.getString(_item12_end_date);
                final String _tmp_submit_date = _cursor.getString(_item13_submit_date);
                final String _tmp_submit_yn = _cursor.getString(_item14_submit_yn);
                final String _tmp_submit_seq = _cursor.getString(_item15_submit_seq);
                final long _tmp_cjrn_id = _cursor.getLong(_item16_cjrn_id);
                final long _tmp_week_seq = _cursor.getLong(_item17_week_seq);
                final String _tmp_study_data_path = _cursor.getString(_item18_study_data_path);

                final String _tmp_pen_code = _cursor.getString(_item19_pen_code);
                final String _tmp_teacher_finish_date = _cursor.getString(_item20_teacher_finish_date);
                final String _tmp_is_close = _cursor.getString(_item21_is_close);
                final String _tmp_is_teaching = _cursor.getString(_item22_is_teaching);
                final String _tmp_is_project_teaching_done = _cursor.getString(_item23_is_project_teaching_done);
                final String _tmp_is_teaching_request = _cursor.getString(_item24_is_teaching_request);
                final String _tmp_last_grade = _cursor.getString(_item25_last_grade);

                final String _tmp_com_div = _cursor.getString(_item26_com_div);
                final String _tmp_com_ismain = _cursor.getString(_item27_com_ismain);
                final String _tmp_extra_submit_data = _cursor.getString(_item28_extra_submit_data);


                final String _tmp_ar_teachers_pick = _cursor.getString(_item29_ar_teachers_pick);
                final String _tmp_ar_submit_data = _cursor.getString(_item30_ar_submit_data);
                final long _tmp_ar_com_id = _cursor.getLong(_item31_ar_com_id);
                final String _tmp_ar_submit_yn = _cursor.getString(_item32_ar_submit_yn);
                final String _tmp_ar_social_share = _cursor.getString(_item33_ar_social_share);

                final long _tmp_is_term_extend = _cursor.getLong(_item34_is_term_extend);
                final long _tmp_max_term_extend = _cursor.getLong(_item35_max_term_extend);
                final long _tmp_try_term_extend = _cursor.getLong(_item36_try_term_extend);

                // Same 37-argument positional call as in the other query methods. It must follow
                // the constructor's parameter order.
                final LessonContent _item = new LessonContent(_tmp_std_id, _tmp_brch_schl_type, _tmp_sem_id, _tmp_lv_cd, _tmp_g_seq, _tmp_com_id, _tmp_assignment, _tmp_content_url, _tmp_pen_content_url_, _tmp_topic_title, _tmp_order_seq, _tmp_start_date, _tmp_end_date, _tmp_submit_date, _tmp_submit_yn, _tmp_submit_seq, _tmp_cjrn_id, _tmp_week_seq, _tmp_study_data_path, _tmp_pen_code, _tmp_teacher_finish_date, _tmp_is_close, _tmp_is_teaching, _tmp_is_project_teaching_done, _tmp_is_teaching_request, _tmp_last_grade, _tmp_com_div,
                        _tmp_com_ismain, _tmp_extra_submit_data,
                        _tmp_ar_teachers_pick, _tmp_ar_submit_data, _tmp_ar_com_id, _tmp_ar_submit_yn, _tmp_ar_social_share,
                        _tmp_is_term_extend, _tmp_max_term_extend, _tmp_try_term_extend);
                _result.add(_item);
            }
            finalList = _result;
        } finally {
            // Cursor and statement are released in finally, so a failed lookup or read does not
            // leave the pooled statement checked out.
            _cursor.close();
            _stmt.release();
        }

        // Returns the single grouped row in a list, or an empty list when nothing matched.
        return finalList;

    }

    /**
     * Narrows the lookup by group sequence and component id in addition to the student, term,
     * level and assignment keys.
     */
    public final List<LessonContent> findLessonContentsByGroup(String std_id, String sem_id, String lv_cd, String g_seq, String com_id, String assignment) {
        // Six ANDed equality filters with no grouping or ordering, so every matching row is
        // returned in SQLite's order. The trailing space in the SQL has no effect.
        final String _sql = "SELECT * FROM LessonContent WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND com_id=? AND assignment=? ";
        // Six placeholders, matching the six ? marks in the SQL.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, std_id);

        _argIndex = 2;
        if (sem_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sem_id);
        }

        _argIndex = 3;
        _stmt.bindString(_argIndex, lv_cd);
        _argIndex = 4;
        // g_seq arrives as a string even though the row's g_seq is read back with getLong. A null
        // g_seq binds NULL and makes the query match nothing.
        if (g_seq == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, g_seq);
        }
        _argIndex = 5;
        // com_id follows the same rule: null binds NULL and yields an empty list, and any other
        // value is bound as text.
        if (com_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, com_id);
        }
        _argIndex = 6;
        // assignment is bound without a null check, as is std_id.
        _stmt.bindString(_argIndex, assignment);
        // Room checks that the blocking query is not issued within a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The cursor is opened before the try block and must be closed by the finally block below.
        Cursor _cursor = database.query(_stmt);

        List<LessonContent> finalList;
        try {
            // Indexes are resolved once per call. A renamed or dropped column throws here before
            // any row is read.
            final int _item0_std_id = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _item1_brch_schl_type = CursorUtil.getColumnIndexOrThrow(_cursor, "brch_schl_type");
            final int _item2_sem_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _item3_lv_cd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _item4_g_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _item5_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _item6_assignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _item7_content_url = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
            final int _item8_pen_content_url_ = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_content_url");
            final int _item9_topic_title = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_title");
            final int _item10_order_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "order_seq");
            final int _item11_start_date = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _item12_end_date = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _item13_submit_date = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
            final int _item14_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_yn");
            final int _item15_submit_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_seq");

            final int _item16_cjrn_id = CursorUtil.getColumnIndexOrThrow(_cursor, "cjrn_id");
            final int _item17_week_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "week_seq");
            final int _item18_study_data_path = CursorUtil.getColumnIndexOrThrow(_cursor, "study_data_path");

            final int _item19_pen_code = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_code");
            final int _item20_teacher_finish_date = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_finish_date");
            final int _item21_is_close = CursorUtil.getColumnIndexOrThrow(_cursor, "is_close");
            final int _item22_is_teaching = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching");
            final int _item23_is_project_teaching_done = CursorUtil.getColumnIndexOrThrow(_cursor, "is_project_teaching_done");
            final int _item24_is_teaching_request = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching_request");
            final int _item25_last_grade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");

            final int _item26_com_div = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _item27_com_ismain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _item28_extra_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_submit_data");


            final int _item29_ar_teachers_pick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _item30_ar_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _item31_ar_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _item32_ar_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _item33_ar_social_share = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");

            final int _item34_is_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_term_extend");
            final int _item35_max_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "max_term_extend");
            final int _item36_try_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "try_term_extend");

            // Presized from the number of matching rows.
            final List<LessonContent> _result = new ArrayList<>(_cursor.getCount());

            // Each pass maps one matching row. An empty cursor leaves the list empty.
            while (_cursor.moveToNext()) {
                final long _tmp_std_id = _cursor.getLong(_item0_std_id);
                final String _tmp_brch_schl_type = _cursor.getString(_item1_brch_schl_type);
                final long _tmp_sem_id = _cursor.getLong(_item2_sem_id);
                final String _tmp_lv_cd = _cursor.getString(_item3_lv_cd);
                final long _tmp_g_seq = _cursor.getLong(_item4_g_seq);
                final long _tmp_com_id = _cursor.getLong(_item5_com_id);
                final String _tmp_assignment = _cursor.getString(_item6_assignment);
                final String _tmp_content_url = _cursor.getString(_item7_content_url);
                final String _tmp_pen_content_url_ = _cursor.getString(_item8_pen_content_url_);
                final String _tmp_topic_title = _cursor.getString(_item9_topic_title);
                final long _tmp_order_seq = _cursor.getLong(_item10_order_seq);
                final String _tmp_start_date = _cursor.getString(_item11_start_date);
                final String _tmp_end_date = _cursor.getString(_item12_end_date);
                final String _tmp_submit_date = _cursor.getString(_item13_submit_date);
                final String _tmp_submit_yn = _cursor.getString(_item14_submit_yn);
                final String _tmp_submit_seq = _cursor.getString(_item15_submit_seq);
                final long _tmp_cjrn_id = _cursor.getLong(_item16_cjrn_id);
                final long _tmp_week_seq = _cursor.getLong(_item17_week_seq);
                final String _tmp_study_data_path = _cursor.getString(_item18_study_data_path);

                final String _tmp_pen_code = _cursor.getString(_item19_pen_code);
                final String _tmp_teacher_finish_date = _cursor.getString(_item20_teacher_finish_date);
                final String _tmp_is_close = _cursor.getString(_item21_is_close);
                final String _tmp_is_teaching = _cursor.getString(_item22_is_teaching);
                final String _tmp_is_project_teaching_done = _cursor.getString(_item23_is_project_teaching_done);
                final String _tmp_is_teaching_request = _cursor.getString(_item24_is_teaching_request);
                final String _tmp_last_grade = _cursor.getString(_item25_last_grade);

                final String _tmp_com_div = _cursor.getString(_item26_com_div);
                final String _tmp_com_ismain = _cursor.getString(_item27_com_ismain);
                final String _tmp_extra_submit_data = _cursor.getString(_item28_extra_submit_data);

                final String _tmp_ar_teachers_pick = _cursor.getString(_item29_ar_teachers_pick);
                final String _tmp_ar_submit_data = _cursor.getString(_item30_ar_submit_data);
                final long _tmp_ar_com_id = _cursor.getLong(_item31_ar_com_id);
                final String _tmp_ar_submit_yn = _cursor.getString(_item32_ar_submit_yn);
                final String _tmp_ar_social_share = _cursor.getString(_item33_ar_social_share);

                final long _tmp_is_term_extend = _cursor.getLong(_item34_is_term_extend);
                final long _tmp_max_term_extend = _cursor.getLong(_item35_max_term_extend);
                final long _tmp_try_term_extend = _cursor.getLong(_item36_try_term_extend);

                // Builds one LessonContent from the 37 values. Only the line breaks differ from
                // the other query methods, not the argument order.
                final LessonContent _item = new LessonContent(_tmp_std_id, _tmp_brch_schl_type, _tmp_sem_id, _tmp_lv_cd, _tmp_g_seq, _tmp_com_id, _tmp_assignment, _tmp_content_url, _tmp_pen_content_url_, _tmp_topic_title, _tmp_order_seq, _tmp_start_date, _tmp_end_date, _tmp_submit_date, _tmp_submit_yn, _tmp_submit_seq, _tmp_cjrn_id, _tmp_week_seq, _tmp_study_data_path, _tmp_pen_code, _tmp_teacher_finish_date, _tmp_is_close, _tmp_is_teaching, _tmp_is_project_teaching_done, _tmp_is_teaching_request, _tmp_last_grade, _tmp_com_div,
                        _tmp_com_ismain, _tmp_extra_submit_data,
                        _tmp_ar_teachers_pick, _tmp_ar_submit_data, _tmp_ar_com_id, _tmp_ar_submit_yn, _tmp_ar_social_share,
                        _tmp_is_term_extend, _tmp_max_term_extend,
                        _tmp_try_term_extend);
                _result.add(_item);
            }
            finalList = _result;
        } finally {
            // Cursor closed before the statement is released, as in every query here.
            _cursor.close();
            // Puts the statement back into Room's pool. After this call it belongs to the pool
            // again.
            _stmt.release();
        }

        // Returns all matching rows. The list is empty when any nullable key was null or nothing
        // matched.
        return finalList;

    }

    /**
     * The broadest keyed lookup: every row for a student in one term and level, across all
     * assignments and pen codes.
     */
    public final List<LessonContent> findLessonContentsByLevel(String std_id, String sem_id, String lv_cd) {
        // Three ANDed filters with no ordering, so row order is up to SQLite.
        final String _sql = "SELECT * FROM LessonContent WHERE std_id=? AND sem_id=? AND lv_cd=? ";
        // Three placeholders, one per filter.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, std_id);

        _argIndex = 2;
        // A null sem_id binds NULL, and no row passes an equality test against NULL.
        if (sem_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sem_id);
        }

        _argIndex = 3;
        // Here lv_cd also gets a null branch, while findLessonContents, findLessonContentsByPen
        // and findLessonContentsByGroup bind it directly. A null level yields an empty list.
        if (lv_cd == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lv_cd);
        }
        // Room refuses to run this blocking query from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The query executes immediately. The cursor it returns is consumed fully inside the try
        // block below.
        Cursor _cursor = database.query(_stmt);

        List<LessonContent> finalList;
        try {
            // Name-based index lookups shield the mapping from column order in the table. They
            // only require that each named column exists.
            final int _item0_std_id = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
            final int _item1_brch_schl_type = CursorUtil.getColumnIndexOrThrow(_cursor, "brch_schl_type");
            final int _item2_sem_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
            final int _item3_lv_cd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
            final int _item4_g_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
            final int _item5_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
            final int _item6_assignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _item7_content_url = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
            final int _item8_pen_content_url_ = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_content_url");
            final int _item9_topic_title = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_title");
            final int _item10_order_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "order_seq");
            final int _item11_start_date = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _item12_end_date = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _item13_submit_date = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
            final int _item14_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_yn");
            final int _item15_submit_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_seq");

            final int _item16_cjrn_id = CursorUtil.getColumnIndexOrThrow(_cursor, "cjrn_id");
            final int _item17_week_seq = CursorUtil.getColumnIndexOrThrow(_cursor, "week_seq");
            final int _item18_study_data_path = CursorUtil.getColumnIndexOrThrow(_cursor, "study_data_path");

            final int _item19_pen_code = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_code");
            final int _item20_teacher_finish_date = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_finish_date");
            final int _item21_is_close = CursorUtil.getColumnIndexOrThrow(_cursor, "is_close");
            final int _item22_is_teaching = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching");
            final int _item23_is_project_teaching_done = CursorUtil.getColumnIndexOrThrow(_cursor, "is_project_teaching_done");
            final int _item24_is_teaching_request = CursorUtil.getColumnIndexOrThrow(_cursor, "is_teaching_request");
            final int _item25_last_grade = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
            final int _item26_com_div = CursorUtil.getColumnIndexOrThrow(_cursor, "com_div");
            final int _item27_com_ismain = CursorUtil.getColumnIndexOrThrow(_cursor, "com_ismain");
            final int _item28_extra_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_submit_data");


            final int _item29_ar_teachers_pick = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_teachers_pick");
            final int _item30_ar_submit_data = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_data");
            final int _item31_ar_com_id = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_com_id");
            final int _item32_ar_submit_yn = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_submit_yn");
            final int _item33_ar_social_share = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_social_share");

            final int _item34_is_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_term_extend");
            final int _item35_max_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "max_term_extend");
            final int _item36_try_term_extend = CursorUtil.getColumnIndexOrThrow(_cursor, "try_term_extend");

            // Capacity equals the matched row count, so a term with many lessons is loaded in one
            // allocation.
            final List<LessonContent> _result = new ArrayList<>(_cursor.getCount());

            // Walks the cursor once, front to back. It cannot be restarted without re-running the
            // query.
            while (_cursor.moveToNext()) {
                final long _tmp_std_id = _cursor.getLong(_item0_std_id);
                final String _tmp_brch_schl_type = _cursor.getString(_item1_brch_schl_type);
                final long _tmp_sem_id = _cursor.getLong(_item2_sem_id);
                final String _tmp_lv_cd = _cursor.getString(_item3_lv_cd);
                final long _tmp_g_seq = _cursor.getLong(_item4_g_seq);
                final long _tmp_com_id = _cursor.getLong(_item5_com_id);
                final String _tmp_assignment = _cursor.getString(_item6_assignment);
                final String _tmp_content_url = _cursor.getString(_item7_content_url);
                final String _tmp_pen_content_url_ = _cursor.getString(_item8_pen_content_url_);
                final String _tmp_topic_title = _cursor.getString(_item9_topic_title);
                final long _tmp_order_seq = _cursor.getLong(_item10_order_seq);
                final String _tmp_start_date = _cursor.getString(_item11_start_date);
                final String _tmp_end_date = _cursor.getString(_item12_end_date);
                final String _tmp_submit_date = _cursor.getString(_item13_submit_date);
                final String _tmp_submit_yn = _cursor.getString(_item14_submit_yn);
                final String _tmp_submit_seq = _cursor.getString(_item15_submit_seq);
                final long _tmp_cjrn_id = _cursor.getLong(_item16_cjrn_id);
                final long _tmp_week_seq = _cursor.getLong(_item17_week_seq);
                final String _tmp_study_data_path = _cursor.getString(_item18_study_data_path);


                final String _tmp_pen_code = _cursor.getString(_item19_pen_code);
                final String _tmp_teacher_finish_date = _cursor.getString(_item20_teacher_finish_date);
                final String _tmp_is_close = _cursor.getString(_item21_is_close);
                final String _tmp_is_teaching = _cursor.getString(_item22_is_teaching);
                final String _tmp_is_project_teaching_done = _cursor.getString(_item23_is_project_teaching_done);
                final String _tmp_is_teaching_request = _cursor.getString(_item24_is_teaching_request);
                final String _tmp_last_grade = _cursor.getString(_item25_last_grade);
                final String _tmp_com_div = _cursor.getString(_item26_com_div);
                final String _tmp_com_ismain = _cursor.getString(_item27_com_ismain);
                final String _tmp_extra_submit_data = _cursor.getString(_item28_extra_submit_data);


                final String _tmp_ar_teachers_pick = _cursor.getString(_item29_ar_teachers_pick);
                final String _tmp_ar_submit_data = _cursor.getString(_item30_ar_submit_data);
                final long _tmp_ar_com_id = _cursor.getLong(_item31_ar_com_id);
                final String _tmp_ar_submit_yn = _cursor.getString(_item32_ar_submit_yn);
                final String _tmp_ar_social_share = _cursor.getString(_item33_ar_social_share);

                final long _tmp_is_term_extend = _cursor.getLong(_item34_is_term_extend);
                final long _tmp_max_term_extend = _cursor.getLong(_item35_max_term_extend);
                final long _tmp_try_term_extend = _cursor.getLong(_item36_try_term_extend);

                // Positional construction again. Any new column needs matching changes here, in
                // the constructor, and in every other mapping block in this class.
                final LessonContent _item = new LessonContent(_tmp_std_id, _tmp_brch_schl_type, _tmp_sem_id, _tmp_lv_cd, _tmp_g_seq, _tmp_com_id, _tmp_assignment, _tmp_content_url, _tmp_pen_content_url_, _tmp_topic_title, _tmp_order_seq, _tmp_start_date, _tmp_end_date, _tmp_submit_date, _tmp_submit_yn, _tmp_submit_seq, _tmp_cjrn_id, _tmp_week_seq, _tmp_study_data_path, _tmp_pen_code, _tmp_teacher_finish_date, _tmp_is_close, _tmp_is_teaching, _tmp_is_project_teaching_done, _tmp_is_teaching_request, _tmp_last_grade, _tmp_com_div,
                        _tmp_com_ismain, _tmp_extra_submit_data,
                        _tmp_ar_teachers_pick, _tmp_ar_submit_data, _tmp_ar_com_id, _tmp_ar_submit_yn, _tmp_ar_social_share,
                        _tmp_is_term_extend, _tmp_max_term_extend, _tmp_try_term_extend);
                _result.add(_item);
            }
            finalList = _result;
        } finally {
            // Closed in finally so the cursor's memory is freed even on a mapping failure.
            _cursor.close();
            // Released last, after the cursor that was reading through this statement has been
            // closed.
            _stmt.release();
        }

        // Returns all rows for the term and level, or an empty list.
        return finalList;

    }

    // 학기/레벨과 관계없이 펜 코드로 레슨 조회 (다른 레벨의 교재인지 확인할 때 사용)
    public final List<LessonContent> findLessonContentsByPenCode(String std_id, String pen_code) {
        // Filters only on student and pen code, so rows from any term or level can come back,
        // possibly more than one.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM LessonContent WHERE std_id=? AND pen_code=?", 2);
        // Both arguments are bound directly with bindString, with none of the NULL handling the
        // other query methods use.
        _stmt.bindString(1, std_id);
        _stmt.bindString(2, pen_code);
        // Same guard against a blocking query inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        // The cursor is opened before the try block. The finally block below closes it and
        // releases the statement.
        final Cursor c = database.query(_stmt);
        try {
            // Sized from the cursor's row count, as in the other lookups.
            final List<LessonContent> _result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Unlike the other methods, this one resolves every column index again on each
                // row. The indexes are the same every time, so the resulting LessonContent holds
                // the same values that the hoisted-index methods would produce.
                _result.add(new LessonContent(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "std_id")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "brch_schl_type")),
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "sem_id")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "lv_cd")),
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "g_seq")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "com_id")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "assignment")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "content_url")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "pen_content_url")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "topic_title")),
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "order_seq")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "start_date")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "end_date")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "submit_date")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "submit_yn")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "submit_seq")),
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "cjrn_id")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "week_seq")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "study_data_path")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "pen_code")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "teacher_finish_date")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "is_close")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "is_teaching")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "is_project_teaching_done")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "is_teaching_request")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "last_grade")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "com_div")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "com_ismain")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "extra_submit_data")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "ar_teachers_pick")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "ar_submit_data")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "ar_com_id")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "ar_submit_yn")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "ar_social_share")),
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "is_term_extend")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "max_term_extend")),
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "try_term_extend"))));
            }
            // The list is fully built before the finally block runs. Closing the cursor afterwards
            // does not affect the returned objects.
            return _result;
        } finally {
            // Runs after the return value is computed, so the cursor is closed whether the loop
            // finished or threw.
            c.close();
            // Releases the pooled statement on both the normal return path and the exception path.
            _stmt.release();
        }
    }
}

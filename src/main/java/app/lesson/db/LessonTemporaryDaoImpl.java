/*
 * Reads and writes LessonTemporary rows through Room. The constructor builds one insert adapter
 * and one update adapter on the shared RoomDatabase, and upsert combines them: it tries an
 * ignoring insert and falls back to an update when the key already exists. Both queries take a
 * pooled RoomSQLiteQuery, bind their string arguments in placeholder order, map each cursor row by
 * column name into a LessonTemporary, and close the cursor and release the statement in a finally
 * block. queryTemporaryLesson looks up one row by its full key. queryPendingUploads lists rows
 * flagged for upload whose local drawing version is not behind the server's.
 */
package app.lesson.db;

import android.database.Cursor;
import app.lesson.LessonTemporary;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements both DAO interfaces. Their static DefaultImpls.upsert helpers cast the DAO back to
 * this class and use its public database and adapter fields, so those fields must stay public and
 * be set in the constructor.
 */
public final class LessonTemporaryDaoImpl implements LessonTemporaryDao, RecordDao {
   /**
    * The shared Room database; every statement and transaction below runs on it.
    */
   public final RoomDatabase database;

   /**
    * Runs INSERT OR IGNORE, so insertAndReturnId returns -1 when a row with the same key already
    * exists.
    */
   public final LessonTemporaryInsertAdapter insertAdapter;

   /**
    * Runs UPDATE OR ABORT keyed on the same nine columns that queryTemporaryLesson filters on.
    */
   public final LessonTemporaryUpdateAdapter updateAdapter;

   public LessonTemporaryDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new LessonTemporaryInsertAdapter(__db);
      new AtomicBoolean(false);
      this.updateAdapter = new LessonTemporaryUpdateAdapter(__db);
      new AtomicBoolean(false);
   }

   /**
    * Opens an outer transaction around the insert-then-update helper, whose own begin and end
    * calls nest inside it. Only this outer setTransactionSuccessful commits. If the helper throws,
    * the outer transaction ends unmarked and the insert or update is rolled back with it.
    */
   public final void upsert(final LessonTemporary u) {
      database.beginTransaction();
      try {
         LessonTemporaryDao.DefaultImpls.upsert(this, u);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Returns the single row that matches all nine arguments, or null when none matches. Every
    * argument is bound as text, and a null argument binds NULL; because `col = NULL` is never true
    * in SQL, any null argument yields null. The GROUP BY on sub_com_id, which the WHERE clause
    * already fixes, collapses the matches into at most one group.
    */
   public final LessonTemporary queryTemporaryLesson(final String stdId, final String semId, final String lvCd,
                                               final String gSeq, final String mainComId, final String subComId,
                                               final String pageOrderSeq, final String topCorsId,
                                               final String assignment) {
      String _sql = "SELECT * FROM LessonTemporary WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND main_com_id=? AND sub_com_id=? AND page_order_seq=? AND top_cors_id = ? AND assignment=? GROUP BY sub_com_id";
      // The nine placeholders are bound below in SQL order: std_id, sem_id, lv_cd, g_seq,
      // main_com_id, sub_com_id, page_order_seq, top_cors_id, assignment. This is also the
      // parameter order, but not the table's column order, where assignment precedes top_cors_id.
      final int _argCount = 9;
      // acquire takes a statement from Room's shared pool. It must be released in the finally
      // block below so the pool can reuse it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (stdId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, stdId);
      }
      _argIndex = 2;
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
      if (mainComId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, mainComId);
      }
      _argIndex = 6;
      if (subComId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, subComId);
      }
      _argIndex = 7;
      if (pageOrderSeq == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, pageOrderSeq);
      }
      _argIndex = 8;
      if (topCorsId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, topCorsId);
      }
      _argIndex = 9;
      if (assignment == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, assignment);
      }
      // This query blocks the calling thread, so it must not run inside a suspending Room
      // transaction; the assertion throws in that case.
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = database.query(_statement);
      try {
         // Column indexes are looked up by name once per query. getColumnIndexOrThrow fails if the
         // result lacks any of these twenty columns, so a schema change must keep these names.
         final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
         final int _cursorIndexOfStdId = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
         final int _cursorIndexOfSemId = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
         final int _cursorIndexOfLvCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
         final int _cursorIndexOfGSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
         final int _cursorIndexOfMainComId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_com_id");
         final int _cursorIndexOfSubComId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_id");
         final int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
         final int _cursorIndexOfTopCorsId = CursorUtil.getColumnIndexOrThrow(_cursor, "top_cors_id");
         final int _cursorIndexOfSubOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_order_seq");
         final int _cursorIndexOfPageOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "page_order_seq");
         final int _cursorIndexOfOrderSeqName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_seq_name");
         // The variables named PageSeq and PenSeq hold the server and local pen drawing versions,
         // which go to constructor positions 13 and 14.
         final int _cursorIndexOfPageSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "server_pen_drawing_version");
         final int _cursorIndexOfPenSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "local_pen_drawing_version");
         final int _cursorIndexOfServerPenDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "server_pen_drawing_path");
         final int _cursorIndexOfLocalPenDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_pen_drawing_path");
         final int _cursorIndexOfServerCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "server_pen_drawing_create_date");
         final int _cursorIndexOfLocalCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_pen_drawing_create_date");
         final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
         final int _cursorIndexOfUploadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_fail_count");
         final LessonTemporary _result;
         // Only the first row is read; with no row the method returns null rather than throwing.
         if (_cursor.moveToFirst()) {
            final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpStdId = _cursor.getString(_cursorIndexOfStdId);
            final long _tmpSemId;
            _tmpSemId = _cursor.getLong(_cursorIndexOfSemId);
            final String _tmpLvCd = _cursor.getString(_cursorIndexOfLvCd);
            final long _tmpGSeq;
            _tmpGSeq = _cursor.getLong(_cursorIndexOfGSeq);
            final long _tmpMainComId;
            _tmpMainComId = _cursor.getLong(_cursorIndexOfMainComId);
            final long _tmpSubComId;
            _tmpSubComId = _cursor.getLong(_cursorIndexOfSubComId);
            final String _tmpAssignment = _cursor.getString(_cursorIndexOfAssignment);
            final String _tmpTopCorsId = _cursor.getString(_cursorIndexOfTopCorsId);
            final String _tmpSubOrderSeq = _cursor.getString(_cursorIndexOfSubOrderSeq);
            final String _tmpPageOrderSeq = _cursor.getString(_cursorIndexOfPageOrderSeq);
            final String _tmpOrderSeqName = _cursor.getString(_cursorIndexOfOrderSeqName);
            final long _tmpPageSeq;
            _tmpPageSeq = _cursor.getLong(_cursorIndexOfPageSeq);
            final long _tmpPenSeq;
            _tmpPenSeq = _cursor.getLong(_cursorIndexOfPenSeq);
            final String _tmpServerPenDataPath = _cursor.getString(_cursorIndexOfServerPenDataPath);
            final String _tmpLocalPenDataPath = _cursor.getString(_cursorIndexOfLocalPenDataPath);
            final String _tmpServerCreateDate = _cursor.getString(_cursorIndexOfServerCreateDate);
            final String _tmpLocalCreateDate = _cursor.getString(_cursorIndexOfLocalCreateDate);
            final String _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
            final long _tmpUploadFailCount;
            _tmpUploadFailCount = _cursor.getLong(_cursorIndexOfUploadFailCount);
            // Arguments follow the table column order from device_id to upload_fail_count.
            // Swapping two String values here would still compile but would fill the wrong fields.
            _result = new LessonTemporary(_tmpDeviceId,_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpMainComId,_tmpSubComId,_tmpAssignment,_tmpTopCorsId,_tmpSubOrderSeq,_tmpPageOrderSeq,_tmpOrderSeqName,_tmpPageSeq,_tmpPenSeq,_tmpServerPenDataPath,_tmpLocalPenDataPath,_tmpServerCreateDate,_tmpLocalCreateDate,_tmpUpload,_tmpUploadFailCount);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the statement here frees both even when a column
         // lookup throws; the statement must not be used after release.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Lists rows for one student, semester and level whose upload column is "Y", whose server
    * drawing version is at most the local one, and whose upload_fail_count is below 5. Example:
    * server 3 with local 3 is included, server 4 with local 3 is skipped, and a row that has
    * failed 5 times is skipped whatever its versions. Returns an empty list, never null, when
    * nothing matches.
    */
   public final List<LessonTemporary> queryPendingUploads(final String stdId, final String semId,
                                                    final String lvCd) {
      String _sql = "SELECT * FROM LessonTemporary WHERE std_id=? AND sem_id=? AND upload=? AND lv_cd=? AND server_pen_drawing_version <= local_pen_drawing_version AND upload_fail_count < 5";
      final int _argCount = 4;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (stdId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, stdId);
      }
      _argIndex = 2;
      if (semId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, semId);
      }
      _argIndex = 3;
      // The third placeholder is fixed to "Y" rather than taken from the caller, so only rows
      // flagged with exactly that text qualify.
      String upload = "Y";
      _statement.bindString(_argIndex, upload);
      _argIndex = 4;
      // A null lvCd binds NULL, which `lv_cd = NULL` never matches, so the list then comes back
      // empty.
      if (lvCd == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, lvCd);
      }
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = database.query(_statement);
      try {
         final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
         final int _cursorIndexOfStdId = CursorUtil.getColumnIndexOrThrow(_cursor, "std_id");
         final int _cursorIndexOfSemId = CursorUtil.getColumnIndexOrThrow(_cursor, "sem_id");
         final int _cursorIndexOfLvCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lv_cd");
         final int _cursorIndexOfGSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "g_seq");
         final int _cursorIndexOfMainComId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_com_id");
         final int _cursorIndexOfSubComId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_com_id");
         final int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
         final int _cursorIndexOfTopCorsId = CursorUtil.getColumnIndexOrThrow(_cursor, "top_cors_id");
         final int _cursorIndexOfSubOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_order_seq");
         final int _cursorIndexOfPageOrderSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "page_order_seq");
         final int _cursorIndexOfOrderSeqName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_seq_name");
         final int _cursorIndexOfPageSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "server_pen_drawing_version");
         final int _cursorIndexOfPenSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "local_pen_drawing_version");
         final int _cursorIndexOfServerPenDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "server_pen_drawing_path");
         final int _cursorIndexOfLocalPenDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_pen_drawing_path");
         final int _cursorIndexOfServerCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "server_pen_drawing_create_date");
         final int _cursorIndexOfLocalCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_pen_drawing_create_date");
         final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
         final int _cursorIndexOfUploadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_fail_count");
         // The list is sized to the cursor's row count, so it does not grow while it is being
         // filled.
         final List<LessonTemporary> _result = new ArrayList<LessonTemporary>(_cursor.getCount());
         // The cursor starts before the first row, so moveToNext reads each row, including the
         // first, exactly once.
         while (_cursor.moveToNext()) {
            final LessonTemporary _item;
            final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpStdId = _cursor.getString(_cursorIndexOfStdId);
            final long _tmpSemId;
            _tmpSemId = _cursor.getLong(_cursorIndexOfSemId);
            final String _tmpLvCd = _cursor.getString(_cursorIndexOfLvCd);
            final long _tmpGSeq;
            _tmpGSeq = _cursor.getLong(_cursorIndexOfGSeq);
            final long _tmpMainComId;
            _tmpMainComId = _cursor.getLong(_cursorIndexOfMainComId);
            final long _tmpSubComId;
            _tmpSubComId = _cursor.getLong(_cursorIndexOfSubComId);
            final String _tmpAssignment = _cursor.getString(_cursorIndexOfAssignment);
            final String _tmpTopCorsId = _cursor.getString(_cursorIndexOfTopCorsId);
            final String _tmpSubOrderSeq = _cursor.getString(_cursorIndexOfSubOrderSeq);
            final String _tmpPageOrderSeq = _cursor.getString(_cursorIndexOfPageOrderSeq);
            final String _tmpOrderSeqName = _cursor.getString(_cursorIndexOfOrderSeqName);
            final long _tmpPageSeq;
            _tmpPageSeq = _cursor.getLong(_cursorIndexOfPageSeq);
            final long _tmpPenSeq;
            _tmpPenSeq = _cursor.getLong(_cursorIndexOfPenSeq);
            final String _tmpServerPenDataPath = _cursor.getString(_cursorIndexOfServerPenDataPath);
            final String _tmpLocalPenDataPath = _cursor.getString(_cursorIndexOfLocalPenDataPath);
            final String _tmpServerCreateDate = _cursor.getString(_cursorIndexOfServerCreateDate);
            final String _tmpLocalCreateDate = _cursor.getString(_cursorIndexOfLocalCreateDate);
            final String _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
            final long _tmpUploadFailCount;
            _tmpUploadFailCount = _cursor.getLong(_cursorIndexOfUploadFailCount);
            _item = new LessonTemporary(_tmpDeviceId,_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpMainComId,_tmpSubComId,_tmpAssignment,_tmpTopCorsId,_tmpSubOrderSeq,_tmpPageOrderSeq,_tmpOrderSeqName,_tmpPageSeq,_tmpPenSeq,_tmpServerPenDataPath,_tmpLocalPenDataPath,_tmpServerCreateDate,_tmpLocalCreateDate,_tmpUpload,_tmpUploadFailCount);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}

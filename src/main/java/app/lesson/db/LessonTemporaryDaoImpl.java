package app.lesson.db;

import android.database.Cursor;
import app.lesson.LessonTemporary;
import q1.i_2;
import q1.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LessonTemporaryDaoImpl implements LessonTemporaryDao {
   public final i_2 database;

   public final LessonTemporaryInsertAdapter insertAdapter;

   public final LessonTemporaryUpdateAdapter updateAdapter;

   public LessonTemporaryDaoImpl(final i_2 __db) {
      this.database = __db;
      this.insertAdapter = new LessonTemporaryInsertAdapter(__db);
      new AtomicBoolean(false);
      this.updateAdapter = new LessonTemporaryUpdateAdapter(__db);
      new AtomicBoolean(false);
   }

   public final void upsert(final LessonTemporary u) {
      database.c();
      try {
         LessonTemporaryDao.DefaultImpls.upsert(this, u);
         database.l();
      } finally {
         database.g();
      }
   }

   public final LessonTemporary queryTemporaryLesson(final String stdId, final String semId, final String lvCd,
                                               final String gSeq, final String mainComId, final String subComId,
                                               final String pageOrderSeq, final String topCorsId,
                                               final String assignment) {
      String _sql = "SELECT * FROM LessonTemporary WHERE std_id=? AND sem_id=? AND lv_cd=? AND g_seq=? AND main_com_id=? AND sub_com_id=? AND page_order_seq=? AND top_cors_id = ? AND assignment=? GROUP BY sub_com_id";
      final int _argCount = 9;
      final k_2 _statement = k_2.b(_sql, _argCount);
      int _argIndex = 1;
      if (stdId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, stdId);
      }
      _argIndex = 2;
      if (semId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, semId);
      }
      _argIndex = 3;
      if (lvCd == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, lvCd);
      }
      _argIndex = 4;
      if (gSeq == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, gSeq);
      }
      _argIndex = 5;
      if (mainComId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, mainComId);
      }
      _argIndex = 6;
      if (subComId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, subComId);
      }
      _argIndex = 7;
      if (pageOrderSeq == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, pageOrderSeq);
      }
      _argIndex = 8;
      if (topCorsId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, topCorsId);
      }
      _argIndex = 9;
      if (assignment == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, assignment);
      }
      database.b();
      final Cursor _cursor = database.k(_statement);
      try {
         final int _cursorIndexOfDeviceId = g9.h.l(_cursor, "device_id");
         final int _cursorIndexOfStdId = g9.h.l(_cursor, "std_id");
         final int _cursorIndexOfSemId = g9.h.l(_cursor, "sem_id");
         final int _cursorIndexOfLvCd = g9.h.l(_cursor, "lv_cd");
         final int _cursorIndexOfGSeq = g9.h.l(_cursor, "g_seq");
         final int _cursorIndexOfMainComId = g9.h.l(_cursor, "main_com_id");
         final int _cursorIndexOfSubComId = g9.h.l(_cursor, "sub_com_id");
         final int _cursorIndexOfAssignment = g9.h.l(_cursor, "assignment");
         final int _cursorIndexOfTopCorsId = g9.h.l(_cursor, "top_cors_id");
         final int _cursorIndexOfSubOrderSeq = g9.h.l(_cursor, "sub_order_seq");
         final int _cursorIndexOfPageOrderSeq = g9.h.l(_cursor, "page_order_seq");
         final int _cursorIndexOfOrderSeqName = g9.h.l(_cursor, "order_seq_name");
         final int _cursorIndexOfPageSeq = g9.h.l(_cursor, "server_pen_drawing_version");
         final int _cursorIndexOfPenSeq = g9.h.l(_cursor, "local_pen_drawing_version");
         final int _cursorIndexOfServerPenDataPath = g9.h.l(_cursor, "server_pen_drawing_path");
         final int _cursorIndexOfLocalPenDataPath = g9.h.l(_cursor, "local_pen_drawing_path");
         final int _cursorIndexOfServerCreateDate = g9.h.l(_cursor, "server_pen_drawing_create_date");
         final int _cursorIndexOfLocalCreateDate = g9.h.l(_cursor, "local_pen_drawing_create_date");
         final int _cursorIndexOfUpload = g9.h.l(_cursor, "upload");
         final int _cursorIndexOfSyncTime = g9.h.l(_cursor, "upload_fail_count");
         final LessonTemporary _result;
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
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result = new LessonTemporary(_tmpDeviceId,_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpMainComId,_tmpSubComId,_tmpAssignment,_tmpTopCorsId,_tmpSubOrderSeq,_tmpPageOrderSeq,_tmpOrderSeqName,_tmpPageSeq,_tmpPenSeq,_tmpServerPenDataPath,_tmpLocalPenDataPath,_tmpServerCreateDate,_tmpLocalCreateDate,_tmpUpload,_tmpSyncTime);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.h();
      }
   }

   public final List<LessonTemporary> queryPendingUploads(final String stdId, final String semId,
                                                    final String lvCd) {
      String _sql = "SELECT * FROM LessonTemporary WHERE std_id=? AND sem_id=? AND upload=? AND lv_cd=? AND server_pen_drawing_version <= local_pen_drawing_version AND upload_fail_count < 5";
      final int _argCount = 4;
      final k_2 _statement = k_2.b(_sql, _argCount);
      int _argIndex = 1;
      if (stdId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, stdId);
      }
      _argIndex = 2;
      if (semId == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, semId);
      }
      _argIndex = 3;
      String upload = "Y";
      _statement.f(_argIndex, upload);
      _argIndex = 4;
      if (lvCd == null) {
         _statement.e(_argIndex);
      } else {
         _statement.f(_argIndex, lvCd);
      }
      database.b();
      final Cursor _cursor = database.k(_statement);
      try {
         final int _cursorIndexOfDeviceId = g9.h.l(_cursor, "device_id");
         final int _cursorIndexOfStdId = g9.h.l(_cursor, "std_id");
         final int _cursorIndexOfSemId = g9.h.l(_cursor, "sem_id");
         final int _cursorIndexOfLvCd = g9.h.l(_cursor, "lv_cd");
         final int _cursorIndexOfGSeq = g9.h.l(_cursor, "g_seq");
         final int _cursorIndexOfMainComId = g9.h.l(_cursor, "main_com_id");
         final int _cursorIndexOfSubComId = g9.h.l(_cursor, "sub_com_id");
         final int _cursorIndexOfAssignment = g9.h.l(_cursor, "assignment");
         final int _cursorIndexOfTopCorsId = g9.h.l(_cursor, "top_cors_id");
         final int _cursorIndexOfSubOrderSeq = g9.h.l(_cursor, "sub_order_seq");
         final int _cursorIndexOfPageOrderSeq = g9.h.l(_cursor, "page_order_seq");
         final int _cursorIndexOfOrderSeqName = g9.h.l(_cursor, "order_seq_name");
         final int _cursorIndexOfPageSeq = g9.h.l(_cursor, "server_pen_drawing_version");
         final int _cursorIndexOfPenSeq = g9.h.l(_cursor, "local_pen_drawing_version");
         final int _cursorIndexOfServerPenDataPath = g9.h.l(_cursor, "server_pen_drawing_path");
         final int _cursorIndexOfLocalPenDataPath = g9.h.l(_cursor, "local_pen_drawing_path");
         final int _cursorIndexOfServerCreateDate = g9.h.l(_cursor, "server_pen_drawing_create_date");
         final int _cursorIndexOfLocalCreateDate = g9.h.l(_cursor, "local_pen_drawing_create_date");
         final int _cursorIndexOfUpload = g9.h.l(_cursor, "upload");
         final int _cursorIndexOfSyncTime = g9.h.l(_cursor, "upload_fail_count");
         final List<LessonTemporary> _result = new ArrayList<LessonTemporary>(_cursor.getCount());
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
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item = new LessonTemporary(_tmpDeviceId,_tmpStdId,_tmpSemId,_tmpLvCd,_tmpGSeq,_tmpMainComId,_tmpSubComId,_tmpAssignment,_tmpTopCorsId,_tmpSubOrderSeq,_tmpPageOrderSeq,_tmpOrderSeqName,_tmpPageSeq,_tmpPenSeq,_tmpServerPenDataPath,_tmpLocalPenDataPath,_tmpServerCreateDate,_tmpLocalCreateDate,_tmpUpload,_tmpSyncTime);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.h();
      }
   }
}

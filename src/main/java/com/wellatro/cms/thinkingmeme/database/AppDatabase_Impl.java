/*
 * Builds and checks the SQLite schema for seven tables through Room, and hands out DAO objects
 * bound to this database that are created on first use. createOpenHelper wraps a RoomOpenHelper
 * delegate for schema version 6 in a framework open helper. On a new file the delegate's
 * createAllTables makes the tables and writes the identity hash into room_master_table; on open,
 * onOpen stores the handle and starts invalidation tracking; after migrations, validateMigration
 * compares each table on disk with an expected description and throws on a mismatch.
 * clearAllTables empties the same seven tables in one transaction, and createInvalidationTracker
 * watches those names. The six DAO getters lock on this instance and each fills one volatile
 * field.
 */
package com.wellatro.cms.thinkingmeme.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.lesson.db.EntityDao;
import app.lesson.db.LessonComponentDao;
import app.lesson.db.LessonComponentDaoImpl;
import app.lesson.db.LessonContentDao;
import app.lesson.db.LessonContentDaoImpl;
import app.lesson.db.LessonPageDaoImpl;
import app.lesson.db.LessonTemporaryDao;
import app.lesson.db.LessonTemporaryDaoImpl;
import app.lesson.db.UserDaoImpl;
import app.lesson.db.UserLevelDao;
import app.lesson.db.UserLevelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Database object whose own state is the six cached DAO references. mDatabase and mCallbacks, used
 * by the delegate below, are inherited from RoomDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Filled by getSubmitDao on first call. It is volatile so the unlocked read at the start of that
   * getter sees a reference another thread assigned under the lock.
   */
  public volatile UserDaoImpl userDao;

  /**
   * Filled by getExtraDao on first call; volatile for the same unlocked first read as the other
   * DAO fields.
   */
  public volatile UserLevelDaoImpl userLevelDao;

  /**
   * Holds the LessonContentDaoImpl that getComponentDao builds on first call and returns
   * afterwards.
   */
  public volatile LessonContentDaoImpl userDataDao;

  /**
   * Holds the LessonComponentDaoImpl that getPageDao builds on first call and returns afterwards.
   */
  public volatile LessonComponentDaoImpl lessonContentDao;

  /**
   * Holds the LessonPageDaoImpl that getTemporaryDao builds on first call and returns afterwards.
   */
  public volatile LessonPageDaoImpl lessonComponentDao;

  /**
   * Holds the LessonTemporaryDaoImpl that getContentDao builds on first call and returns
   * afterwards.
   */
  public volatile LessonTemporaryDaoImpl lessonPageDao;

  /**
   * Room calls this once while setting up the database, and the returned helper opens the file on
   * first access. The delegate carries version 6, and the two strings after it are the identity
   * hash and the legacy hash that RoomOpenHelper checks against room_master_table when the file is
   * opened.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is what SQLite's user_version is compared with. A lower stored version makes
    // RoomOpenHelper look for migrations from the configuration, and validateMigration then checks
    // their result.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // RoomOpenHelper runs this when the file has no tables yet. Every statement uses IF NOT
      // EXISTS, so running it on a file that already has a table leaves that table and its rows
      // unchanged.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _database) {
        // The cast requires the framework-backed database; any other SupportSQLiteDatabase
        // implementation would throw ClassCastException here.
        final FrameworkSQLiteDatabase _db = (FrameworkSQLiteDatabase) _database;
        // INTEGER PRIMARY KEY AUTOINCREMENT makes std_id the rowid alias. SQLite then assigns ids
        // above any value ever used and does not reuse ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`std_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `std_name` TEXT NOT NULL, `nickname` TEXT NOT NULL, `profile_url` TEXT NOT NULL, `brch_eng_name` TEXT NOT NULL, `guide_video` TEXT NOT NULL, `guide_pdf` TEXT NOT NULL)");
        // A UserLevel row is identified by four columns together. Two rows for the same std_id and
        // sem_id can coexist if top_cors_id or lv_cd differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserLevel` (`std_id` INTEGER NOT NULL, `sem_id` INTEGER NOT NULL, `sem_eng_nm` TEXT NOT NULL, `sem_pos` TEXT NOT NULL, `top_cors_id` INTEGER NOT NULL, `prog` TEXT NOT NULL, `lv_cd` TEXT NOT NULL, `lv_nm` TEXT NOT NULL, `cls_id` INTEGER NOT NULL, `cls_name` TEXT NOT NULL, `cstd_status` TEXT NOT NULL, `cstd_startdate` TEXT NOT NULL, `brch_schl_type` TEXT NOT NULL, `is_active_class` TEXT NOT NULL, `brch_id` TEXT NOT NULL, PRIMARY KEY(`std_id`, `sem_id`, `top_cors_id`, `lv_cd`))");
        // std_id is TEXT here, unlike the INTEGER std_id in User. validateMigration expects TEXT
        // for this table, so both places have to change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserData` (`std_id` TEXT NOT NULL, `g_seq` INTEGER NOT NULL, `sem_id` INTEGER NOT NULL, `topic_progress` INTEGER NOT NULL, PRIMARY KEY(`std_id`, `g_seq`, `sem_id`))");
        // The six-column primary key lets one content row exist per student, semester, level,
        // g_seq, component and assignment. An insert that repeats all six values conflicts with
        // the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonContent` (`std_id` INTEGER NOT NULL, `brch_schl_type` TEXT NOT NULL, `sem_id` INTEGER NOT NULL, `lv_cd` TEXT NOT NULL, `g_seq` INTEGER NOT NULL, `com_id` INTEGER NOT NULL, `assignment` TEXT NOT NULL, `content_url` TEXT NOT NULL, `pen_content_url` TEXT NOT NULL, `topic_title` TEXT NOT NULL, `order_seq` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `submit_date` TEXT NOT NULL, `submit_yn` TEXT NOT NULL, `submit_seq` TEXT NOT NULL, `cjrn_id` INTEGER NOT NULL, `week_seq` INTEGER NOT NULL, `study_data_path` TEXT NOT NULL, `pen_code` TEXT NOT NULL, `teacher_finish_date` TEXT NOT NULL, `is_close` TEXT NOT NULL, `is_teaching` TEXT NOT NULL, `is_project_teaching_done` TEXT NOT NULL, `is_teaching_request` TEXT NOT NULL, `last_grade` TEXT NOT NULL, `com_div` TEXT NOT NULL, `com_ismain` TEXT NOT NULL, `extra_submit_data` TEXT NOT NULL, `ar_teachers_pick` TEXT NOT NULL, `ar_submit_data` TEXT NOT NULL, `ar_com_id` INTEGER NOT NULL, `ar_submit_yn` TEXT NOT NULL, `ar_social_share` TEXT NOT NULL, `is_term_extend` INTEGER NOT NULL, `max_term_extend` INTEGER NOT NULL, `try_term_extend` INTEGER NOT NULL, PRIMARY KEY(`std_id`, `sem_id`, `lv_cd`, `g_seq`, `com_id`, `assignment`))");
        // Same key as LessonContent plus sub_com_id as the seventh column. validateMigration below
        // gives sub_com_id position 7 and assignment position 6 to match this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonComponent` (`std_id` INTEGER NOT NULL, `sem_id` INTEGER NOT NULL, `lv_cd` TEXT NOT NULL, `g_seq` INTEGER NOT NULL, `com_id` INTEGER NOT NULL, `sub_com_id` INTEGER NOT NULL, `assignment` TEXT NOT NULL, `last_grade` TEXT NOT NULL, `esdtl_group_value` TEXT NOT NULL, `sub_submit_yn` TEXT NOT NULL, `sub_submit_date` TEXT NOT NULL, `sub_submit_seq` TEXT NOT NULL, `sub_order_seq` INTEGER NOT NULL, `sub_com_nm` TEXT NOT NULL, `sub_com_type` TEXT NOT NULL, `submit_data` TEXT NOT NULL, `sub_com_order` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `sub_is_close` TEXT NOT NULL, `sub_is_teaching` TEXT NOT NULL, `sub_is_wrong_note` TEXT NOT NULL, `sub_problem_grade` TEXT NOT NULL, `com_div` TEXT NOT NULL, `sub_com_ismain` TEXT NOT NULL, `is_complex_com` TEXT NOT NULL, `com_ismain` TEXT NOT NULL, `extra_submit_data` TEXT NOT NULL, `ar_teachers_pick` TEXT NOT NULL, `ar_submit_data` TEXT NOT NULL, `ar_com_id` INTEGER NOT NULL, `ar_submit_yn` TEXT NOT NULL, `ar_social_share` TEXT NOT NULL, PRIMARY KEY(`std_id`, `sem_id`, `lv_cd`, `g_seq`, `com_id`, `assignment`, `sub_com_id`))");
        // The primary key extends the LessonComponent key with page_lesson_page_seq and
        // pen_page_index, so each sub-component can hold several pages, one per pair of those
        // values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonPage` (`std_id` INTEGER NOT NULL, `sem_id` INTEGER NOT NULL, `lv_cd` TEXT NOT NULL, `g_seq` INTEGER NOT NULL, `com_id` INTEGER NOT NULL, `sub_com_id` INTEGER NOT NULL, `assignment` TEXT NOT NULL, `assignment_value` TEXT NOT NULL, `last_grade` TEXT NOT NULL, `esdtl_group_value` TEXT NOT NULL, `sub_submit_yn` TEXT NOT NULL, `sub_submit_date` TEXT NOT NULL, `sub_submit_seq` TEXT NOT NULL, `sub_order_seq` INTEGER NOT NULL, `sub_com_nm` TEXT NOT NULL, `sub_com_type` TEXT NOT NULL, `sub_com_order` INTEGER NOT NULL, `page_lesson_page_seq` INTEGER NOT NULL, `pen_page_index` INTEGER NOT NULL, `page_order_seq` TEXT NOT NULL, `page_study_time` TEXT NOT NULL, `sub_problem_cnt ` TEXT NOT NULL, `is_double_side_page ` TEXT NOT NULL, `page_submit` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `sub_is_close` TEXT NOT NULL, `sub_is_teaching` TEXT NOT NULL, `sub_is_wrong_note` TEXT NOT NULL, `tip_count` TEXT NOT NULL, `expl_vod` TEXT NOT NULL, `text_answer` TEXT NOT NULL, `q_image` TEXT NOT NULL, `answer_img` TEXT NOT NULL, `answer_sheet` TEXT NOT NULL, `sub_problem_grade` TEXT NOT NULL, `category` TEXT NOT NULL, `com_div` TEXT NOT NULL, `sub_com_ismain` TEXT NOT NULL, `is_complex_com` TEXT NOT NULL, `com_ismain` TEXT NOT NULL, `ar_teachers_pick` TEXT NOT NULL, `ar_submit_data` TEXT NOT NULL, `ar_com_id` INTEGER NOT NULL, `ar_submit_yn` TEXT NOT NULL, `ar_social_share` TEXT NOT NULL, `q_type` TEXT NOT NULL, PRIMARY KEY(`std_id`, `sem_id`, `lv_cd`, `g_seq`, `com_id`, `assignment`, `sub_com_id`, `page_lesson_page_seq`, `pen_page_index`))");
        // device_id is the only column outside both the primary key and the per-student columns.
        // Two devices writing the same key therefore share one row, which the last write
        // determines.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonTemporary` (`device_id` TEXT NOT NULL, `std_id` TEXT NOT NULL, `sem_id` INTEGER NOT NULL, `lv_cd` TEXT NOT NULL, `g_seq` INTEGER NOT NULL, `main_com_id` INTEGER NOT NULL, `sub_com_id` INTEGER NOT NULL, `assignment` TEXT NOT NULL, `top_cors_id` TEXT NOT NULL, `sub_order_seq` TEXT NOT NULL, `page_order_seq` TEXT NOT NULL, `order_seq_name` TEXT NOT NULL, `server_pen_drawing_version` INTEGER NOT NULL, `local_pen_drawing_version` INTEGER NOT NULL, `server_pen_drawing_path` TEXT NOT NULL, `local_pen_drawing_path` TEXT NOT NULL, `server_pen_drawing_create_date` TEXT NOT NULL, `local_pen_drawing_create_date` TEXT NOT NULL, `upload` TEXT NOT NULL, `upload_fail_count` INTEGER NOT NULL, PRIMARY KEY(`std_id`, `sem_id`, `lv_cd`, `g_seq`, `top_cors_id`, `main_com_id`, `assignment`, `sub_com_id`, `page_order_seq`))");
        // Room's bookkeeping table. It holds one row with id 42 that stores the schema identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the identity hash given to RoomOpenHelper. If the two
        // differ when the file is opened, RoomOpenHelper raises an error rather than using a
        // schema it does not recognise.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '215088a8d70297b68fca224f83fa1724')");
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so callbacks registered in
      // the builder see the tables already created.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Every registered callback is told that the database was created.
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback added to the list while this loop
          // runs is not notified on this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any create or migrate step, so the schema is
      // final by then.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first because RoomDatabase methods and the invalidation tracker
        // started on the next line both use mDatabase.
        mDatabase = _db;
        // Sets up change tracking for the seven tables named in createInvalidationTracker. This
        // happens before the user callbacks so that writes made inside onOpen callbacks are
        // tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Callbacks receive the same handle now stored in mDatabase, in the order they were
          // registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS sync triggers so
      // that migration statements do not fire them.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // RoomOpenHelper calls this on a destructive fallback, before createAllTables. This body
      // issues no DROP statements.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
      }

      // Called after migrations to compare each of the seven tables on disk with the schema this
      // class expects. The first mismatch throws IllegalStateException, and the tables after it
      // are not checked.
      @Override
      public final void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo here is the nested wrapper at the end of this class, so the third Column
        // argument is the primary-key position, not a nullability flag. 0 means the column is not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("std_id", new TableInfo.Column("std_id", "INTEGER", 1));
        _columnsUser.put("std_name", new TableInfo.Column("std_name", "TEXT", 0));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", 0));
        _columnsUser.put("profile_url", new TableInfo.Column("profile_url", "TEXT", 0));
        _columnsUser.put("brch_eng_name", new TableInfo.Column("brch_eng_name", "TEXT", 0));
        _columnsUser.put("guide_video", new TableInfo.Column("guide_video", "TEXT", 0));
        _columnsUser.put("guide_pdf", new TableInfo.Column("guide_pdf", "TEXT", 0));
        // These empty sets are passed for form only. The nested TableInfo builds its Room
        // description with its own empty sets, so the expected schema has no foreign keys and no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        // Builds the expected description of User from the seven columns above. std_id at position
        // 1 matches the single-column key in the CREATE statement.
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table through Room's TableInfo.read, which queries SQLite's table
        // metadata for this name. A missing table yields a description with no columns, so the
        // comparison below fails.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // Equality is delegated to Room's TableInfo. A column whose name, type, nullability or key
        // position differs from the expected one makes this branch throw.
        if (! _infoUser.equals(_existingUser)) {
          // The message prints both descriptions, so a failed migration shows the expected and
          // found column lists side by side.
          throw new IllegalStateException("Migration didn't properly handle User(com.wellatro.cms.thinkingmeme.database.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // The capacity of 15 equals the number of UserLevel columns put below.
        final HashMap<String, TableInfo.Column> _columnsUserLevel = new HashMap<String, TableInfo.Column>(15);
        // Key positions 1 to 4 go to std_id, sem_id, top_cors_id and lv_cd, which is the order in
        // the CREATE statement's PRIMARY KEY clause, not the order the columns are declared in.
        _columnsUserLevel.put("std_id", new TableInfo.Column("std_id", "INTEGER", 1));
        _columnsUserLevel.put("sem_id", new TableInfo.Column("sem_id", "INTEGER", 2));
        _columnsUserLevel.put("sem_eng_nm", new TableInfo.Column("sem_eng_nm", "TEXT", 0));
        _columnsUserLevel.put("sem_pos", new TableInfo.Column("sem_pos", "TEXT", 0));
        _columnsUserLevel.put("top_cors_id", new TableInfo.Column("top_cors_id", "INTEGER", 3));
        _columnsUserLevel.put("prog", new TableInfo.Column("prog", "TEXT", 0));
        _columnsUserLevel.put("lv_cd", new TableInfo.Column("lv_cd", "TEXT", 4));
        _columnsUserLevel.put("lv_nm", new TableInfo.Column("lv_nm", "TEXT", 0));
        _columnsUserLevel.put("cls_id", new TableInfo.Column("cls_id", "INTEGER", 0));
        _columnsUserLevel.put("cls_name", new TableInfo.Column("cls_name", "TEXT", 0));
        _columnsUserLevel.put("cstd_status", new TableInfo.Column("cstd_status", "TEXT", 0));
        _columnsUserLevel.put("cstd_startdate", new TableInfo.Column("cstd_startdate", "TEXT", 0));
        _columnsUserLevel.put("brch_schl_type", new TableInfo.Column("brch_schl_type", "TEXT", 0));
        _columnsUserLevel.put("is_active_class", new TableInfo.Column("is_active_class", "TEXT", 0));
        _columnsUserLevel.put("brch_id", new TableInfo.Column("brch_id", "TEXT", 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLevel = new TableInfo("UserLevel", _columnsUserLevel, _foreignKeysUserLevel, _indicesUserLevel);
        final TableInfo _existingUserLevel = TableInfo.read(_db, "UserLevel");
        if (! _infoUserLevel.equals(_existingUserLevel)) {
          throw new IllegalStateException("Migration didn't properly handle UserLevel(com.wellatro.cms.thinkingmeme.database.entity.UserLevel).\n"
                  + " Expected:\n" + _infoUserLevel + "\n"
                  + " Found:\n" + _existingUserLevel);
        }
        // UserData's key is std_id at 1, g_seq at 2, sem_id at 3. std_id is checked as TEXT,
        // matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUserData = new HashMap<String, TableInfo.Column>(4);
        _columnsUserData.put("std_id", new TableInfo.Column("std_id", "TEXT", 1));
        _columnsUserData.put("g_seq", new TableInfo.Column("g_seq", "INTEGER", 2));
        _columnsUserData.put("sem_id", new TableInfo.Column("sem_id", "INTEGER", 3));
        _columnsUserData.put("topic_progress", new TableInfo.Column("topic_progress", "INTEGER", 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserData = new TableInfo("UserData", _columnsUserData, _foreignKeysUserData, _indicesUserData);
        final TableInfo _existingUserData = TableInfo.read(_db, "UserData");
        if (! _infoUserData.equals(_existingUserData)) {
          throw new IllegalStateException("Migration didn't properly handle UserData(com.wellatro.cms.thinkingmeme.database.entity.UserData).\n"
                  + " Expected:\n" + _infoUserData + "\n"
                  + " Found:\n" + _existingUserData);
        }
        // LessonContent has 37 columns; only the six key columns get nonzero positions, 1 to 6 in
        // key order.
        final HashMap<String, TableInfo.Column> _columnsLessonContent = new HashMap<String, TableInfo.Column>(37);
        _columnsLessonContent.put("std_id", new TableInfo.Column("std_id", "INTEGER", 1));
        _columnsLessonContent.put("brch_schl_type", new TableInfo.Column("brch_schl_type", "TEXT", 0));
        _columnsLessonContent.put("sem_id", new TableInfo.Column("sem_id", "INTEGER", 2));
        _columnsLessonContent.put("lv_cd", new TableInfo.Column("lv_cd", "TEXT", 3));
        _columnsLessonContent.put("g_seq", new TableInfo.Column("g_seq", "INTEGER", 4));
        _columnsLessonContent.put("com_id", new TableInfo.Column("com_id", "INTEGER", 5));
        // assignment takes key position 6, the last of the six, because the CREATE statement lists
        // it after com_id.
        _columnsLessonContent.put("assignment", new TableInfo.Column("assignment", "TEXT", 6));
        _columnsLessonContent.put("content_url", new TableInfo.Column("content_url", "TEXT", 0));
        _columnsLessonContent.put("pen_content_url", new TableInfo.Column("pen_content_url", "TEXT", 0));
        _columnsLessonContent.put("topic_title", new TableInfo.Column("topic_title", "TEXT", 0));
        _columnsLessonContent.put("order_seq", new TableInfo.Column("order_seq", "INTEGER", 0));
        _columnsLessonContent.put("start_date", new TableInfo.Column("start_date", "TEXT", 0));
        _columnsLessonContent.put("end_date", new TableInfo.Column("end_date", "TEXT", 0));
        _columnsLessonContent.put("submit_date", new TableInfo.Column("submit_date", "TEXT", 0));
        _columnsLessonContent.put("submit_yn", new TableInfo.Column("submit_yn", "TEXT", 0));
        _columnsLessonContent.put("submit_seq", new TableInfo.Column("submit_seq", "TEXT", 0));
        _columnsLessonContent.put("cjrn_id", new TableInfo.Column("cjrn_id", "INTEGER", 0));
        _columnsLessonContent.put("week_seq", new TableInfo.Column("week_seq", "INTEGER", 0));
        _columnsLessonContent.put("study_data_path", new TableInfo.Column("study_data_path", "TEXT", 0));
        _columnsLessonContent.put("pen_code", new TableInfo.Column("pen_code", "TEXT", 0));
        _columnsLessonContent.put("teacher_finish_date", new TableInfo.Column("teacher_finish_date", "TEXT", 0));
        _columnsLessonContent.put("is_close", new TableInfo.Column("is_close", "TEXT", 0));
        _columnsLessonContent.put("is_teaching", new TableInfo.Column("is_teaching", "TEXT", 0));
        _columnsLessonContent.put("is_project_teaching_done", new TableInfo.Column("is_project_teaching_done", "TEXT", 0));
        _columnsLessonContent.put("is_teaching_request", new TableInfo.Column("is_teaching_request", "TEXT", 0));
        _columnsLessonContent.put("last_grade", new TableInfo.Column("last_grade", "TEXT", 0));
        _columnsLessonContent.put("com_div", new TableInfo.Column("com_div", "TEXT", 0));
        _columnsLessonContent.put("com_ismain", new TableInfo.Column("com_ismain", "TEXT", 0));
        _columnsLessonContent.put("extra_submit_data", new TableInfo.Column("extra_submit_data", "TEXT", 0));
        _columnsLessonContent.put("ar_teachers_pick", new TableInfo.Column("ar_teachers_pick", "TEXT", 0));
        _columnsLessonContent.put("ar_submit_data", new TableInfo.Column("ar_submit_data", "TEXT", 0));
        _columnsLessonContent.put("ar_com_id", new TableInfo.Column("ar_com_id", "INTEGER", 0));
        _columnsLessonContent.put("ar_submit_yn", new TableInfo.Column("ar_submit_yn", "TEXT", 0));
        _columnsLessonContent.put("ar_social_share", new TableInfo.Column("ar_social_share", "TEXT", 0));
        // The three term-extend columns are INTEGER, while most flag-like columns in this table
        // are TEXT. A migration has to keep each type exactly as listed here.
        _columnsLessonContent.put("is_term_extend", new TableInfo.Column("is_term_extend", "INTEGER", 0));
        _columnsLessonContent.put("max_term_extend", new TableInfo.Column("max_term_extend", "INTEGER", 0));
        _columnsLessonContent.put("try_term_extend", new TableInfo.Column("try_term_extend", "INTEGER", 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonContent = new TableInfo("LessonContent", _columnsLessonContent, _foreignKeysLessonContent, _indicesLessonContent);
        final TableInfo _existingLessonContent = TableInfo.read(_db, "LessonContent");
        if (! _infoLessonContent.equals(_existingLessonContent)) {
          throw new IllegalStateException("Migration didn't properly handle LessonContent(com.wellatro.cms.thinkingmeme.database.entity.LessonContent).\n"
                  + " Expected:\n" + _infoLessonContent + "\n"
                  + " Found:\n" + _existingLessonContent);
        }
        // 33 columns; the seven key columns take positions 1 to 7 and the rest take 0.
        final HashMap<String, TableInfo.Column> _columnsLessonComponent = new HashMap<String, TableInfo.Column>(33);
        _columnsLessonComponent.put("std_id", new TableInfo.Column("std_id", "INTEGER", 1));
        _columnsLessonComponent.put("sem_id", new TableInfo.Column("sem_id", "INTEGER", 2));
        _columnsLessonComponent.put("lv_cd", new TableInfo.Column("lv_cd", "TEXT", 3));
        _columnsLessonComponent.put("g_seq", new TableInfo.Column("g_seq", "INTEGER", 4));
        _columnsLessonComponent.put("com_id", new TableInfo.Column("com_id", "INTEGER", 5));
        // sub_com_id is put before assignment in the map but gets position 7. The map order does
        // not matter; only the number has to match the PRIMARY KEY clause.
        _columnsLessonComponent.put("sub_com_id", new TableInfo.Column("sub_com_id", "INTEGER", 7));
        _columnsLessonComponent.put("assignment", new TableInfo.Column("assignment", "TEXT", 6));
        _columnsLessonComponent.put("last_grade", new TableInfo.Column("last_grade", "TEXT", 0));
        _columnsLessonComponent.put("esdtl_group_value", new TableInfo.Column("esdtl_group_value", "TEXT", 0));
        _columnsLessonComponent.put("sub_submit_yn", new TableInfo.Column("sub_submit_yn", "TEXT", 0));
        _columnsLessonComponent.put("sub_submit_date", new TableInfo.Column("sub_submit_date", "TEXT", 0));
        _columnsLessonComponent.put("sub_submit_seq", new TableInfo.Column("sub_submit_seq", "TEXT", 0));
        _columnsLessonComponent.put("sub_order_seq", new TableInfo.Column("sub_order_seq", "INTEGER", 0));
        _columnsLessonComponent.put("sub_com_nm", new TableInfo.Column("sub_com_nm", "TEXT", 0));
        _columnsLessonComponent.put("sub_com_type", new TableInfo.Column("sub_com_type", "TEXT", 0));
        _columnsLessonComponent.put("submit_data", new TableInfo.Column("submit_data", "TEXT", 0));
        _columnsLessonComponent.put("sub_com_order", new TableInfo.Column("sub_com_order", "INTEGER", 0));
        _columnsLessonComponent.put("start_date", new TableInfo.Column("start_date", "TEXT", 0));
        _columnsLessonComponent.put("end_date", new TableInfo.Column("end_date", "TEXT", 0));
        _columnsLessonComponent.put("sub_is_close", new TableInfo.Column("sub_is_close", "TEXT", 0));
        _columnsLessonComponent.put("sub_is_teaching", new TableInfo.Column("sub_is_teaching", "TEXT", 0));
        _columnsLessonComponent.put("sub_is_wrong_note", new TableInfo.Column("sub_is_wrong_note", "TEXT", 0));
        _columnsLessonComponent.put("sub_problem_grade", new TableInfo.Column("sub_problem_grade", "TEXT", 0));
        _columnsLessonComponent.put("com_div", new TableInfo.Column("com_div", "TEXT", 0));
        _columnsLessonComponent.put("sub_com_ismain", new TableInfo.Column("sub_com_ismain", "TEXT", 0));
        _columnsLessonComponent.put("is_complex_com", new TableInfo.Column("is_complex_com", "TEXT", 0));
        _columnsLessonComponent.put("com_ismain", new TableInfo.Column("com_ismain", "TEXT", 0));
        _columnsLessonComponent.put("extra_submit_data", new TableInfo.Column("extra_submit_data", "TEXT", 0));
        _columnsLessonComponent.put("ar_teachers_pick", new TableInfo.Column("ar_teachers_pick", "TEXT", 0));
        _columnsLessonComponent.put("ar_submit_data", new TableInfo.Column("ar_submit_data", "TEXT", 0));
        _columnsLessonComponent.put("ar_com_id", new TableInfo.Column("ar_com_id", "INTEGER", 0));
        _columnsLessonComponent.put("ar_submit_yn", new TableInfo.Column("ar_submit_yn", "TEXT", 0));
        _columnsLessonComponent.put("ar_social_share", new TableInfo.Column("ar_social_share", "TEXT", 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonComponent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonComponent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonComponent = new TableInfo("LessonComponent", _columnsLessonComponent, _foreignKeysLessonComponent, _indicesLessonComponent);
        final TableInfo _existingLessonComponent = TableInfo.read(_db, "LessonComponent");
        if (! _infoLessonComponent.equals(_existingLessonComponent)) {
          throw new IllegalStateException("Migration didn't properly handle LessonComponent(com.wellatro.cms.thinkingmeme.database.entity.LessonComponent).\n"
                  + " Expected:\n" + _infoLessonComponent + "\n"
                  + " Found:\n" + _existingLessonComponent);
        }
        // LessonPage's key has nine columns, so nonzero positions run from 1 to 9 across the puts
        // below.
        final HashMap<String, TableInfo.Column> _columnsLessonPage = new HashMap<String, TableInfo.Column>(47);
        _columnsLessonPage.put("std_id", new TableInfo.Column("std_id", "INTEGER", 1));
        _columnsLessonPage.put("sem_id", new TableInfo.Column("sem_id", "INTEGER", 2));
        _columnsLessonPage.put("lv_cd", new TableInfo.Column("lv_cd", "TEXT", 3));
        _columnsLessonPage.put("g_seq", new TableInfo.Column("g_seq", "INTEGER", 4));
        _columnsLessonPage.put("com_id", new TableInfo.Column("com_id", "INTEGER", 5));
        _columnsLessonPage.put("sub_com_id", new TableInfo.Column("sub_com_id", "INTEGER", 7));
        _columnsLessonPage.put("assignment", new TableInfo.Column("assignment", "TEXT", 6));
        _columnsLessonPage.put("assignment_value", new TableInfo.Column("assignment_value", "TEXT", 0));
        _columnsLessonPage.put("last_grade", new TableInfo.Column("last_grade", "TEXT", 0));
        _columnsLessonPage.put("esdtl_group_value", new TableInfo.Column("esdtl_group_value", "TEXT", 0));
        _columnsLessonPage.put("sub_submit_yn", new TableInfo.Column("sub_submit_yn", "TEXT", 0));
        _columnsLessonPage.put("sub_submit_date", new TableInfo.Column("sub_submit_date", "TEXT", 0));
        _columnsLessonPage.put("sub_submit_seq", new TableInfo.Column("sub_submit_seq", "TEXT", 0));
        _columnsLessonPage.put("sub_order_seq", new TableInfo.Column("sub_order_seq", "INTEGER", 0));
        _columnsLessonPage.put("sub_com_nm", new TableInfo.Column("sub_com_nm", "TEXT", 0));
        _columnsLessonPage.put("sub_com_type", new TableInfo.Column("sub_com_type", "TEXT", 0));
        _columnsLessonPage.put("sub_com_order", new TableInfo.Column("sub_com_order", "INTEGER", 0));
        // page_lesson_page_seq and pen_page_index take key positions 8 and 9, after the seven
        // positions LessonPage shares with LessonComponent.
        _columnsLessonPage.put("page_lesson_page_seq", new TableInfo.Column("page_lesson_page_seq", "INTEGER", 8));
        _columnsLessonPage.put("pen_page_index", new TableInfo.Column("pen_page_index", "INTEGER", 9));
        _columnsLessonPage.put("page_order_seq", new TableInfo.Column("page_order_seq", "TEXT", 0));
        _columnsLessonPage.put("page_study_time", new TableInfo.Column("page_study_time", "TEXT", 0));
        _columnsLessonPage.put("sub_problem_cnt ", new TableInfo.Column("sub_problem_cnt ", "TEXT", 0));
        _columnsLessonPage.put("is_double_side_page ", new TableInfo.Column("is_double_side_page ", "TEXT", 0));
        _columnsLessonPage.put("page_submit", new TableInfo.Column("page_submit", "TEXT", 0));
        _columnsLessonPage.put("start_date", new TableInfo.Column("start_date", "TEXT", 0));
        _columnsLessonPage.put("end_date", new TableInfo.Column("end_date", "TEXT", 0));
        _columnsLessonPage.put("sub_is_close", new TableInfo.Column("sub_is_close", "TEXT", 0));
        _columnsLessonPage.put("sub_is_teaching", new TableInfo.Column("sub_is_teaching", "TEXT", 0));
        _columnsLessonPage.put("sub_is_wrong_note", new TableInfo.Column("sub_is_wrong_note", "TEXT", 0));
        _columnsLessonPage.put("tip_count", new TableInfo.Column("tip_count", "TEXT", 0));
        _columnsLessonPage.put("expl_vod", new TableInfo.Column("expl_vod", "TEXT", 0));
        _columnsLessonPage.put("text_answer", new TableInfo.Column("text_answer", "TEXT", 0));
        _columnsLessonPage.put("q_image", new TableInfo.Column("q_image", "TEXT", 0));
        _columnsLessonPage.put("answer_img", new TableInfo.Column("answer_img", "TEXT", 0));
        _columnsLessonPage.put("answer_sheet", new TableInfo.Column("answer_sheet", "TEXT", 0));
        _columnsLessonPage.put("sub_problem_grade", new TableInfo.Column("sub_problem_grade", "TEXT", 0));
        _columnsLessonPage.put("category", new TableInfo.Column("category", "TEXT", 0));
        _columnsLessonPage.put("com_div", new TableInfo.Column("com_div", "TEXT", 0));
        _columnsLessonPage.put("sub_com_ismain", new TableInfo.Column("sub_com_ismain", "TEXT", 0));
        _columnsLessonPage.put("is_complex_com", new TableInfo.Column("is_complex_com", "TEXT", 0));
        _columnsLessonPage.put("com_ismain", new TableInfo.Column("com_ismain", "TEXT", 0));
        _columnsLessonPage.put("ar_teachers_pick", new TableInfo.Column("ar_teachers_pick", "TEXT", 0));
        _columnsLessonPage.put("ar_submit_data", new TableInfo.Column("ar_submit_data", "TEXT", 0));
        _columnsLessonPage.put("ar_com_id", new TableInfo.Column("ar_com_id", "INTEGER", 0));
        _columnsLessonPage.put("ar_submit_yn", new TableInfo.Column("ar_submit_yn", "TEXT", 0));
        _columnsLessonPage.put("ar_social_share", new TableInfo.Column("ar_social_share", "TEXT", 0));
        _columnsLessonPage.put("q_type", new TableInfo.Column("q_type", "TEXT", 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonPage = new TableInfo("LessonPage", _columnsLessonPage, _foreignKeysLessonPage, _indicesLessonPage);
        final TableInfo _existingLessonPage = TableInfo.read(_db, "LessonPage");
        if (! _infoLessonPage.equals(_existingLessonPage)) {
          throw new IllegalStateException("Migration didn't properly handle LessonPage(com.wellatro.cms.thinkingmeme.database.entity.LessonPage).\n"
                  + " Expected:\n" + _infoLessonPage + "\n"
                  + " Found:\n" + _existingLessonPage);
        }
        // LessonTemporary's key order differs from the column order. For example, top_cors_id is
        // declared ninth but takes key position 5 because the PRIMARY KEY clause lists it fifth.
        final HashMap<String, TableInfo.Column> _columnsLessonTemporary = new HashMap<String, TableInfo.Column>(20);
        // device_id has position 0 because it is not part of the key, even though it is the first
        // column declared.
        _columnsLessonTemporary.put("device_id", new TableInfo.Column("device_id", "TEXT", 0));
        _columnsLessonTemporary.put("std_id", new TableInfo.Column("std_id", "TEXT", 1));
        _columnsLessonTemporary.put("sem_id", new TableInfo.Column("sem_id", "INTEGER", 2));
        _columnsLessonTemporary.put("lv_cd", new TableInfo.Column("lv_cd", "TEXT", 3));
        _columnsLessonTemporary.put("g_seq", new TableInfo.Column("g_seq", "INTEGER", 4));
        _columnsLessonTemporary.put("main_com_id", new TableInfo.Column("main_com_id", "INTEGER", 6));
        _columnsLessonTemporary.put("sub_com_id", new TableInfo.Column("sub_com_id", "INTEGER", 8));
        _columnsLessonTemporary.put("assignment", new TableInfo.Column("assignment", "TEXT", 7));
        _columnsLessonTemporary.put("top_cors_id", new TableInfo.Column("top_cors_id", "TEXT", 5));
        _columnsLessonTemporary.put("sub_order_seq", new TableInfo.Column("sub_order_seq", "TEXT", 0));
        // page_order_seq is the ninth and last key column, while sub_order_seq just above takes 0.
        _columnsLessonTemporary.put("page_order_seq", new TableInfo.Column("page_order_seq", "TEXT", 9));
        _columnsLessonTemporary.put("order_seq_name", new TableInfo.Column("order_seq_name", "TEXT", 0));
        _columnsLessonTemporary.put("server_pen_drawing_version", new TableInfo.Column("server_pen_drawing_version", "INTEGER", 0));
        _columnsLessonTemporary.put("local_pen_drawing_version", new TableInfo.Column("local_pen_drawing_version", "INTEGER", 0));
        _columnsLessonTemporary.put("server_pen_drawing_path", new TableInfo.Column("server_pen_drawing_path", "TEXT", 0));
        _columnsLessonTemporary.put("local_pen_drawing_path", new TableInfo.Column("local_pen_drawing_path", "TEXT", 0));
        _columnsLessonTemporary.put("server_pen_drawing_create_date", new TableInfo.Column("server_pen_drawing_create_date", "TEXT", 0));
        _columnsLessonTemporary.put("local_pen_drawing_create_date", new TableInfo.Column("local_pen_drawing_create_date", "TEXT", 0));
        _columnsLessonTemporary.put("upload", new TableInfo.Column("upload", "TEXT", 0));
        _columnsLessonTemporary.put("upload_fail_count", new TableInfo.Column("upload_fail_count", "INTEGER", 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonTemporary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonTemporary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonTemporary = new TableInfo("LessonTemporary", _columnsLessonTemporary, _foreignKeysLessonTemporary, _indicesLessonTemporary);
        final TableInfo _existingLessonTemporary = TableInfo.read(_db, "LessonTemporary");
        // A mismatch in this last table throws only after the six tables above have passed.
        if (! _infoLessonTemporary.equals(_existingLessonTemporary)) {
          throw new IllegalStateException("Migration didn't properly handle LessonTemporary(com.wellatro.cms.thinkingmeme.database.entity.LessonPageTemporary).\n"
                  + " Expected:\n" + _infoLessonTemporary + "\n"
                  + " Found:\n" + _existingLessonTemporary);
        }
      }
    }, "215088a8d70297b68fca224f83fa1724", "74be751bd2867c44dfb8c0687d068ea4");
    // The context and name come from the configuration that the Room builder produced.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The check sits after the delegate is built but before the framework helper, which needs a
    // context to locate the database file.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // On Android, SQLiteOpenHelper treats a null name as an in-memory database, so a null name
    // from the configuration gives a database that is not stored in a file.
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false, false);
  }

  /**
   * Deletes every row of all seven tables while keeping the tables themselves and
   * room_master_table.
   */
  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread (unless the builder allowed main-thread queries),
    // because the deletes block.
    super.assertNotMainThread();
    // Getting the writable database can open the file, and opening runs the create or migrate path
    // through the delegate above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase's own begin and end, so the invalidation tracker
      // takes part in it.
      super.beginTransaction();
      // The tables have no foreign keys, so the order of deletion does not matter.
      for (String _table : new String[] {"User", "UserLevel", "UserData", "LessonContent", "LessonComponent", "LessonPage", "LessonTemporary"}) {
        // Table names come only from the fixed array above. The backticks quote names such as
        // User.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // If any DELETE throws, this line is skipped and endTransaction rolls back, so either all
      // seven tables are emptied or none are.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction begun above is always closed.
      super.endTransaction();
    }
  }

  /**
   * Room calls this once while setting up the database; onOpen then starts the tracker through
   * internalInitInvalidationTracker.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is an FTS table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views, so no view maps to underlying tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are told about changes only for these seven names; room_master_table is not
    // watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","UserLevel","UserData","LessonContent","LessonComponent","LessonPage","LessonTemporary");
  }

  /**
   * Returns one LessonTemporaryDaoImpl per database instance. The first check skips the lock once
   * the field is set; the check inside synchronized stops a thread that waited for the lock from
   * building a second instance.
   */
  @Override
  public final LessonTemporaryDao getContentDao() {
    if (lessonPageDao != null) {
      return lessonPageDao;
    } else {
      synchronized(this) {
        if(lessonPageDao == null) {
          lessonPageDao = new LessonTemporaryDaoImpl(this);
        }
        return lessonPageDao;
      }
    }
  }

  /**
   * Same lazy pattern, locked on this database instance; the first caller builds the
   * LessonComponentDaoImpl and later callers get that cached object.
   */
  @Override
  public final LessonComponentDao getPageDao() {
    if (lessonContentDao != null) {
      return lessonContentDao;
    } else {
      synchronized(this) {
        if(lessonContentDao == null) {
          lessonContentDao = new LessonComponentDaoImpl(this);
        }
        return lessonContentDao;
      }
    }
  }

  /**
   * Same lazy pattern; the LessonContentDaoImpl created here is returned as EntityDao, so callers
   * see only that interface.
   */
  @Override
  public final EntityDao getComponentDao() {
    if (userDataDao != null) {
      return userDataDao;
    } else {
      synchronized(this) {
        if(userDataDao == null) {
          userDataDao = new LessonContentDaoImpl(this);
        }
        return userDataDao;
      }
    }
  }

  /**
   * Same lazy pattern; builds a LessonPageDaoImpl and returns it as LessonContentDao.
   */
  @Override
  public final LessonContentDao getTemporaryDao() {
    if (lessonComponentDao != null) {
      return lessonComponentDao;
    } else {
      synchronized(this) {
        if(lessonComponentDao == null) {
          lessonComponentDao = new LessonPageDaoImpl(this);
        }
        return lessonComponentDao;
      }
    }
  }

  /**
   * Same lazy pattern. This getter returns the concrete UserDaoImpl type rather than an interface.
   */
  @Override
  public final UserDaoImpl getSubmitDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same lazy pattern; builds a UserLevelDaoImpl and returns it as UserLevelDao.
   */
  @Override
  public final UserLevelDao getExtraDao() {
    if (userLevelDao != null) {
      return userLevelDao;
    } else {
      synchronized(this) {
        if(userLevelDao == null) {
          userLevelDao = new UserLevelDaoImpl(this);
        }
        return userLevelDao;
      }
    }
  }

  // 이 파일은 열을 (이름, 타입, 기본키 위치) 로 적는다: 모든 열이 NOT NULL 이므로 Room 의 TableInfo 에 notNull=true 로 넘긴다
  static final class TableInfo {
    /**
     * Adapts the three-argument form used in validateMigration to Room's Column, fixing notNull to
     * true for every column.
     */
    static final class Column {
      final androidx.room.util.TableInfo.Column column;
      Column(String name, String type, int primaryKeyPosition) {
        column = new androidx.room.util.TableInfo.Column(name, type, true, primaryKeyPosition);
      }
    }
    /**
     * Empty marker types. Instances are accepted in the constructor's sets but not read.
     */
    static final class ForeignKey {}
    static final class Index {}
    /**
     * The Room description that equals, hashCode and toString all delegate to.
     */
    final androidx.room.util.TableInfo info;
    /**
     * The foreignKeys and indices parameters are not used. Room receives new empty sets, so the
     * expected table has no foreign keys and no indices.
     */
    TableInfo(String name, java.util.Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
      final HashMap<String, androidx.room.util.TableInfo.Column> roomColumns = new HashMap<>();
      // Copies each wrapped Room column under the same map key, so the map key, not only the
      // column's own name, is what Room compares.
      for (java.util.Map.Entry<String, Column> entry : columns.entrySet()) roomColumns.put(entry.getKey(), entry.getValue().column);
      info = new androidx.room.util.TableInfo(name, roomColumns, new HashSet<>(), new HashSet<>());
    }
    /**
     * Used by read to wrap a description of an existing table.
     */
    TableInfo(androidx.room.util.TableInfo info) { this.info = info; }
    /**
     * Wraps Room's read of the live table so it can be compared with a description built by the
     * other constructor.
     */
    static TableInfo read(SupportSQLiteDatabase db, String name) { return new TableInfo(androidx.room.util.TableInfo.read(db, name)); }
    /**
     * Two wrappers are equal only when both are this nested type and their Room descriptions are
     * equal; comparing with null returns false.
     */
    @Override public boolean equals(Object o) { return o instanceof TableInfo && info.equals(((TableInfo) o).info); }
    /**
     * Matches equals by hashing the same Room description.
     */
    @Override public int hashCode() { return info.hashCode(); }
    /**
     * Supplies the Expected and Found text in the validateMigration exception messages.
     */
    @Override public String toString() { return info.toString(); }
  }
}

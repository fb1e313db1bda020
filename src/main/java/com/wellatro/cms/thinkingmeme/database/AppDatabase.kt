/*
 * Defines the Room database for lesson data, with the schema upgrades and a single shared
 * instance. Callers reach it through the companion's getDatabase or getInstance. Both go through
 * one DatabaseProvider, which builds the database on first use, registers every Migration object,
 * and caches the result in the companion's instance field. Later calls return that cached object.
 * The DAO getters at the top and the alias methods at the bottom expose the same small set of DAO
 * types under several names, so different names can return the same DAO type.
 */
package com.wellatro.cms.thinkingmeme.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.lesson.db.LessonComponentDao
import app.lesson.db.LessonContentDao
import app.lesson.db.UserLevelDao
import app.lesson.db.EntityDao
import app.lesson.db.UserDaoImpl
import app.lesson.db.LessonTemporaryDao

/**
 * Each DAO type is reachable under more than one name: here, through the default-bodied helpers,
 * and through the aliases at the end of the class.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getContentDao(): LessonTemporaryDao
    /**
     * A non-abstract wrapper over getContentDao, so both names return the same LessonTemporaryDao.
     */
    fun getLessonTemporaryDao(): LessonTemporaryDao = getContentDao()
    abstract fun getPageDao(): LessonComponentDao

    abstract fun getComponentDao(): EntityDao

    abstract fun getTemporaryDao(): LessonContentDao

    abstract fun getSubmitDao(): UserDaoImpl

    abstract fun getExtraDao(): UserLevelDao

    companion object {
        /**
         * Holds the shared database once built and is null before that.
         * DatabaseProvider.getDatabase is the only code shown that reads or writes it.
         */
        var instance: AppDatabase? = null

        /**
         * Adds columns to LessonContent, LessonPage and LessonComponent. SQLite refuses to add a
         * NOT NULL column without a non-null default, so every column gets DEFAULT '' and existing
         * rows read back an empty string.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                android.util.Log.e("", "> Database Migration 1 to 2")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 1에서 2로 업그레이드

                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'com_div' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'com_ismain' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'extra_submit_data' TEXT NOT NULL DEFAULT ''")

                // LessonPage gets a different set from LessonContent: it gains assignment_value,
                // sub_com_ismain and is_complex_com, but not extra_submit_data.
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'com_div' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'assignment_value' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'sub_com_ismain' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'com_ismain' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'is_complex_com' TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'com_div' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'is_complex_com' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'sub_com_ismain' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'com_ismain' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'extra_submit_data' TEXT NOT NULL DEFAULT ''")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 1에서 2로 업그레이드
            }
        }

        /**
         * Adds the same five ar_ columns to all three lesson tables. The text columns default to
         * '' and ar_com_id defaults to 0.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                android.util.Log.e("", "> Database Migration 2 to 3")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 2에서 3로 업그레이드

                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'ar_teachers_pick' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'ar_submit_data' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'ar_submit_yn' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'ar_social_share' TEXT NOT NULL DEFAULT ''")
                // The default is written as the string '0', but the INTEGER affinity stores it as
                // the integer 0 in existing rows.
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'ar_com_id' INTEGER NOT NULL DEFAULT '0'")

                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'ar_teachers_pick' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'ar_submit_data' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'ar_submit_yn' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'ar_social_share' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'ar_com_id' INTEGER NOT NULL DEFAULT '0'")

                // q_type is added to LessonPage only.
                database.execSQL("ALTER TABLE 'LessonPage' ADD COLUMN 'q_type' TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'ar_teachers_pick' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'ar_submit_data' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'ar_submit_yn' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'ar_social_share' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonComponent' ADD COLUMN 'ar_com_id' INTEGER NOT NULL DEFAULT '0'")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 2에서 3로 업그레이드
            }
        }

        /**
         * Creates the LessonTemporary table instead of altering one, so no column defaults are
         * needed. The nine-column primary key means rows that share student, semester, level and
         * the other keys but differ in page_order_seq are separate rows.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                android.util.Log.e("", "> Database Migration 3 to 4")
                database.execSQL("CREATE TABLE LessonTemporary (\n" +
                        "    device_id TEXT NOT NULL,\n" +
                        "    std_id TEXT NOT NULL,\n" +
                        "    sem_id INTEGER NOT NULL,\n" +
                        "    lv_cd TEXT NOT NULL,\n" +
                        "    g_seq INTEGER NOT NULL,\n" +
                        "    main_com_id INTEGER NOT NULL,\n" +
                        "    sub_com_id INTEGER NOT NULL,\n" +
                        "    assignment TEXT NOT NULL,                        \n" +
                        "    top_cors_id TEXT NOT NULL,                        \n" +
                        "    sub_order_seq TEXT NOT NULL,\n" +
                        "    page_order_seq TEXT NOT NULL,\n" +
                        "    order_seq_name TEXT NOT NULL,                        \n" +
                        "    server_pen_drawing_version INTEGER NOT NULL,\n" +
                        "    local_pen_drawing_version INTEGER NOT NULL,                        \n" +
                        "    server_pen_drawing_path TEXT NOT NULL,\n" +
                        "    local_pen_drawing_path TEXT NOT NULL,                        \n" +
                        "    server_pen_drawing_create_date TEXT NOT NULL,\n" +
                        "    local_pen_drawing_create_date TEXT NOT NULL,                        \n" +
                        "    upload TEXT NOT NULL,\n" +
                        "    upload_fail_count INTEGER NOT NULL,\n" +
                        "    PRIMARY KEY (`std_id`, `sem_id`, `lv_cd`, `g_seq`, `top_cors_id`, `main_com_id`, `assignment`, `sub_com_id`, `page_order_seq`)\n" +
                        ")")
                //임시저장 테이블 추가 --> 버전 3에서 4로 업그레이드
            }
        }

        /**
         * Touches only LessonContent, adding two text flags that default to ''.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                android.util.Log.e("", "> Database Migration 4 to 5")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 4에서 5로 업그레이드

                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'is_project_teaching_done' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'is_teaching_request' TEXT NOT NULL DEFAULT ''")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 4에서 5로 업그레이드
            }
        }

        /**
         * Adds three integer columns to LessonContent, each defaulting to 0 for existing rows.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                android.util.Log.e("", "> Database Migration 5 to 6")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 5에서 6으로 업그레이드

                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'is_term_extend' INTEGER NOT NULL DEFAULT '0'")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'max_term_extend' INTEGER NOT NULL DEFAULT '0'")
                database.execSQL("ALTER TABLE 'LessonContent' ADD COLUMN 'try_term_extend' INTEGER NOT NULL DEFAULT '0'")
                //데이터베이스 마이그레이션 --> 컬럼 추가 --> 버전 5에서 6으로 업그레이드
            }
        }

        @JvmField val provider = DatabaseProvider()

        // 호출부가 쓰는 이름
        fun getDatabase(context: Context): AppDatabase = provider.getDatabase(context)
        /**
         * Both names delegate to the same provider, so they return the same cached database.
         */
        fun getInstance(context: Context): AppDatabase = provider.getDatabase(context)
    }

    /**
     * Keeps no state of its own: the cached database lives in the companion's instance field. The
     * lock in getDatabase is the provider object itself, so calls are serialized only when they go
     * through the same provider.
     */
    class DatabaseProvider() {
        fun create(context: Context): AppDatabase = getDatabase(context)
        fun getInstance(context: Context): AppDatabase = getDatabase(context)

        /**
         * Double-checked initialization. The unlocked check returns the cached database cheaply,
         * and the second check inside synchronized stops two threads that both saw null from
         * building two databases. The application context is used so the cached database does not
         * keep a shorter-lived context alive. Every migration is registered, so Room can chain
         * them. For example, if the target version is 6, a file at version 3 runs MIGRATION_3_4,
         * MIGRATION_4_5 and MIGRATION_5_6 in turn.
         */
        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room
                    .databaseBuilder(context.applicationContext, AppDatabase::class.java, "thinking_meme_db.db")
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .build().also {
                        // The result is stored before it is returned, so every later call takes
                        // the unlocked fast path.
                        instance = it
                    }
            }
        }
    }

    // 호출부가 쓰는 DAO 이름
    fun entityDao(): EntityDao = getComponentDao()
    /**
     * componentDao and entityDao both return the EntityDao from getComponentDao.
     */
    fun componentDao(): EntityDao = getComponentDao()
    /**
     * persistentDao and lessonContentDao both return the LessonContentDao from getTemporaryDao.
     */
    fun persistentDao(): LessonContentDao = getTemporaryDao()
    fun lessonContentDao(): LessonContentDao = getTemporaryDao()
    /**
     * lessonComponentDao returns the DAO from getPageDao, whose type is LessonComponentDao.
     */
    fun lessonComponentDao(): LessonComponentDao = getPageDao()
}

/*
 * Binds a UserLevel to an INSERT OR IGNORE statement for the UserLevel table, mapping its fifteen
 * fields to positions 1 to 15 in the same order as the column list.
 */
package app.lesson.db;

import app.lesson.UserLevel;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class UserLevelInsertAdapter extends EntityInsertionAdapter {

    public UserLevelInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE leaves an existing row unchanged and makes the insert return row id -1, which
        // UserLevelDao.UserLevelUpsert checks to decide whether to update; there is no nullif
        // here, so every numeric value, including 0, is stored as given.
        return "INSERT OR IGNORE INTO `UserLevel`(`std_id`,`sem_id`,`sem_eng_nm`,`sem_pos`,`top_cors_id`,`prog`,`lv_cd`,`lv_nm`,`cls_id`,`cls_name`,`cstd_status`,`cstd_startdate`,`brch_schl_type`,`is_active_class`,`brch_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        UserLevel userLevel = (UserLevel) entity;
        // stdId, semId, topCorsId and clsId are bound with bindLong and have no null branch, while
        // every string column binds NULL when its field is null.
        supportSQLiteStatement.bindLong(1, userLevel.stdId);
        supportSQLiteStatement.bindLong(2, userLevel.semId);
        String semEngNm = userLevel.semEngNm;
        if (semEngNm == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, semEngNm);
        }
        String semPos = userLevel.semPos;
        if (semPos == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, semPos);
        }
        // top_cors_id sits between the string columns sem_pos and prog, so the bind order follows
        // the column list rather than grouping by field type.
        supportSQLiteStatement.bindLong(5, userLevel.topCorsId);
        String prog = userLevel.prog;
        if (prog == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, prog);
        }
        String lvCd = userLevel.lvCd;
        if (lvCd == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, lvCd);
        }
        String lvNm = userLevel.lvNm;
        if (lvNm == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, lvNm);
        }
        // cls_id at position 9 is numeric like the other ids, so it is bound directly and cannot
        // be NULL in this statement.
        supportSQLiteStatement.bindLong(9, userLevel.clsId);
        String clsName = userLevel.clsName;
        if (clsName == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, clsName);
        }
        String cstdStatus = userLevel.cstdStatus;
        if (cstdStatus == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, cstdStatus);
        }
        String cstdStartdate = userLevel.cstdStartdate;
        if (cstdStartdate == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, cstdStartdate);
        }
        String brchSchlType = userLevel.brchSchlType;
        if (brchSchlType == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, brchSchlType);
        }
        String isActiveClass = userLevel.isActiveClass;
        if (isActiveClass == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, isActiveClass);
        }
        // brch_id is bound as a string, unlike the numeric ids above, because the field itself is
        // a String.
        String brchId = userLevel.brchId;
        if (brchId == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, brchId);
        }
    }

}

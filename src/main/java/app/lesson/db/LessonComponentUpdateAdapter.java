/*
 * Room update adapter that rewrites every column of a stored LessonComponent, finding the row by
 * seven key columns taken from the same entity. The upsert helper calls it through handle only
 * after an ignored insert, so the row is expected to exist. bind fills 40 placeholders: 33 for the
 * new values and 7 for the match.
 */
package app.lesson.db;

import app.lesson.LessonComponent;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LessonComponentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public LessonComponentUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation undo just this statement and raise an exception, which
    // then escapes the helper's transactions. The key columns also appear in SET with the same
    // values they are matched on, so they stay unchanged.
    return "UPDATE OR ABORT `LessonComponent` SET `std_id` = ?,`sem_id` = ?,`lv_cd` = ?,`g_seq` = ?,`com_id` = ?,`sub_com_id` = ?,`assignment` = ?,`last_grade` = ?,`esdtl_group_value` = ?,`sub_submit_yn` = ?,`sub_submit_date` = ?,`sub_submit_seq` = ?,`sub_order_seq` = ?,`sub_com_nm` = ?,`sub_com_type` = ?,`submit_data` = ?,`sub_com_order` = ?,`start_date` = ?,`end_date` = ?,`sub_is_close` = ?,`sub_is_teaching` = ?,`sub_is_wrong_note` = ?,`sub_problem_grade` = ?,`com_div` = ?,`sub_com_ismain` = ?,`is_complex_com` = ?,`com_ismain` = ?,`extra_submit_data` = ?,`ar_teachers_pick` = ?,`ar_submit_data` = ?,`ar_com_id` = ?,`ar_submit_yn` = ?,`ar_social_share` = ? WHERE `std_id` = ? AND `sem_id` = ? AND `lv_cd` = ? AND `g_seq` = ? AND `com_id` = ? AND `assignment` = ? AND `sub_com_id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    // A non-LessonComponent argument fails with ClassCastException before any binding.
    final LessonComponent entity = (LessonComponent) o;
    statement.bindLong(1, entity.std_id);
    statement.bindLong(2, entity.sem_id);
    if (entity.lv_cd == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.lv_cd);
    }
    statement.bindLong(4, entity.g_seq);
    statement.bindLong(5, entity.com_id);
    statement.bindLong(6, entity.sub_com_id);
    if (entity.assignment == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.assignment);
    }
    if (entity.last_grade == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.last_grade);
    }
    if (entity.esdtl_group_value == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.esdtl_group_value);
    }
    if (entity.sub_submit_yn == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.sub_submit_yn);
    }
    if (entity.sub_submit_date == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.sub_submit_date);
    }
    if (entity.sub_submit_seq == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.sub_submit_seq);
    }
    statement.bindLong(13, entity.sub_order_seq);
    if (entity.sub_com_nm == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.sub_com_nm);
    }
    if (entity.sub_com_type == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.sub_com_type);
    }
    if (entity.submit_data == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, entity.submit_data);
    }
    statement.bindLong(17, entity.sub_com_order);
    if (entity.start_date == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.start_date);
    }
    if (entity.end_date == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.end_date);
    }
    if (entity.sub_is_close == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, entity.sub_is_close);
    }
    if (entity.sub_is_teaching == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, entity.sub_is_teaching);
    }
    if (entity.sub_is_wrong_note == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, entity.sub_is_wrong_note);
    }
    if (entity.sub_problem_grade == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, entity.sub_problem_grade);
    }
    if (entity.com_div == null) {
      statement.bindNull(24);
    } else {
      statement.bindString(24, entity.com_div);
    }
    if (entity.sub_com_ismain == null) {
      statement.bindNull(25);
    } else {
      statement.bindString(25, entity.sub_com_ismain);
    }
    if (entity.is_complex_com == null) {
      statement.bindNull(26);
    } else {
      statement.bindString(26, entity.is_complex_com);
    }
    if (entity.com_ismain == null) {
      statement.bindNull(27);
    } else {
      statement.bindString(27, entity.com_ismain);
    }
    if (entity.extra_submit_data == null) {
      statement.bindNull(28);
    } else {
      statement.bindString(28, entity.extra_submit_data);
    }
    if (entity.ar_teachers_pick == null) {
      statement.bindNull(29);
    } else {
      statement.bindString(29, entity.ar_teachers_pick);
    }
    if (entity.ar_submit_data == null) {
      statement.bindNull(30);
    } else {
      statement.bindString(30, entity.ar_submit_data);
    }
    // ar_com_id is bound as a number at position 31, matching its place in the SET list.
    statement.bindLong(31, entity.ar_com_id);
    if (entity.ar_submit_yn == null) {
      statement.bindNull(32);
    } else {
      statement.bindString(32, entity.ar_submit_yn);
    }
    if (entity.ar_social_share == null) {
      statement.bindNull(33);
    } else {
      statement.bindString(33, entity.ar_social_share);
    }
    // The match values start here; they repeat fields already bound above because each placeholder
    // needs its own binding.
    statement.bindLong(34, entity.std_id);
    statement.bindLong(35, entity.sem_id);
    // A null lv_cd binds NULL, and lv_cd = NULL is never true in SQL, so the update changes no
    // row. Example: an entity with lv_cd null whose insert was ignored is neither inserted nor
    // updated, and the upsert ends having written nothing.
    if (entity.lv_cd == null) {
      statement.bindNull(36);
    } else {
      statement.bindString(36, entity.lv_cd);
    }
    statement.bindLong(37, entity.g_seq);
    statement.bindLong(38, entity.com_id);
    // assignment follows the same rule as lv_cd when null.
    if (entity.assignment == null) {
      statement.bindNull(39);
    } else {
      statement.bindString(39, entity.assignment);
    }
    // sub_com_id comes last because it is the last condition in the WHERE clause, which gives 40
    // bindings for the 40 placeholders.
    statement.bindLong(40, entity.sub_com_id);
  }
}

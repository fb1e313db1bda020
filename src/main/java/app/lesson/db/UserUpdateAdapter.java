/*
 * Binds a User to an UPDATE statement that rewrites every column of the User row whose std_id
 * equals the user's id.
 */
package app.lesson.db;

import app.lesson.User;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public UserUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // Every column is set, std_id included (to the value it already has), so a field that is
        // null on the User clears the stored value rather than keeping it.
        return "UPDATE OR ABORT `User` SET `std_id` = ?,`std_name` = ?,`nickname` = ?,`profile_url` = ?,`brch_eng_name` = ?,`guide_video` = ?,`guide_pdf` = ? WHERE `std_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        User user = (User) entity;
        // Positions 1 to 7 follow the SET list in the same order as UserInsertAdapter.bind, so the
        // two must change together.
        supportSQLiteStatement.bindLong(1, user.userId);
        String stdName = user.stdName;
        if (stdName == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, stdName);
        }
        String nickname = user.nickname;
        if (nickname == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, nickname);
        }
        String profileUrl = user.profileUrl;
        if (profileUrl == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, profileUrl);
        }
        String brchEngName = user.brchEngName;
        if (brchEngName == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, brchEngName);
        }
        String guideVideo = user.guideVideo;
        if (guideVideo == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, guideVideo);
        }
        String guidePdf = user.guidePdf;
        if (guidePdf == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, guidePdf);
        }
        // Position 8 fills WHERE std_id; with userId 42 the row whose std_id is 42 is updated, and
        // if no such row exists nothing changes and nothing is inserted.
        supportSQLiteStatement.bindLong(8, user.userId);
    }

}

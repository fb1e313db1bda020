/*
 * Implements UserLevelDao by holding the Room database together with the UserLevel insert and
 * update adapters built from it, which UserLevelUpsert reads directly.
 */
package app.lesson.db;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class UserLevelDaoImpl implements UserLevelDao {

    public final RoomDatabase db;
    public final UserLevelInsertAdapter insertAdapter;
    public final UserLevelUpdateAdapter updateAdapter;
    public UserLevelDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new UserLevelInsertAdapter(db);
        new AtomicBoolean(false);
        this.updateAdapter = new UserLevelUpdateAdapter(db);
        new AtomicBoolean(false);
    }
}

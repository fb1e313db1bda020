/*
 * Holds the Room database and the insert and update adapters for the User table, each built from
 * that same database, so callers reach all three through one object.
 */
package app.lesson.db;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class UserDaoImpl {

    public final RoomDatabase db;
    public final UserInsertAdapter insertAdapter;
    public final UserUpdateAdapter updateAdapter;
    public UserDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new UserInsertAdapter(db);
        new AtomicBoolean(false);
        this.updateAdapter = new UserUpdateAdapter(db);
        new AtomicBoolean(false);
    }
}

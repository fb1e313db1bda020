package app.lesson.db;

import java.util.concurrent.atomic.AtomicBoolean;

import storage.Database;

public final class UserDaoImpl implements LessonPageDao {

    public final Database db;
    public final UserInsertAdapter insertAdapter;
    public final UserUpdateAdapter updateAdapter;
    public UserDaoImpl(Database db) {
        this.db = db;
        this.insertAdapter = new UserInsertAdapter(db);
        new AtomicBoolean(false);
        this.updateAdapter = new UserUpdateAdapter(db);
        new AtomicBoolean(false);
    }
}

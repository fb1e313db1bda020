/*
 * Adds an upsert helper to UserLevelDao that writes a UserLevel through the insert adapter and, if
 * the insert is ignored, through the update adapter, each step in its own transaction.
 */
package app.lesson.db;

import app.lesson.UserLevel;

public interface UserLevelDao {

    final class UserLevelUpsert {
        // Inserts the row; when the insert was ignored, updates the existing row instead.
        public static void upsert(UserLevelDao dao, UserLevel userLevel) {
            // The cast requires the dao to be a UserLevelDaoImpl; any other implementation throws
            // ClassCastException.
            UserLevelDaoImpl userLevelDaoImpl = (UserLevelDaoImpl) dao;
            userLevelDaoImpl.db.assertNotMainThread();
            userLevelDaoImpl.db.beginTransaction();
            long rowId;
            try {
                rowId = userLevelDaoImpl.insertAdapter.insertAndReturnId(userLevel);
                userLevelDaoImpl.db.setTransactionSuccessful();
            } finally {
                userLevelDaoImpl.db.endTransaction();
            }
            // A row id of -1 means INSERT OR IGNORE skipped the row, so the update runs only then;
            // the insert has already committed, so the two steps are not atomic together.
            if (rowId == -1L) {
                userLevelDaoImpl.db.assertNotMainThread();
                userLevelDaoImpl.db.beginTransaction();
                try {
                    userLevelDaoImpl.updateAdapter.handle(userLevel);
                    userLevelDaoImpl.db.setTransactionSuccessful();
                } finally {
                    userLevelDaoImpl.db.endTransaction();
                }
            }
        }
    }
}

package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Runs database steps inside a transaction. */
public final class DbUtils {
    private DbUtils() {
    }

    /** The step's changes are kept only when it returns without throwing. */
    public static void applyCallback(SQLiteDatabase db, DbCallback callback) {
        db.beginTransaction();
        try {
            callback.apply(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

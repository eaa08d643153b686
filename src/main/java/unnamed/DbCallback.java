package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A step run on an open SQLite database. */
public interface DbCallback {
    void apply(SQLiteDatabase db);
}

package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A driver connection over a database that an open helper has opened. */
public final class HelperConnection implements DriverConnection {
    public final SQLiteDatabase database;

    public HelperConnection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void close() {
        database.close();
    }
}

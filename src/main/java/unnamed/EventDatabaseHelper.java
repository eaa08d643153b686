/*
 * Keeps queued transport events in one table; on any upgrade the table is dropped and made again,
 * so stored events are lost on a version change.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of queued transport events, made at schema version SCHEMA_VERSION. */
public final class EventDatabaseHelper extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 5;

    public EventDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, code INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first matters because onCreate uses IF NOT EXISTS and would otherwise keep the
        // old table's layout.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}

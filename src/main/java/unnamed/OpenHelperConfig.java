package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** An open helper's configuration: the database's name (null in memory) and how to open it. */
public interface OpenHelperConfig {
    String getDatabaseName();

    SQLiteDatabase writableDatabase();
}

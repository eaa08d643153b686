/*
 * Turns the LockedAppsInfo rows into LockedAppEntry objects. loadAll does the query, and getAll
 * only delegates to it. The database is kept as a plain Object and cast to AppDatabase_Impl at
 * each query.
 */
package unnamed;

import android.database.Cursor;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the locked apps (LockedAppsInfo). */
public class LockedAppDao {
    public final Object database;

    public LockedAppDao(Object database) {
        this.database = database;
    }

    /** Every locked app, in the order stored. */
    public List<LockedAppEntry> loadAll() {
        ArrayList<LockedAppEntry> entries = new ArrayList<>();
        // Columns are read by position, so the order Name, Package, isCurrentUser in this SELECT
        // must match the indexes below.
        Cursor cursor = ((AppDatabase_Impl) database).getWritableDatabase()
                .rawQuery("SELECT Name, Package, isCurrentUser FROM LockedAppsInfo ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                LockedAppEntry entry = new LockedAppEntry();
                entry.name = cursor.getString(0);
                entry.packageName = cursor.getString(1);
                // Any stored value other than 0 counts as the current user.
                entry.isCurrentUser = cursor.getInt(2) != 0;
                entries.add(entry);
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return entries;
    }

    public List<LockedAppEntry> getAll() {
        return loadAll();
    }
}

package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * A result (value, or error text in message) of a load (kind 9); a pair of arrays (kind 6); or
 * the gesture settings of GestureDataTable, keyed by gesture name, with the database in primary
 * and db.
 */
public final class MapHolder {
    public final byte kind;
    public Object value;
    public Object message;
    public Object primary;
    public Object db;
    public Object database;

    public MapHolder(Object value, Object message, byte kind) {
        this.kind = kind;
        this.value = value;
        this.message = message;
    }

    public MapHolder(Object database) {
        this.kind = 0;
        this.primary = database;
        this.db = database;
        this.database = database;
    }

    /** The gesture settings stored in GestureDataTable, read again. */
    public synchronized List<SettingsData> getEntries() {
        return new ArrayList<SettingsData>(new SettingsDataStore((AppDatabase_Impl) database).getAll());
    }

    public List<SettingsData> load() {
        return getEntries();
    }

    private SQLiteDatabase writable() {
        return ((AppDatabase_Impl) database).getWritableDatabase();
    }

    public synchronized void insert(SettingsData[] added) {
        SQLiteDatabase db = writable();
        for (SettingsData data : added) {
            db.execSQL("INSERT INTO GestureDataTable (userId, gestureName, appName, Package, Info, gestureActionType,"
                    + " isLocked, isCurrentUser) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {
                    data.userId, data.gestureName, data.appName, data.packageName, data.info,
                    data.gestureActionType, data.isLocked ? 1 : 0, data.isCurrentUser ? 1 : 0});
        }
    }

    public void save(SettingsData[] added) {
        insert(added);
    }

    /** Writes the row of this gesture again, adding it when it is not stored yet. */
    public synchronized void update(SettingsData data) {
        delete(data.gestureName);
        insert(new SettingsData[] {data});
    }

    /** Drops the settings of one gesture. */
    public synchronized void delete(String gestureName) {
        writable().execSQL("DELETE FROM GestureDataTable WHERE gestureName = ?", new Object[] {gestureName});
    }

    public void clear(String gestureName) {
        delete(gestureName);
    }

    /** The same as delete: drops the settings of one gesture. */
    public void remove(String gestureName) {
        delete(gestureName);
    }
}

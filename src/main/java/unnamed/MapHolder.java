package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A result (value, or error text in message) of a load (kind 9); a pair of arrays (kind 6); or a
 * list of gesture settings kept in memory, keyed by name, with the database in primary and db.
 */
public final class MapHolder {
    public final byte kind;
    public Object value;
    public Object message;
    public Object primary;
    public Object db;
    public Object database;
    private final ArrayList<SettingsData> entries = new ArrayList<>();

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

    public synchronized List<SettingsData> getEntries() {
        return new ArrayList<>(entries);
    }

    public synchronized void insert(SettingsData[] added) {
        for (SettingsData data : added) {
            entries.add(data);
        }
    }

    public synchronized void update(SettingsData data) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) == data) {
                return;
            }
        }
        entries.add(data);
    }

    /** Drops the settings of one gesture. */
    public synchronized void delete(String gestureName) {
        entries.removeIf(data -> gestureName.equals(data.gestureName));
    }

    /** Drops the settings of one package. */
    public synchronized void remove(String packageName) {
        entries.removeIf(data -> packageName.equals(data.packageName));
    }
}

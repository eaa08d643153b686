package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The store of events waiting to be uploaded: its database ({@link #b}) and limits ({@link #H}).
 * Reading the events of a destination ({@link #j}) and recording dropped ones ({@link #l}) are
 * left to the store that extends it; this one has none.
 */
public class SQLiteEventStore {
    public final EventStoreConfig H;
    public final SQLiteDatabase database;

    public SQLiteEventStore(SQLiteDatabase database, EventStoreConfig limits) {
        this.database = database;
        this.H = limits;
    }

    public SQLiteDatabase b() {
        return database;
    }

    /** At most limit events stored for the destination, oldest first. */
    public ArrayList<PersistedEvent> j(SQLiteDatabase db, EventDestination destination, int limit) {
        return new ArrayList<>();
    }

    /** Records that count events of the log source were dropped for the reason. */
    public void l(long count, Object reason, String logSource) {
    }

    /** The ids as an SQL list, such as "(1,2,3)". */
    public static String q(Iterable<Long> ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<Long> it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }
}

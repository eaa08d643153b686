package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The store of analytics events waiting to be sent, kept in the metadata holder's database within
 * its limits. runGuarded runs a unit of work inside one database transaction.
 */
public final class EventRepository {
    public final EventClock clock;
    public final UptimeClock uptimeClock;
    public final EventLimit limit;
    public final MetadataHolder metadata;
    public final InstanceProvider packageName;

    public EventRepository(EventClock clock, UptimeClock uptimeClock, EventLimit limit, MetadataHolder metadata,
                           InstanceProvider packageName) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.limit = limit;
        this.metadata = metadata;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDatabase() {
        return metadata.getWritableDatabase();
    }

    public Object runGuarded(Object work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = null;
            if (work instanceof QueuedTask) {
                result = ((QueuedTask) work).run();
            } else if (work instanceof Runnable) {
                ((Runnable) work).run();
            }
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}

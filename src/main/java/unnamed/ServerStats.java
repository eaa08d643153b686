/*
 * Tracks FTP server activity as shared mutable counters: startTime is the Date this object was
 * created, and the rest are AtomicInteger or AtomicLong values typed as Object, so callers must
 * cast them before reading or updating.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** The FTP server's statistics since it started. */
public class ServerStats {
    public final Object startTime = new Date();
    public final Object uploadCount = new AtomicInteger();
    public final Object downloadCount = new AtomicInteger();
    public final Object deleteCount = new AtomicInteger();
    /**
     * Byte totals use AtomicLong, which holds sums past the int limit of about 2 GiB.
     */
    public final Object uploadBytes = new AtomicLong();
    public final Object downloadBytes = new AtomicLong();
    public final Object dirCreateCount = new AtomicInteger();
    public final Object dirRemoveCount = new AtomicInteger();
    public final Object currentLogins = new AtomicInteger();
    public final Object totalLogins = new AtomicInteger();
    public final Object currentAnonymousLogins = new AtomicInteger();
    public final Object totalAnonymousLogins = new AtomicInteger();
    public final Object currentConnections = new AtomicInteger();
    public final Object totalConnections = new AtomicInteger();
}

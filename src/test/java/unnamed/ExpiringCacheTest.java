/*
 * Checks that the cleaner drops entries untouched for more than 60000 ms and that a get refreshes
 * an entry's time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExpiringCacheTest {

    @Test
    public void entriesUntouchedForAMinuteAreCleanedAndReadsKeepThemAlive() throws Exception {
        ExpiringCache cache = new ExpiringCache();
        cache.put("old", "a");
        cache.put("used", "b");
        ExpiringValue used = (ExpiringValue) cache.cache.get("used");
        long start = System.currentTimeMillis();
        // a read refreshes the entry's access time, so only the other entry is past the minute
        Thread.sleep(5);
        cache.get("used");
        // After the sleep and get, expiryTime holds the read time rather than a deadline, so it
        // exceeds start.
        long readAt = used.expiryTime;
        assertTrue(readAt > start);

        cache.cleaner.clean(readAt + 60000L);
        assertFalse(cache.containsKey("old"));
        assertTrue(cache.containsKey("used"));

        // At exactly 60000 ms past the read "used" survives; one millisecond more removes it.
        cache.cleaner.clean(readAt + 60001L);
        assertEquals(0, cache.size());
    }
}

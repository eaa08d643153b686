/*
 * A kind field picks between two forms that share one class. The first form wraps a LinkedHashMap
 * for get and put. The second form holds only start times and is run to log a duration.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kind 0 is a least-recently-used cache holding at most maxSize entries. The other form is told
 * when a barcode scan it timed has finished, and logs how long it took.
 */
public final class TimedCache implements Runnable {

    public final byte kind;
    public final long maxSize;
    public final Object gate;
    public final long startElapsed;
    public final long startTime;
    private final LinkedHashMap<Object, Object> entries;

    public TimedCache(long maxSize, byte kind) {
        this.kind = kind;
        this.maxSize = maxSize;
        this.gate = null;
        this.startElapsed = 0;
        this.startTime = 0;
        // The true argument puts the map in access order, so get and put move an entry to the end.
        // After each put, the eldest, least recently used entry is dropped once the size exceeds
        // maxSize. With maxSize 2, putting a third key evicts whichever of the first two was
        // touched last earliest.
        this.entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > TimedCache.this.maxSize;
            }
        };
    }

    /**
     * This form keeps no map. Its kind is 1 and maxSize is 0.
     */
    public TimedCache(MorseGate gate, long startElapsed, long startTime) {
        this.kind = 1;
        this.maxSize = 0;
        this.gate = gate;
        this.startElapsed = startElapsed;
        this.startTime = startTime;
        this.entries = null;
    }

    public Object get(DigestInput key) {
        return this.entries.get(key);
    }

    public Object put(DigestInput key, String value) {
        return this.entries.put(key, value);
    }

    @Override
    public void run() {
        // The logged time is the elapsed-realtime clock now minus startElapsed, in milliseconds,
        // so it is not affected by wall-clock changes.
        Log.d("BarcodeScanning", "Scan finished after " + (SystemClock.elapsedRealtime() - this.startElapsed) + " ms");
    }
}

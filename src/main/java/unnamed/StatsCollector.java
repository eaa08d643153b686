/*
 * Holds image-cache counters and sizes and produces StatsSnapshot copies of them. The constructor
 * starts a background HandlerThread and builds a StatsHandler on its looper with a reference back
 * to this collector. snapshot reads the cache's size and maximum size from cache.target, along
 * with every counter and a timestamp.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

public final class StatsCollector {
    public final DispatchHandler cache;
    public long cacheHits;
    public long cacheMisses;
    public long averageOriginalBitmapSize;
    public long totalDownloadSize;
    public final StatsHandler handler;
    public int originalBitmapCount;
    public long averageDownloadSize;
    public long averageTransformedBitmapSize;
    public int downloadCount;
    public int transformedBitmapCount;
    public long totalOriginalBitmapSize;
    public long totalTransformedBitmapSize;

    public StatsCollector(DispatchHandler cache) {
        this.cache = cache;
        // Priority 10 is the Android background thread priority, keeping stats work below the UI
        // thread.
        HandlerThread handlerThread = new HandlerThread("Picasso-Stats", 10);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        StringBuilder sharedBuilder = MainThreadKeyBuilder.a;
        ImageLoadHandler looperHandler = new ImageLoadHandler(looper, (byte) 1, false);

        // An empty message is posted to an ImageLoadHandler on the same looper, one second after
        // construction.
        looperHandler.sendMessageDelayed(looperHandler.obtainMessage(), 1000L);
        StatsHandler statsHandler = new StatsHandler(handlerThread.getLooper(), this, (byte) 2);
        this.handler = statsHandler;
    }

    public final StatsSnapshot snapshot() {
        // cache.target is cast to ImageLoadLogger, so any other type there throws
        // ClassCastException. The timestamp is taken at call time.
        return new StatsSnapshot(((ImageLoadLogger) cache.target).maxSize(), ((ImageLoadLogger) cache.target).size(), cacheHits, cacheMisses, totalDownloadSize, totalOriginalBitmapSize, totalTransformedBitmapSize, averageDownloadSize, averageOriginalBitmapSize, averageTransformedBitmapSize, downloadCount, originalBitmapCount, transformedBitmapCount, System.currentTimeMillis());
    }
}

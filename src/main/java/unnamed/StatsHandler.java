package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler that updates an image loader's statistics (kind 2) on their own thread: 0 a cache
 * hit, 1 a cache miss, 2 a decoded bitmap of arg1 bytes, 3 a transformed one, 4 a download of
 * obj (a Long) bytes; each size also updates its average.
 */
public final class StatsHandler extends Handler {
    public final StatsCollector stats;
    public final byte kind;

    public StatsHandler(Looper looper, StatsCollector stats, byte kind) {
        super(looper);
        this.stats = stats;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        StatsCollector stats = this.stats;
        switch (message.what) {
            case 0:
                stats.cacheHits++;
                return;
            case 1:
                stats.cacheMisses++;
                return;
            case 2:
                stats.originalBitmapCount++;
                stats.totalOriginalBitmapSize += message.arg1;
                stats.averageOriginalBitmapSize = stats.totalOriginalBitmapSize / stats.originalBitmapCount;
                return;
            case 3:
                stats.transformedBitmapCount++;
                stats.totalTransformedBitmapSize += message.arg1;
                stats.averageTransformedBitmapSize = stats.totalTransformedBitmapSize / stats.transformedBitmapCount;
                return;
            case 4:
                stats.downloadCount++;
                stats.totalDownloadSize += (Long) message.obj;
                stats.averageDownloadSize = stats.totalDownloadSize / stats.downloadCount;
                return;
            default:
                throw new AssertionError("Unhandled stats message." + message.what);
        }
    }
}

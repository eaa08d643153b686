/*
 * Holds one image-loader statistics reading as fourteen final fields. The constructor copies each
 * argument into the field of the same name and computes nothing, so the counts, totals and
 * averages are taken exactly as the caller measured them. Once built, a snapshot cannot change.
 */
package unnamed;

/** A snapshot of an image loader's statistics: its memory cache, downloads and decoded bitmaps, and when it was taken. */
public final class StatsSnapshot {
    public final int maxSize;
    public final int size;
    public final long cacheHits;
    public final long cacheMisses;
    public final long totalDownloadSize;
    public final long totalOriginalBitmapSize;
    public final long totalTransformedBitmapSize;
    /**
     * The averages are stored, not derived from the totals and counts here, so a caller must pass
     * values that agree with each other.
     */
    public final long averageDownloadSize;
    public final long averageOriginalBitmapSize;
    public final long averageTransformedBitmapSize;
    public final int downloadCount;
    public final int originalBitmapCount;
    public final int transformedBitmapCount;
    public final long timeStamp;

    /**
     * Ten of the parameters are long or int and sit next to each other, so two arguments passed in
     * the wrong order still compile and are silently stored in the wrong fields.
     */
    public StatsSnapshot(int maxSize, int size, long cacheHits, long cacheMisses, long totalDownloadSize,
            long totalOriginalBitmapSize, long totalTransformedBitmapSize, long averageDownloadSize,
            long averageOriginalBitmapSize, long averageTransformedBitmapSize, int downloadCount,
            int originalBitmapCount, int transformedBitmapCount, long timeStamp) {
        this.maxSize = maxSize;
        this.size = size;
        this.cacheHits = cacheHits;
        this.cacheMisses = cacheMisses;
        this.totalDownloadSize = totalDownloadSize;
        this.totalOriginalBitmapSize = totalOriginalBitmapSize;
        this.totalTransformedBitmapSize = totalTransformedBitmapSize;
        this.averageDownloadSize = averageDownloadSize;
        this.averageOriginalBitmapSize = averageOriginalBitmapSize;
        this.averageTransformedBitmapSize = averageTransformedBitmapSize;
        this.downloadCount = downloadCount;
        this.originalBitmapCount = originalBitmapCount;
        this.transformedBitmapCount = transformedBitmapCount;
        this.timeStamp = timeStamp;
    }
}

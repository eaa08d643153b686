package unnamed;

/** Tracks which of a list of buckets holds the current value. */
public interface BucketTracker {
    /** Whether neither the bucket nor the value changed since the last call; records both. */
    boolean advanceTo(float fraction);

    Bucket getCurrentBucket();

    /** Whether the value calls for the bucket to be chosen again. */
    boolean needsReselect(float fraction);

    float getMaxValue();

    float getMinValue();

    boolean isEmpty();
}

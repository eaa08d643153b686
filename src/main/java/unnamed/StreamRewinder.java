package unnamed;

/** Hands out a stream reset to its start each time, and releases it once no longer needed. */
public interface StreamRewinder {
    Object rewind();

    void cleanup();
}

package unnamed;

/** A sink that throws every byte away: the buffer is skipped past what was written. */
public final class DiscardingSink implements RawSink {

    public void G(long byteCount, SegmentedBuffer source) {
        source.P(byteCount);
    }

    public void flush() {
    }

    public void close() {
    }
}

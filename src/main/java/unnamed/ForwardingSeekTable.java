/*
 * Wraps another SeekTable and passes duration, seek-point, live and seekable queries to it
 * unchanged; subclasses may override the duration and seek-point methods, while isLive and
 * isSeekable are final.
 */
package unnamed;

public abstract class ForwardingSeekTable implements SeekTable {
    public final SeekTable delegate;

    @Override
    public long getDurationUs() {
        return delegate.getDurationUs();
    }

    public ForwardingSeekTable(SeekTable seekTable) {
        delegate = seekTable;
    }

    @Override
    public SeekPointPair getSeekPoints(long j) {
        return delegate.getSeekPoints(j);
    }

    @Override
    public final boolean isLive() {
        return delegate.isLive();
    }

    @Override
    public final boolean isSeekable() {
        return delegate.isSeekable();
    }
}

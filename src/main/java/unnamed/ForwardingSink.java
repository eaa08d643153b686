package unnamed;

import java.io.IOException;

/** A byte sink that hands everything on to the sink it wraps (E). */
public abstract class ForwardingSink implements RawSink {
    public final RawSink E;

    protected ForwardingSink(RawSink delegate) {
        this.E = delegate;
    }

    @Override
    public void G(long byteCount, SegmentedBuffer source) throws IOException {
        E.G(byteCount, source);
    }

    @Override
    public void flush() throws IOException {
        E.flush();
    }

    @Override
    public void close() throws IOException {
        E.close();
    }
}

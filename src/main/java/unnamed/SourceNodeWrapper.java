package unnamed;

import java.io.IOException;

/** A byte source that reads from another; subclasses add to it. */
public abstract class SourceNodeWrapper implements ByteSource {
    public final ByteSource delegate;

    public SourceNodeWrapper(ByteSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}

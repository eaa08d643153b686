/*
 * Wraps another ByteSource and forwards each read unchanged until close. After close, reads throw
 * IllegalStateException, and a repeated close does nothing, so the wrapped source is closed once.
 */
package unnamed;

import java.io.IOException;

/** A byte source read through a buffer. */
public final class BufferedByteSource implements ByteSource {

    public final ByteSource source;
    public boolean closed;

    public BufferedByteSource(ByteSource source) {
        this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        return this.source.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            this.source.close();
        }
    }
}

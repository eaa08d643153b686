/*
 * Wraps a byte source so that reads of a response body are counted against the expected length.
 * The exchange is told once when the body ends, overruns or fails. Both read and close pass their
 * outcome through complete, which notifies the exchange only the first time.
 */
package unnamed;

import java.io.IOException;

/**
 * A response body read through its exchange: it counts the bytes, and tells the exchange when the
 * body is complete or failed.
 */
public final class BodySource implements ByteSource {

    public final Holder exchange;
    public final ByteSource delegate;
    public final long contentLength;
    public long bytesReceived;
    public boolean completed;
    public boolean closed;

    public BodySource(Holder exchange, ByteSource delegate, long contentLength, boolean completed) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.completed = completed;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        try {
            long read = this.delegate.read(sink, byteCount);
            if (read == -1) {
                complete(null);
                return -1;
            }
            this.bytesReceived += read;
            // A length of -1 means the length is unknown, so no bound is checked. The
            // ProtocolException thrown here is an IOException, so the catch below routes it
            // through complete as well.
            if (this.contentLength != -1 && this.bytesReceived > this.contentLength) {
                throw new java.net.ProtocolException("expected " + this.contentLength + " bytes but received " + this.bytesReceived);
            }
            if (this.bytesReceived == this.contentLength) {
                complete(null);
            }
            return read;
        } catch (IOException e) {
            throw complete(e);
        }
    }

    /**
     * Only the first call reaches finishStream; later calls, or a source built with completed
     * true, hand back the error unchanged. Callers throw whatever is returned.
     */
    private IOException complete(IOException error) {
        if (this.completed) {
            return error;
        }
        this.completed = true;
        return Holder.finishStream(this.exchange, true, error, 0);
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            this.delegate.close();
            complete(null);
        } catch (IOException e) {
            throw complete(e);
        }
    }
}

/*
 * Sink wrapper that forwards writes, flushes and closes to its delegate. The first IOException is
 * caught and passed to the error handler instead of being thrown. After that, writes only consume
 * the source bytes and flushes do nothing.
 */
package unnamed;

import java.io.IOException;

public final class ErrorTolerantWriter extends ForwardingSink {
    /**
     * Set by any caught IOException and never cleared again.
     */
    public boolean hasFailed;
    public final UnaryFunction errorHandler;

    public ErrorTolerantWriter(RawSink delegate, UnaryFunction errorHandler) {
        super(delegate);
        this.errorHandler = errorHandler;
    }

    @Override
    public final void G(long byteCount, SegmentedBuffer source) {
        // After a failure the data is discarded instead of written.
        if (this.hasFailed) {
            source.P(byteCount);
            return;
        }
        try {
            E.G(byteCount, source);
        } catch (IOException e) {
            this.hasFailed = true;
            this.errorHandler.g(e);
        }
    }

    @Override
    public final void close() {
        try {
            // Unlike writes and flushes, close is still tried after a failure; a new IOException
            // goes to the handler again.
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            this.errorHandler.g(e);
        }
    }

    @Override
    public final void flush() {
        if (this.hasFailed) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            this.errorHandler.g(e);
        }
    }
}

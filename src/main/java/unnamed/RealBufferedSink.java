/*
 * Collects writes in an in-memory Buffer and forwards them to a wrapped Sink. After each write,
 * emitCompleteSegments passes on everything except a partly filled, writable tail segment, so
 * small writes gather before reaching the sink. flush forwards all buffered bytes and flushes the
 * sink. close forwards the rest, closes the sink and marks this object closed, after which the
 * write methods fail through Logger2.failState.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    public final Sink sink;
    public boolean closed;
    public final Buffer buffer;

    /**
     * Generic erasure lets the cast pass unchecked, so any Throwable, checked or not, escapes a
     * method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Counts the bytes in segments that can no longer take writes and hands that many to the
     * sink's G; an empty buffer hands off nothing.
     */
    public final BufferedSink emitCompleteSegments() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            long count = buffer.size;
            if (count == 0L) {
                count = 0L;
            } else {
                Segment tail = buffer.head.prev;
                int limit = tail.limit;
                // A writable tail segment that is not full stays buffered
                if (limit < 8192 && tail.owner) {
                    // For a buffer of 10000 bytes whose tail holds 1808 bytes from pos 0, 8192
                    // bytes are handed off and the 1808 stay buffered.
                    count -= (long) (limit - tail.pos);
                }
            }

            if (count > 0L) {
                this.sink.G(count, buffer);
            }

            return this;
        } else {
            Logger2.failState("closed");
            return null;
        }
    }

    @Override
    public final boolean isOpen() {
        return this.closed ^ true;
    }

    /**
     * Hands the arguments to the buffer's G, then emits complete segments; after close it fails
     * instead.
     */
    @Override
    public final void G(long byteCount, Buffer source) {
        if (!this.closed) {
            this.buffer.G(byteCount, source);
            this.emitCompleteSegments();
        } else {
            Logger2.failState("closed");
        }
    }

    /**
     * Each step runs even if an earlier one throws, and the first failure is rethrown after closed
     * is set, so a second close does nothing.
     */
    @Override
    public final void close() {
        try {
            Sink sink = this.sink;
            if (!this.closed) {
                Throwable failure;
                try {
                    Buffer buffer = this.buffer;
                    long size = buffer.size;
                    if (size > 0L) {
                        sink.G(size, buffer);
                    }
                    failure = null;
                } catch (Throwable e) {
                    failure = e;
                }

                try {
                    // The sink is closed even when handing off the buffered bytes failed; a close
                    // failure is kept only if nothing failed earlier.
                    sink.close();
                } catch (Throwable e) {
                    if (failure == null) {
                        failure = e;
                    }
                }

                this.closed = true;
                if (failure != null) {
                    throw failure;
                }
            }
        } catch (Throwable thrown) {
            // Rethrow without declaring checked exceptions
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final BufferedSink writeByte(int value) {
        if (!this.closed) {
            this.buffer.V(value);
            this.emitCompleteSegments();
            return this;
        } else {
            Logger2.failState("closed");
            return null;
        }
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final BufferedSink K(long value) {
        if (!this.closed) {
            this.buffer.W(value);
            this.emitCompleteSegments();
            return this;
        } else {
            Logger2.failState("closed");
            return null;
        }
    }

    @Override
    public final int write(ByteBuffer source) {
        if (!this.closed) {
            int written = this.buffer.write(source);
            this.emitCompleteSegments();
            return written;
        } else {
            Logger2.failState("closed");
            return 0;
        }
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        if (!this.closed) {
            this.buffer.Z(string);
            this.emitCompleteSegments();
            return this;
        } else {
            Logger2.failState("closed");
            return null;
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            long size = buffer.size;
            Sink sink = this.sink;
            if (size > 0L) {
                sink.G(size, buffer);
            }

            // Unlike emitCompleteSegments, this hands off the partial tail segment too before
            // flushing the sink.
            sink.flush();
        } else {
            Logger2.failState("closed");
        }
    }

    public final BufferedSink g(int value) {
        if (!this.closed) {
            this.buffer.Y(value);
            this.emitCompleteSegments();
            return this;
        } else {
            Logger2.failState("closed");
            return null;
        }
    }

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
        this.buffer = new Buffer();
    }
}

/*
 * Adapts an InputStream as a RawSource. Each read call checks the timeout, then copies at most the
 * free space of the sink's tail segment straight into its array. It returns the byte count, or -1
 * at end of stream. close closes the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements RawSource {

    public final InputStream input;

    public final IoTimeout timeout;

    public InputStreamSource(InputStream stream, IoTimeout timeout) {
        this.input = stream;
        this.timeout = timeout;
    }

    @Override
    public final long A(long byteCount, SegmentedBuffer sink) {
        // A zero request returns at once, before the timeout check and without asking the sink for
        // a segment.
        if (byteCount == 0) {
            return 0;
        }
        AssertionError assertionError;
        // A negative count is reported through Logger2.g, and the method still returns 0 rather
        // than throwing.
        if (byteCount < 0) {
            Logger2.g(FileNames.s(byteCount, "byteCount < 0: "));
            return 0;
        } else {
            try {
                timeout.f();
                RingSegment tail = sink.R(1);
                // Caps the read at the segment's 8192-byte capacity. For example, with tail.c at
                // 8000 and a request for 1000, only 192 bytes are asked for, so a call can return
                // fewer bytes than requested.
                int maxToCopy = (int)Math.min(
                        byteCount, 8192 - tail.c);
                int bytesRead = input.read(
                        tail.a, tail.c, maxToCopy);

                if (bytesRead == -1) {
                    // If the tail segment received no data, it is unlinked and passed to SegmentPool.a so
                    // no empty segment stays in the sink.
                    if (tail.b == tail.c) {
                        sink.E = tail.a();
                        SegmentPool.a(tail);
                    }
                    return -1;
                }
                // The segment limit and the sink's total size are both advanced by the same count,
                // which keeps them consistent.
                tail.c += bytesRead;
                sink.F += bytesRead;
                return bytesRead;
            } catch (AssertionError err) {
                // AssertionErrors accepted by SocketErrors.a are rethrown as IOException; all others
                // propagate unchanged.
                if (SocketErrors.a(err)) {
                    throw sneakyThrow(new IOException(err));
                }
                assertionError = err;
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            // An AssertionError that SocketErrors.a does not accept is rethrown unchanged.
            throw assertionError;
        }
    }

    @Override
    public final IoTimeout a() {
        return timeout;
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }

    @Override
    public final String toString() {
        return "source(" + input + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The writing side of an HTTP/2 connection: frames go out through writer, one at a time. */
public final class Http2Connection {
    public final Writer writer;
    private boolean closed;

    public Http2Connection(OutputStream out) {
        this.writer = new Writer(out);
    }

    /**
     * Sends GOAWAY with the connection's error code, then closes the output. The stream code and
     * the cause only matter to open streams, which this side does not track.
     */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        synchronized (writer) {
            if (closed) {
                return;
            }
            closed = true;
            try {
                writer.goAway(connectionCode);
            } catch (IOException ignored) {
                // The connection is going away anyway.
            }
            try {
                writer.out.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    /** Writes frames: a 9-byte header (length, type, flags, stream id) and the payload. */
    public static final class Writer {
        private static final int TYPE_GOAWAY = 7;
        private static final int TYPE_WINDOW_UPDATE = 8;
        final DataOutputStream out;

        Writer(OutputStream out) {
            this.out = new DataOutputStream(out);
        }

        private void header(int streamId, int length, int type) throws IOException {
            out.writeByte(length >>> 16 & 0xff);
            out.writeByte(length >>> 8 & 0xff);
            out.writeByte(length & 0xff);
            out.writeByte(type);
            out.writeByte(0);
            out.writeInt(streamId & 0x7fffffff);
        }

        /** A WINDOW_UPDATE frame letting the peer send increment more bytes on the stream. */
        public synchronized void write(int streamId, int increment, boolean flush) throws IOException {
            if (increment == 0 || (increment & 0x80000000) != 0) {
                throw new IllegalArgumentException("windowSizeIncrement == 0 || > 2^31-1: " + increment);
            }
            header(streamId, 4, TYPE_WINDOW_UPDATE);
            out.writeInt(increment);
            if (flush) {
                out.flush();
            }
        }

        synchronized void goAway(ErrorCode code) throws IOException {
            header(0, 8, TYPE_GOAWAY);
            out.writeInt(0);
            out.writeInt(code.httpCode);
            out.flush();
        }
    }
}

package unnamed;

import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps a buffer, so that small writes are cheap: writeByte writes one byte, K a long
 * in decimal and writeUtf8 a string in UTF-8; each returns this sink.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeByte(int value);

    BufferedSink K(long value);

    BufferedSink writeUtf8(String string);
}

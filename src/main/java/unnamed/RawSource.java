package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source of bytes: A reads up to byteCount of them into the sink buffer and returns how many,
 * or -1 at the end; a gives its timeout.
 */
public interface RawSource extends Closeable {
    long A(long byteCount, SegmentedBuffer sink) throws IOException;

    IoTimeout a();

    @Override
    void close() throws IOException;
}

package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Takes bytes: G moves byteCount bytes out of the source buffer. */
public interface RawSink extends Closeable, Flushable {
    void G(long byteCount, SegmentedBuffer source) throws IOException;
}

package unnamed;

import java.io.IOException;

/** Receives bytes: G writes byteCount bytes taken from the buffer. */
public interface Sink {

    void G(long byteCount, Buffer source) throws IOException;

    void flush() throws IOException;

    Timeout timeout();

    void close() throws IOException;
}

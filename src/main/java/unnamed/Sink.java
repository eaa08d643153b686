package unnamed;

import java.io.IOException;

/** Receives bytes: G writes byteCount bytes taken from the buffer. Write failures are unchecked. */
public interface Sink {

    void G(long byteCount, Buffer source);

    void flush();

    Timeout timeout();

    void close() throws IOException;
}

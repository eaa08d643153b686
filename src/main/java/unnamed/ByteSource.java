package unnamed;

import java.io.IOException;

/** A stream of bytes read into a buffer. */
public interface ByteSource {

    long read(Buffer sink, long byteCount) throws IOException;

    void close() throws IOException;
}

package unnamed;

import java.io.IOException;

/** A source of bytes read into a caller's buffer. */
public interface StreamReader {

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}

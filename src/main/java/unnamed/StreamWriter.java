/*
 * Writes byteCount bytes drawn from a StreamReader source, and may fail with an IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamWriter {
    void write(StreamReader source, int byteCount) throws IOException;
}

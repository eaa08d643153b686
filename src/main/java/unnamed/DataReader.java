package unnamed;

import java.io.IOException;

/** Reads bytes of a media stream: up to length into buffer at offset; -1 at the end. */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}

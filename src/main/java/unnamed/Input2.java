package unnamed;

import java.io.IOException;

/** The input that a track's sample data is read from. */
public interface Input2 {
    /** Reads up to length bytes into target at offset; -1 at the end of the input. */
    int read(byte[] target, int offset, int length) throws IOException;
}

/*
 * Reads a stream to its end into one byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers. */
public final class ByteStreamUtils {
    private ByteStreamUtils() {
    }

    /** Everything left in the stream; close closes it afterwards. */
    public static byte[] toBytes(InputStream in, boolean close) throws IOException {
        try {
            // Sized from available() with a minimum of 32 bytes, and it still grows as needed
            // through 8 KB reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(32, in.available()));
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            return out.toByteArray();
        } finally {
            // Closing sits in finally, so with close set the stream is closed even when reading
            // throws.
            if (close) {
                in.close();
            }
        }
    }
}

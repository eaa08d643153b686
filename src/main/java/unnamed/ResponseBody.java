/*
 * Wraps a stream as an HTTP response body. bytes reads it to its end into memory and string
 * decodes that as UTF-8, so either consumes the stream and a second call sees only what is left.
 * contentLength is stored but not used in reading.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** The body of an HTTP response, read once from its stream. */
public class ResponseBody implements Closeable {
    public final InputStream source;
    public final long contentLength;

    public ResponseBody(InputStream source, long contentLength) {
        this.source = source;
        this.contentLength = contentLength;
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Stops only at end of stream, however large the body.
        while ((read = source.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public String string() throws IOException {
        return new String(bytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}

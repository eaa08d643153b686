/*
 * Streams a response body's source into an output stream in 8 KB chunks until the source reports
 * end of stream. Neither stream is closed or flushed here, so the caller owns both.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Kind 0: copies a response body into an output stream. */
public final class BodyWriter {
    public final ResponseBody body;
    public final byte kind;

    public BodyWriter(ResponseBody body, byte kind) {
        this.body = body;
        this.kind = kind;
    }

    public void writeTo(OutputStream out) throws IOException {
        InputStream in = body.source;
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

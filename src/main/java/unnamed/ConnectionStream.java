package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The body of an HTTP response as it arrives; closing it lets go of the connection. An error
 * status is read from the error stream.
 */
public final class ConnectionStream extends FilterInputStream {
    public final HttpURLConnection connection;
    public final byte kind;

    public ConnectionStream(HttpURLConnection connection, byte kind) {
        super(open(connection));
        this.connection = connection;
        this.kind = kind;
    }

    private static InputStream open(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }

    @Override
    public void close() throws IOException {
        try {
            if (in != null) {
                super.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Reads the whole body, then closes it. */
    public ResponseContent readContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (in != null) {
                byte[] chunk = new byte[8192];
                int count;
                while ((count = read(chunk)) != -1) {
                    out.write(chunk, 0, count);
                }
            }
        } finally {
            close();
        }
        return new ResponseContent(out.toByteArray());
    }
}

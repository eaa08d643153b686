package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/** An HTTP response: its status code, whether it is a 2xx, and its body (null when none). */
public final class Response implements Closeable {
    public final int code;
    public final boolean isSuccessful;
    public final ResponseBody body;
    public final HttpURLConnection connection;

    public Response(int code, ResponseBody body, HttpURLConnection connection) {
        this.code = code;
        this.isSuccessful = code >= 200 && code < 300;
        this.body = body;
        this.connection = connection;
    }

    @Override
    public void close() {
        try {
            if (body != null) {
                body.close();
            }
        } catch (IOException ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.Executor;

/**
 * Stand-in for the remote config's real-time connection, an online service that is not rebuilt
 * here: it never asks to connect (shouldFetch is false), so no stream is opened. The state it
 * keeps for a connection attempt is still recorded as the attempt's steps report it.
 */
public class RealtimeConfigClient {

    /** The cached config and when it expires. */
    public static final class Cache {
        public CacheEntry entry;

        public CacheEntry current() {
            return entry;
        }
    }

    /** The backoff after failed connection attempts. */
    public static final class Metadata {
        public int backoffCount;
        public String statusKey;
        public Date lastAttempt;

        public void setBackoff(int count, String key) {
            this.backoffCount = count;
            this.statusKey = key;
        }
    }

    /** An open update stream; listen reads it until it ends. */
    public static final class UpdateStream {
        public final HttpURLConnection connection;

        public UpdateStream(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void listen() {
        }
    }

    public final Cache cache = new Cache();
    public final Metadata metadata = new Metadata();
    public Executor executor;
    public Object provider;
    public HttpURLConnection connection;
    public UpdateStream pending;
    public boolean fetching;
    public boolean connecting;
    public boolean realtimeActive;
    public int state;

    /** Codes worth another attempt: throttled, or the server briefly unavailable. */
    public static boolean isRetryable(Integer code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    /** The server's error message, or null when it can't be read. */
    public static String readErrorBody(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                text.write(buffer, 0, read);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean shouldFetch() {
        return false;
    }

    public void fetch() {
    }

    public UpdateStream openStream(HttpURLConnection connection) {
        return new UpdateStream(connection);
    }

    public void closeStreams(InputStream in, InputStream error) {
        try {
            if (in != null) {
                in.close();
            }
            if (error != null) {
                error.close();
            }
        } catch (IOException e) {
            // Closing a stream of a dropped connection can fail; it is gone either way.
        }
    }

    public synchronized void recordAttempt(Date date) {
        metadata.backoffCount++;
        metadata.lastAttempt = date;
    }

    public synchronized void onSuccess() {
        fetching = false;
    }

    public synchronized void onFailure() {
        fetching = false;
    }
}

/*
 * run fetches on whatever thread calls it, tries again only after a socket timeout, and posts a
 * single result to the main thread. fetch turns any status outside 200 to 299 into a
 * RequestException carrying the status, body and headers. cancel just sets a flag that both the
 * retry loop and the posted callback check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GET of the store API with its Basic authorization, run by the request queue. The body goes to
 * the listener, a failure to the error listener, both on the main thread and only while the
 * request is not cancelled. P is the retry policy, M whether the answer may be cached and R the
 * tag that cancels it; kind names the section (1 wallpapers, 2 themes, 3 ringtones, 4 fonts).
 */
public final class ApiStringRequest implements Runnable {
    public final StoreFragment fragment;
    public final String url;
    public final ResponseListener2 listener;
    public final StoreListener errorListener;
    public final byte kind;
    public RetryPolicy P = new RetryPolicy(2500, 1);
    public boolean M = true;
    public Object R;
    /**
     * Volatile so that a cancel made on another thread is seen by run's loop and by the callback
     * it posts.
     */
    public volatile boolean cancelled;

    public ApiStringRequest(StoreFragment fragment, String url, ResponseListener2 listener, StoreListener errorListener,
            byte kind) {
        this.fragment = fragment;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
        this.kind = kind;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        RequestException failure = null;
        String body = null;
        // attempt runs from 0 to P.maxRetries inclusive, so a maxRetries of 1 allows two tries; a
        // cancel stops the loop before the next try.
        for (int attempt = 0; attempt <= P.maxRetries && !cancelled; attempt++) {
            try {
                body = fetch();
                // Clears a timeout failure left by an earlier attempt, so a later success is
                // reported as a success.
                failure = null;
                break;
            } catch (SocketTimeoutException e) {
                // Only a timeout is tried again.
                failure = new RequestException(e);
            } catch (RequestException e) {
                // An HTTP error status is final and is not tried again.
                failure = e;
                break;
            } catch (IOException | RuntimeException e) {
                failure = new RequestException(e);
                break;
            }
        }
        // Copied into effectively final locals so the lambda can capture them.
        String text = body;
        RequestException error = failure;
        main.post(() -> {
            // Checked again on the main thread, since a cancel may arrive after the post; a
            // cancelled request reports nothing.
            if (cancelled) {
                return;
            }
            if (error != null) {
                errorListener.onLoadFailed(error);
            } else if (text != null) {
                listener.onResponse(text);
            }
        });
    }

    private String fetch() throws IOException, RequestException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(P.timeoutMs);
            connection.setReadTimeout(P.timeoutMs);
            connection.setUseCaches(M);
            connection.setRequestProperty("Authorization", StoreFragment.authHeader());
            int status = connection.getResponseCode();
            // Error statuses keep their body from the error stream, which can be null when the
            // server sent none, hence the check below.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            byte[] data = out.toByteArray();
            if (status < 200 || status >= 300) {
                Map headers = new HashMap();
                for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                    // Only the first value of each header is kept, and the status-line entry,
                    // whose key is null, is skipped.
                    if (e.getKey() != null && !e.getValue().isEmpty()) {
                        headers.put(e.getKey(), e.getValue().get(0));
                    }
                }
                throw new RequestException(new NetworkResponse(status, data, headers));
            }
            return new String(data, StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}

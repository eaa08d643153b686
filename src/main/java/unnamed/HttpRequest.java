package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request: its method (0 GET, 1 POST), url, headers and body, and how long a try may
 * take. A queued request has an error handler; its response is parsed by
 * parseNetworkResponse and handed to deliverResponse, and it is marked as it goes (an
 * intermediate response, then done). A request built from a RequestBuilder takes the
 * builder's url, method and headers.
 */
public class HttpRequest {
    /** How long one try of the request may take. */
    public static final class TimeoutConfig {
        public final int timeoutMs;

        public TimeoutConfig(int timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }

    public final int method;
    public final String url;
    public final boolean usePost;
    public final Object requestLock = new Object();
    public ResponseHandler responseHandler;
    public TimeoutConfig timeoutConfig = new TimeoutConfig(2500);
    public final Map<String, String> headers = new HashMap<>();
    public final List<String> markers = new ArrayList<>();
    public boolean done;

    public HttpRequest(int method, String url, ThemeIconCallback errorListener) {
        this.method = method;
        this.url = url;
        this.usePost = method == 1;
        this.responseHandler = (ResponseHandler) errorListener;
    }

    public HttpRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.method = "POST".equals(builder.method) ? 1 : 0;
        this.usePost = method == 1;
        if (builder.headers != null) {
            headers.putAll(builder.headers);
        }
    }

    public Map getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public byte[] getBody() {
        return null;
    }

    /** The parsed response of the network's answer; a request that parses nothing gives null. */
    public Holder parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    /** Hands the parsed response to whoever waits for it; nobody by default. */
    public void deliverResponse(Object response) {
    }

    public void markIntermediate(String marker) {
        synchronized (requestLock) {
            markers.add(marker);
        }
    }

    public void markDone(String marker) {
        synchronized (requestLock) {
            markers.add(marker);
            done = true;
        }
    }
}

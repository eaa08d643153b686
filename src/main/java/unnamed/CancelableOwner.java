package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One HTTP call of a client: execute sends the request and returns the response. It keeps the
 * state of its exchange (holder/exchange, which bodies are open, whether it was released or
 * cancelled) under its own monitor, and the items to cancel with it.
 */
public final class CancelableOwner {
    /** Ends the call's timeout once; exit tells whether it had already run out. */
    public static final class CallTimeout {
        public boolean entered;
        public boolean timedOut;

        public boolean exit() {
            boolean wasEntered = entered;
            entered = false;
            return wasEntered && timedOut;
        }
    }

    public final HttpClient2 client;
    public final CagePuzzle request;
    public final CallTimeout timeout = new CallTimeout();
    public final CopyOnWriteArrayList<Object> cancelableItems = new CopyOnWriteArrayList<>();
    public final Object listener = new Object();
    public volatile boolean cancelled;
    public Holder holder;
    public Holder exchange;
    public boolean exchangeInProgress;
    public boolean requestBodyOpen;
    public boolean responseBodyOpen;
    public boolean released;
    public boolean timeoutExited;
    public volatile HttpURLConnection connection;

    public CancelableOwner(HttpClient2 client, CagePuzzle request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request: its url and method come from the request's data store. */
    public Response execute() throws IOException {
        if (cancelled) {
            throw new IOException("Canceled");
        }
        LauncherDataStore data = request.request;
        String url = String.valueOf(data.database);
        String method = data.items instanceof String ? (String) data.items : "GET";
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        conn.setConnectTimeout(client.connectTimeoutMillis);
        conn.setReadTimeout(client.readTimeoutMillis);
        conn.setInstanceFollowRedirects(client.followRedirects);
        conn.setRequestMethod(method);
        timeout.entered = true;
        int code = conn.getResponseCode();
        InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        synchronized (this) {
            responseBodyOpen = stream != null;
        }
        return new Response(code, stream == null ? null : new ResponseBody(stream, conn.getContentLengthLong()), conn);
    }

    /**
     * An exchange's request or response body is done; once neither is open the exchange is over.
     * The failure passed in is handed back.
     */
    public IOException messageDone(Holder exchange, boolean requestDone, boolean responseDone, boolean unused, boolean unused2, IOException e) {
        synchronized (this) {
            if (exchange != this.exchange) {
                return e;
            }
            if (requestDone) {
                requestBodyOpen = false;
            }
            if (responseDone) {
                responseBodyOpen = false;
            }
            if (!requestBodyOpen && !responseBodyOpen) {
                exchangeInProgress = false;
                this.exchange = null;
            }
        }
        return e;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}

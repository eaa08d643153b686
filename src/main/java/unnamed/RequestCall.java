/*
 * Opens a connection to the request's url, applies the client's connect and read timeouts and the
 * request's headers, then waits for the status. It collects the first value of each named response
 * header and reads the whole body into memory. The body comes from the error stream for a status
 * of 400 or more, otherwise from the input stream. The connection is disconnected in the finally
 * block whether the call returns or throws, and any IOException reaches the caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends one request with a client's timeouts and reads the whole response. */
public final class RequestCall {
    public final ClientConfig client;
    public final HttpRequest request;

    public RequestCall(ClientConfig client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(client.connectTimeoutMillis);
            conn.setReadTimeout(client.readTimeoutMillis);
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Reading the status code is what sends the request and waits for the answer.
            int code = conn.getResponseCode();
            ArrayList<String[]> headerList = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is skipped; only
                // the first value of a repeated header is kept.
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    headerList.add(new String[]{field.getKey(), field.getValue().get(0)});
                }
            }
            // The error stream can be null when there is no body, hence the null check below.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // The content length is -1 when the server gave none.
            return new HttpResponse(code, headerList, conn.getContentLength(), new ResponseContent(out.toByteArray()));
        } finally {
            conn.disconnect();
        }
    }
}

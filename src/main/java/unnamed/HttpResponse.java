package unnamed;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP response: status code (successful for 2xx), headers by name, content length (-1 when
 * unknown) and body.
 */
public final class HttpResponse implements Closeable {
    public final int code;
    public final boolean successful;
    public final Map<String, String> headers = new HashMap<>();
    public final List headerList;
    public final int contentLength;
    public ResponseContent body;

    /** headerList holds name/value pairs (HttpHeader objects, or two-element String arrays). */
    public HttpResponse(int code, List headerList, int contentLength, ResponseContent body) {
        this.code = code;
        this.successful = code >= 200 && code < 300;
        this.headerList = headerList;
        this.contentLength = contentLength;
        this.body = body;
        if (headerList != null) {
            for (Object header : headerList) {
                if (header instanceof String[] && ((String[]) header).length == 2) {
                    headers.put(((String[]) header)[0], ((String[]) header)[1]);
                } else if (header instanceof HttpHeader) {
                    headers.put(((HttpHeader) header).name, ((HttpHeader) header).value);
                }
            }
        }
    }

    @Override
    public void close() {
        body = null;
    }
}

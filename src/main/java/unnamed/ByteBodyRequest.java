/*
 * HTTP request that sends a fixed byte body and header map, decodes the response bytes into a
 * string using the charset named in Content-Type, and hands that string to a listener.
 * parseNetworkResponse produces the decoded text plus cache metadata, and deliverResponse later
 * receives that text, optionally logs it and forwards it. The listener field is read under lock
 * before it is called.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ByteBodyRequest extends HttpRequest {
    public final byte[] body;
    public final Map headers;
    public final EventLogger logger;
    public final PlaceholderSubclass2 responseListener;
    public final Object lock = new Object();

    public ByteBodyRequest(RequestQueue queue, int method, String url, PlaceholderSubclass2 responseListener2, ThemeIconCallback listener, byte[] body2, Map map, EventLogger logger2) {
        super(method, url, listener);
        this.body = body2;
        this.headers = map;
        this.logger = logger2;
        this.responseListener = responseListener2;
    }

    @Override
    public final Map getHeaders() {
        Map map = this.headers;
        if (map != null) {
            return map;
        }
        // Null headers are reported as an empty map rather than null.
        return Collections.EMPTY_MAP;
    }

    @Override
    public final byte[] getBody() {
        byte[] bArr = this.body;
        if (bArr == null) {
            return null;
        }
        return bArr;
    }

    @Override
    public final Holder parseNetworkResponse(NetworkResponse response) {
        String str;
        byte[] bArr = response.data;
        try {
            Map map = response.headers;
            // ISO-8859-1 is the fallback when there is no header, no Content-Type or no charset
            // parameter.
            String str2 = "ISO-8859-1";
            if (map != null) {
                String str3 = (String) map.get("Content-Type");
                if (str3 != null) {
                    String[] split = str3.split(";", 0);
                    // Segment 0 is the media type, so parameters start at index 1; e.g.
                    // "text/html; charset=UTF-8" splits to "charset" and "UTF-8", and the first
                    // match wins.
                    for (int i = 1; i < split.length; i++) {
                        String[] split2 = split[i].trim().split("=", 0);
                        if (split2.length == 2 && split2[0].equals("charset")) {
                            str2 = split2[1];
                            break;
                        }
                    }
                }
            }
            str = new String(bArr, str2);
        } catch (UnsupportedEncodingException unused) {
            // An unknown charset name falls back to the platform default charset instead of
            // failing the request.
            str = new String(bArr);
        }
        return new Holder(str, HttpHeaderParser.parseCacheHeaders(response), (byte) 18);
    }

    @Override
    public final void deliverResponse(Object obj) {
        ResultListener3 listener;
        String str = (String) obj;
        EventLogger eventLogger = this.logger;
        // The body is logged only when logging is enabled and the string is non-null.
        if (EventLogger.isEnabled() && str != null) {
            eventLogger.log("onNetworkResponseBody", new ConfigReader(str.getBytes(), (byte) 7));
        }
        synchronized (this.lock) {
            listener = this.responseListener;
        }
        listener.onResponse(str);
    }
}

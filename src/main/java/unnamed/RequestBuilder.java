/*
 * A fluent builder: each setter returns the same builder, so calls chain. The method starts as
 * GET.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds an HTTP request: its url, method and headers, which HttpRequest takes over. */
public final class RequestBuilder {
    public final byte kind;
    public String url;
    public String method = "GET";
    /**
     * Insertion order is kept, and putting a name again replaces its earlier value.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder(byte kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder get() {
        this.method = "GET";
        return this;
    }

    public RequestBuilder header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}

/*
 * Keeps an address as separate parts, so paths and queries can be edited piece by piece before
 * build joins them. Each segment gets its own leading slash in build, so an empty segment marks a
 * trailing slash.
 */
package unnamed;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Builds a web address from its scheme, host, port, path segments and query. parse reads an
 * absolute http(s) address (ws and wss count as http and https); build writes it back out.
 */
public final class UrlBuilder {
    public final byte kind;
    public String scheme;
    public String host;
    public int port = -1;
    /**
     * One entry per path segment, as it will appear in the output; [""] is the bare root path "/".
     */
    public final ArrayList<String> segments = new ArrayList<>();
    public final StringBuilder query = new StringBuilder();

    public UrlBuilder(byte kind) {
        this.kind = kind;
        // A new builder starts at the root path.
        segments.add("");
    }

    public UrlBuilder parse(WebUrl base, String input) {
        URI uri = URI.create(input.trim());
        // An address with no scheme is resolved against the base address's text.
        if (uri.getScheme() == null && base != null) {
            uri = URI.create(base.text).resolve(uri);
        }
        scheme = uri.getScheme().toLowerCase(java.util.Locale.ROOT);
        if (scheme.equals("ws")) {
            scheme = "http";
        } else if (scheme.equals("wss")) {
            scheme = "https";
        }
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
        }
        host = uri.getHost();
        port = uri.getPort();
        segments.clear();
        String path = uri.getRawPath();
        if (path == null || path.isEmpty()) {
            segments.add("");
        } else {
            // The leading slash is dropped and split keeps empty pieces: "/a/b/" gives ["a", "b",
            // ""], which build writes back as "/a/b/".
            String[] parts = path.substring(1).split("/", -1);
            for (String part : parts) {
                segments.add(part);
            }
        }
        query.setLength(0);
        if (uri.getRawQuery() != null) {
            query.append(uri.getRawQuery());
        }
        return this;
    }

    private static String encode(String text) {
        // URLEncoder writes spaces as '+' and a literal '+' as %2B, so this replace turns only
        // spaces into %20: "a b+c" gives "a%20b%2Bc".
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Adds input[start, end) as a path segment (encoded unless alreadyEncoded); an empty last
     * segment is replaced. With addTrailingSlash an empty segment follows it.
     */
    public UrlBuilder pushSegment(String input, int start, int end, boolean addTrailingSlash, boolean alreadyEncoded) {
        String segment = input.substring(start, end);
        if (!alreadyEncoded) {
            segment = encode(segment);
        }
        // Dot segments are dropped, not resolved against earlier ones.
        if (segment.equals(".") || segment.equals("..")) {
            return this;
        }
        // An empty last segment is filled rather than followed: [""] with "a" pushed gives ["a"],
        // and with addTrailingSlash ["a", ""], which is "/a/".
        if (!segments.isEmpty() && segments.get(segments.size() - 1).isEmpty()) {
            segments.set(segments.size() - 1, segment);
        } else {
            segments.add(segment);
        }
        if (addTrailingSlash) {
            segments.add("");
        }
        return this;
    }

    public UrlBuilder addQueryParameter(String name, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(name));
        if (value != null) {
            // A null value writes the name alone with no '='.
            query.append('=').append(encode(value));
        }
        return this;
    }

    public WebUrl build() {
        StringBuilder url = new StringBuilder(scheme).append("://").append(host);
        // A port of -1, or the scheme's default port, is left out: https on 8443 gives ":8443", on
        // 443 nothing.
        boolean defaultPort = port == -1 || (scheme.equals("http") && port == 80) || (scheme.equals("https") && port == 443);
        if (!defaultPort) {
            url.append(':').append(port);
        }
        for (String segment : segments) {
            url.append('/').append(segment);
        }
        if (query.length() > 0) {
            url.append('?').append(query);
        }
        return new WebUrl(url.toString());
    }
}

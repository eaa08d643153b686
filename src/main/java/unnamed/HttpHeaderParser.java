/*
 * Turns a network response's headers into a cache entry. parseCacheHeaders reads Date,
 * Cache-Control, Expires, Last-Modified and ETag, each looked up by its exact key in the headers
 * map. Cache-Control, when present, sets the freshness times. Otherwise an Expires time at or
 * after Date sets them, and with neither both times stay 0. Unreadable numbers and dates count as
 * 0.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Reads how long a response may be cached from its HTTP headers. */
public final class HttpHeaderParser {
    private HttpHeaderParser() {
    }

    /**
     * A response's cache entry: its body, its ETag, the server's date and its last-modified time,
     * and until when it is fresh (softTtl) and usable at all (ttl), in epoch milliseconds.
     */
    public static final class CacheHeaders {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        /**
         * The response's own headers map, kept as is.
         */
        public Map headers;
    }

    /** The cache entry of a response, or null when it must not be cached (no-cache, no-store). */
    public static CacheHeaders parseCacheHeaders(NetworkResponse response) {
        // Both lifetimes are counted from this local clock reading, not from the server's Date.
        long now = System.currentTimeMillis();
        Map headers = response.headers;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String value = header(headers, "Date");
        if (value != null) {
            serverDate = parseDate(value);
        }
        value = header(headers, "Cache-Control");
        if (value != null) {
            hasCacheControl = true;
            // Tokens are trimmed and compared exactly, so "No-Cache" or "max-age = 60" is not
            // recognised.
            for (String token : value.split(",", 0)) {
                token = token.trim();
                // Returns at once, so tokens after no-cache or no-store are never read and no
                // entry is built.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // A later max-age token overwrites an earlier one; a value that is not a
                    // number gives 0, so the entry is stale right away.
                    maxAge = parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        value = header(headers, "Expires");
        if (value != null) {
            serverExpires = parseDate(value);
        }
        value = header(headers, "Last-Modified");
        if (value != null) {
            lastModified = parseDate(value);
        }
        CacheHeaders entry = new CacheHeaders();
        if (hasCacheControl) {
            // Example: max-age=60 and stale-while-revalidate=30 give softTtl now + 60000 and ttl
            // now + 90000.
            entry.softTtl = now + maxAge * 1000;
            // must-revalidate or proxy-revalidate drops the stale window, so ttl equals softTtl.
            entry.ttl = mustRevalidate ? entry.softTtl : entry.softTtl + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            entry.softTtl = now + (serverExpires - serverDate);
            entry.ttl = entry.softTtl;
        }
        entry.data = response.data;
        entry.etag = header(headers, "ETag");
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.headers = headers;
        return entry;
    }

    private static String header(Map headers, String name) {
        // A null headers map reads as no header at all.
        return headers == null ? null : (String) headers.get(name);
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            // An empty or non-numeric value counts as 0 seconds.
            return 0;
        }
    }

    /** An RFC 1123 date in epoch milliseconds, 0 when it can't be read. */
    private static long parseDate(String text) {
        // A new format for each call. The pattern reads dates such as "Sun, 06 Nov 1994 08:49:37
        // GMT".
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(text);
            return date != null ? date.getTime() : 0;
        } catch (ParseException e) {
            return 0;
        }
    }
}

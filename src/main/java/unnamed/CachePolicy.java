/*
 * Writes a request's Cache-Control header from three settings, in a fixed order: no-cache, then
 * no-store, then max-age.
 */
package unnamed;

/** The Cache-Control header of a request; an empty text means none. */
public final class CachePolicy {

    public final boolean noCache;
    public final boolean noStore;
    public final int maxAgeSeconds;

    public CachePolicy(boolean noCache, boolean noStore, int maxAgeSeconds) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (this.noCache) text.append("no-cache, ");
        if (this.noStore) text.append("no-store, ");
        // A maxAgeSeconds of -1 leaves max-age out of the header.
        if (this.maxAgeSeconds != -1) text.append("max-age=").append(this.maxAgeSeconds).append(", ");
        if (text.length() == 0) return "";
        // Each part ends with ", ", so the last two characters are cut off. For example, noCache
        // with max-age 60 builds "no-cache, max-age=60, " and returns "no-cache, max-age=60".
        text.setLength(text.length() - 2);
        return text.toString();
    }
}

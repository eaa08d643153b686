package unnamed;

/** A preset made of a content kind and a size (b builds one). */
public final class CacheSpec {
    public final ContentInfoHolder content;
    public final int size;

    private CacheSpec(ContentInfoHolder content, int size) {
        this.content = content;
        this.size = size;
    }

    public static CacheSpec b(ContentInfoHolder content, int size) {
        return new CacheSpec(content, size);
    }
}

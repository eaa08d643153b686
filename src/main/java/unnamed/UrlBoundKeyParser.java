package unnamed;

/** Parses serialized keys of one key type URL with its function. */
public final class UrlBoundKeyParser {
    public final UrlBytes typeUrl;
    public final CollectionPredicate function;

    public UrlBoundKeyParser(UrlBytes typeUrl, CollectionPredicate function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}

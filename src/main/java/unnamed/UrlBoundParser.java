package unnamed;

/** Parses serialized parameters of one key type URL with its function. */
public final class UrlBoundParser {
    public final UrlBytes typeUrl;
    public final CollectionPredicate function;

    public UrlBoundParser(UrlBytes typeUrl, CollectionPredicate function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}

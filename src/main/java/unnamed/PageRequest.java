package unnamed;

/** A request for a page: the configuration, the filter of its items and how many it asks for. */
public final class PageRequest {
    public final Config config;
    public final CollectionPredicate filter;
    public final int count;

    public PageRequest(Config config, CollectionPredicate filter, int count) {
        this.config = config;
        this.filter = filter;
        this.count = count;
    }
}

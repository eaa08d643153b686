package unnamed;

/** Identifies a connected API client: the API and its options; equal keys share one connection. */
public final class ClientKey {
    public final Object api;
    public final Object options;

    public ClientKey(Object api, Object options) {
        this.api = api;
        this.options = options;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClientKey && java.util.Objects.equals(api, ((ClientKey) other).api)
                && java.util.Objects.equals(options, ((ClientKey) other).options);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(api, options);
    }
}

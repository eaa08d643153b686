package unnamed;

/** Provides a data source built from a context source. */
public final class SourceFactory {

    public final Object contextSource;
    public final byte kind;

    public SourceFactory(Object contextSource, byte kind) {
        this.contextSource = contextSource;
        this.kind = kind;
    }
}

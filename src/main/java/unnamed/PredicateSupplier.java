package unnamed;

/** Compose stand-in: supplies the result of a predicate when asked. */
public final class PredicateSupplier {
    public final byte kind;
    public final Object predicate;

    public PredicateSupplier(Object predicate, byte kind) {
        this.kind = kind;
        this.predicate = predicate;
    }
}

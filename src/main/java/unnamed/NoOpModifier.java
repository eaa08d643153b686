package unnamed;

// Singleton that matches everything, passes values through unchanged and yields the other instance when chained.
public final class NoOpModifier implements Config {
    public static final NoOpModifier INSTANCE = new NoOpModifier();

    @Override
    public final boolean matches(CollectionPredicate p1) {
        return true;
    }

    @Override
    public final Object apply(BinaryFunction p1, Object p2) {
        return p2;
    }

    @Override
    public final Config andThen(Config p1) {
        return p1;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}

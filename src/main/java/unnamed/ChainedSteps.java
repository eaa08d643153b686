package unnamed;

/**
 * Two modifiers applied one after the other: folding visits the outer one first, then the
 * inner one, and both must match for the chain to match.
 */
public class ChainedSteps implements Config {
    public final Config outer;
    public final Config inner;

    public ChainedSteps(Config outer, Config inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean matches(CollectionPredicate predicate) {
        return outer.matches(predicate) && inner.matches(predicate);
    }

    @Override
    public Object apply(BinaryFunction operation, Object initial) {
        return inner.apply(operation, outer.apply(operation, initial));
    }

    @Override
    public Config andThen(Config other) {
        return other == NoOpModifier.INSTANCE ? this : new ChainedSteps(this, other);
    }

    public Config chain(Config other) {
        return andThen(other);
    }

    @Override
    public String toString() {
        return "[" + outer + ", " + inner + "]";
    }
}

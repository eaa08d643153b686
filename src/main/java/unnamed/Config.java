package unnamed;

/**
 * A modifier: an element, or a chain of elements, that decorates a layout node. matches tells
 * whether every element satisfies the predicate; apply folds the elements, outermost first.
 * A single element matches and folds as itself.
 */
public interface Config {
    default boolean matches(CollectionPredicate predicate) {
        return (Boolean) predicate.invoke(this);
    }

    default Object apply(BinaryFunction operation, Object initial) {
        return operation.invoke(initial, this);
    }

    /** This modifier followed by other; the empty modifier adds nothing. */
    default Config andThen(Config other) {
        return other == NoOpModifier.INSTANCE ? this : new ChainedSteps(this, other);
    }

    default Config then(Config other) {
        return andThen(other);
    }

    default Config chain(Config other) {
        return andThen(other);
    }

    default Config withModifier(Config modifier) {
        return andThen(modifier);
    }
}

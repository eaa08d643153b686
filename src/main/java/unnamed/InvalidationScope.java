package unnamed;

/** A part of a composition that can be recomposed; owner is the composition it belongs to. */
public final class InvalidationScope {
    public CompositionOwner owner;

    public InvalidationScope(CompositionOwner owner) {
        this.owner = owner;
    }
}

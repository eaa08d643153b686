package unnamed;

/**
 * A collector of the input that filter lets through, in scope's work: count says whether it counts
 * the elements, peek whether it leaves them for the next collector, and transform turns each into
 * what is collected.
 */
public final class CollectorNode implements CollectorElement {
    public final InputFilter filter;
    public final ScopeOwner scope;
    public final boolean count;
    public final boolean peek;
    public final ElementTransform transform;

    public CollectorNode(InputFilter filter, ScopeOwner scope, boolean count, boolean peek, ElementTransform transform) {
        this.filter = filter;
        this.scope = scope;
        this.count = count;
        this.peek = peek;
        this.transform = transform;
    }
}

package unnamed;

/** One stage of a list's pipeline: the resolver that maps a node's data against the items. */
public final class Stage {
    public final ItemResolver resolver;

    public Stage(ItemResolver resolver) {
        this.resolver = resolver;
    }
}

package unnamed;

/** The factory of the layout nodes that a composition emits. */
public final class LayoutNodeFactories {
    public static final NodeFactory CONSTRUCTOR = new NodeFactory();

    private LayoutNodeFactories() {
    }
}

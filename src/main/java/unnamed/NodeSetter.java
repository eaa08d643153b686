package unnamed;

/** Names which property of a layout node an update sets: measure policy, locals, key hash or modifier. */
public final class NodeSetter {
    public final int property;

    public NodeSetter(int property) {
        this.property = property;
    }
}

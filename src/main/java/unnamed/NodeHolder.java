package unnamed;

/** Holds a node, whose data a stage resolves. */
public final class NodeHolder {
    /** A node and its data. */
    public static final class Node {
        public Object data;
    }

    public final Node node = new Node();
}

package unnamed;

/**
 * One value in a DescriptionBuilder's chain.
 */
public class ValueNode {
    public final byte kind;
    public final boolean unnamed;
    public ValueNode next;
    public Object value;

    public ValueNode(byte kind, boolean unnamed) {
        this.kind = kind;
        this.unnamed = unnamed;
    }
}

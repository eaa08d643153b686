package unnamed;

/**
 * Builds an object's description: its name, then the values chained from head to tail, as
 * name{value, value}.
 */
public class DescriptionBuilder {

    public final String name;
    public final ValueNode head = new ValueNode((byte) 24, false);
    public Object tail = head;

    public DescriptionBuilder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name).append('{');
        String separator = "";
        for (ValueNode node = head.next; node != null; node = node.next) {
            builder.append(separator).append(node.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}

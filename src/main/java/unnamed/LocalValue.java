package unnamed;

/**
 * Either a composition local, whose default value its factory makes when nothing provides one,
 * or a set of four values that a local provides (such as the four sides of a size or inset).
 */
public class LocalValue {
    public final DefaultValueFactory defaultFactory;
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public LocalValue(DefaultValueFactory defaultFactory, byte kind) {
        this.defaultFactory = defaultFactory;
        this.kind = kind;
    }

    public LocalValue(Object first, Object second, Object third, Object fourth) {
        this.defaultFactory = null;
        this.kind = -1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

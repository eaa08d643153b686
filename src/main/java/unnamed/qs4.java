package unnamed;

/**
 * A mutable state of composed content: it holds a value, and policy tells when a new value
 * counts as a change.
 */
public class qs4 {
    public final Object policy;
    private volatile Object value;

    public qs4(Object value, Object policy) {
        this.value = value;
        this.policy = policy;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

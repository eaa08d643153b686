package unnamed;

/** Compose stand-in: a state holder whose value can be read and replaced. */
public class wc4 implements va6 {
    private volatile Object value;

    public wc4(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

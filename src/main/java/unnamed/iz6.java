package unnamed;

/** A state read by a composition: its value (E). */
public class iz6 implements va6 {
    public Object E;

    public iz6(Object value) {
        this.E = value;
    }

    @Override
    public Object getValue() {
        return E;
    }
}

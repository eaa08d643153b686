package unnamed;

/** A state read by a composition: its value (E). */
public class CompositionState implements State {
    public Object E;

    public CompositionState(Object value) {
        this.E = value;
    }

    @Override
    public Object getValue() {
        return E;
    }
}

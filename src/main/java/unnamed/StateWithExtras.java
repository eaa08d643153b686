package unnamed;

/** A state holder whose value is set together with its extras. */
public class StateWithExtras {
    public Object value;
    public Object extras;

    public void k(Object value, Object extras) {
        this.value = value;
        this.extras = extras;
    }
}

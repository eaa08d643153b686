package unnamed;

/** A text field's model: its text e, its state f and its validity g. */
public class TextFieldModel {
    public final Value e = new Value();
    public final StateWithExtras f = new StateWithExtras();
    public final Value g = new Value();
    public String committed;

    /** Commits the text, or clears it with null. */
    public void e(String text) {
        committed = text;
    }

    public static final class Value {
        public Object value;

        public Object getValue() {
            return value;
        }
    }
}

package unnamed;

/** A row of choices of a form; select picks the one at a position. */
public interface RowSelector extends Picker {
}

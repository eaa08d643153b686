package unnamed;

/** Selects the entry at a position. */
public interface Picker {
    void select(int position);
}

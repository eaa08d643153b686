package unnamed;

/** Switches the item at a position. */
public interface Toggler2 {
    void toggle(int position);
}

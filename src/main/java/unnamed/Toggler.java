package unnamed;

/** Switches the option at a position. */
public interface Toggler {
    void toggle(int position);
}

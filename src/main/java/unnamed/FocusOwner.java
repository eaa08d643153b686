package unnamed;

/** Moves the keyboard focus: direction 1 next, 2 previous; force moves it even from a field that holds it. */
public interface FocusOwner {
    boolean moveFocus(int direction, boolean force);
}

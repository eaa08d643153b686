package unnamed;

/** A direction to move focus in; a is its number. */
public final class FocusDirection {
    public final int a;

    public FocusDirection(int a) {
        this.a = a;
    }
}

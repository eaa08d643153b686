package unnamed;

/** A direction to move focus in; a is its number. */
public final class o62 {
    public final int a;

    public o62(int a) {
        this.a = a;
    }
}

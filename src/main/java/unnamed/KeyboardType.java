package unnamed;

/** A keyboard type; a is its number. */
public final class KeyboardType {
    public final int a;

    public KeyboardType(int a) {
        this.a = a;
    }
}

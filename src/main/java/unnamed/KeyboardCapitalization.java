package unnamed;

/** A keyboard capitalization mode; a is its number. */
public final class KeyboardCapitalization {
    public final int a;

    public KeyboardCapitalization(int a) {
        this.a = a;
    }
}

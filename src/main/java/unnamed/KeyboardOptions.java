package unnamed;

/**
 * The keyboard options of a text field: a the capitalization (-1 unset), b whether to autocorrect
 * (null unset), c the keyboard type (0 unset) and d the IME action (-1 unset).
 */
public final class KeyboardOptions {
    public final int a;
    public final Boolean b;
    public final int c;
    public final int d;

    public KeyboardOptions(int a, Boolean b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

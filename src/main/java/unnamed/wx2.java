package unnamed;

/** An IME action; a is its number. */
public final class wx2 {
    public final int a;

    public wx2(int a) {
        this.a = a;
    }
}

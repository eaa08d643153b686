package unnamed;

/** A keyboard type; a is its number. */
public final class da3 {
    public final int a;

    public da3(int a) {
        this.a = a;
    }
}

package unnamed;

/** A keyboard capitalization mode; a is its number. */
public final class ba3 {
    public final int a;

    public ba3(int a) {
        this.a = a;
    }
}

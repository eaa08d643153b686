package unnamed;

/** Compose stand-in: a colour, boxed from its packed long value. */
public final class mk0 {
    public final long a;

    public mk0(long value) {
        this.a = value;
    }
}

package unnamed;

/** Compose stand-in: a colour, boxed from its packed long value. */
public final class ComposeColor {
    public final long a;

    public ComposeColor(long value) {
        this.a = value;
    }
}

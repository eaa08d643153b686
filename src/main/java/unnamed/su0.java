package unnamed;

/** Compose stand-in: the local content colour, unspecified (0) by default. */
public final class su0 {
    public static final ko1 a = new ko1(new ComposeColor(0L));

    private su0() {
    }
}

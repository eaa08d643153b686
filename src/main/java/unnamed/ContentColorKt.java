package unnamed;

/** Compose stand-in: the local content colour, unspecified (0) by default. */
public final class ContentColorKt {
    public static final ko1 a = new ko1(new ComposeColor(0L));

    private ContentColorKt() {
    }
}

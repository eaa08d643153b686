package unnamed;

/** Compose stand-in: the local text style, a plain style by default. */
public final class LocalTextStyle {
    public static final ko1 a = new ko1(new wo6());

    private LocalTextStyle() {
    }
}

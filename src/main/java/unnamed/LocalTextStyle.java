package unnamed;

/** Compose stand-in: the local text style, a plain style by default. */
public final class LocalTextStyle {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal(new ComposeTextStyle());

    private LocalTextStyle() {
    }
}

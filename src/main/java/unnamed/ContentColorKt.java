package unnamed;

/** Compose stand-in: the local content colour, unspecified (0) by default. */
public final class ContentColorKt {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal(new ComposeColor(0L));

    private ContentColorKt() {
    }
}

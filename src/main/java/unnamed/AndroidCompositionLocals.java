package unnamed;

/** Compose stand-in: the local context, none outside a composition. */
public final class AndroidCompositionLocals {
    public static final ProvidableCompositionLocal b = new ProvidableCompositionLocal(null);

    private AndroidCompositionLocals() {
    }
}

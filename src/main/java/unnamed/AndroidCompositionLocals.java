package unnamed;

/** Compose stand-in: the local context, none outside a composition. */
public final class AndroidCompositionLocals {
    public static final ko1 b = new ko1(null);

    private AndroidCompositionLocals() {
    }
}

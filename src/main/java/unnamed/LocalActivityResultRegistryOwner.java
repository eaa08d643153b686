package unnamed;

/** Compose stand-in: the local activity result registry owner, none by default. */
public final class LocalActivityResultRegistryOwner {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal(null);

    private LocalActivityResultRegistryOwner() {
    }
}

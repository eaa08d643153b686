package unnamed;

/** Compose stand-in: the local activity result registry owner, none by default. */
public final class LocalActivityResultRegistryOwner {
    public static final ko1 a = new ko1(null);

    private LocalActivityResultRegistryOwner() {
    }
}

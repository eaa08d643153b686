package unnamed;

/** Compose stand-in: holds the composer's empty-slot marker. */
public final class ComposerCompanion {
    public static final x3c a = new x3c();

    private ComposerCompanion() {
    }
}

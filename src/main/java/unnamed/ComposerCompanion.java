package unnamed;

/** Compose stand-in: holds the composer's empty-slot marker. */
public final class ComposerCompanion {
    public static final ComposerEmpty a = new ComposerEmpty();

    private ComposerCompanion() {
    }
}

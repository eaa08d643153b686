package unnamed;

/** What a composer gives for a value not remembered yet. */
public final class RememberMarker {
    public static final Object EMPTY = ComposerConstants.empty;

    private RememberMarker() {
    }
}

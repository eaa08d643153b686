package unnamed;

/**
 * Marks a rename started from the explorer's rename dialog; RenameListener carries it with the
 * request.
 */
public final class RenameCallback {
    public final byte kind;

    public RenameCallback(byte kind) {
        this.kind = kind;
    }
}

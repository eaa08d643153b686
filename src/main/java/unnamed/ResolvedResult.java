package unnamed;

/** A position that a source resolver worked out. */
public final class ResolvedResult {
    public final long value;

    public ResolvedResult(long value) {
        this.value = value;
    }
}

package unnamed;

/** A matcher picked by its kind tag. */
public final class KindMatcher implements ValueMatcher {
    public final byte kind;

    public KindMatcher(byte kind) {
        this.kind = kind;
    }
}

package unnamed;

/** Merges two values by keeping the first that is set. */
public final class DefaultFoldOperation implements FoldOperation {
    public final byte kind;

    public DefaultFoldOperation(byte kind) {
        this.kind = kind;
    }

    public Object invoke(Object first, Object second) {
        return first != null ? first : second;
    }
}

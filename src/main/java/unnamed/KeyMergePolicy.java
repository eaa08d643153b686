package unnamed;

/** Merge policy of a semantics key whose value is not taken from children: the parent's value stays. */
public final class KeyMergePolicy implements FoldOperation {
    public final byte kind;

    public KeyMergePolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object parentValue, Object childValue) {
        return parentValue;
    }
}

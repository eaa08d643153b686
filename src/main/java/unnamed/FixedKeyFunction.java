package unnamed;

/** A key function that gives one key whatever the index. */
public final class FixedKeyFunction implements CollectionPredicate {
    public final String key;
    public final byte kind;

    public FixedKeyFunction(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return key;
    }
}

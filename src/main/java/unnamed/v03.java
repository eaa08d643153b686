package unnamed;

/** A key function that gives one key whatever the index. */
public final class v03 implements CollectionPredicate {
    public final String key;
    public final byte kind;

    public v03(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return key;
    }
}

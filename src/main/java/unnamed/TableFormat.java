package unnamed;

/**
 * The parameters of an AES-EAX key: its size in bytes, and its output prefix variant (a
 * {@link RowSpec} constant); any variant but NO_PREFIX puts the key's id into the output.
 */
public final class TableFormat extends Session2 {
    public final int keySize;
    public final Object variant;

    public TableFormat(int keySize, Object variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != RowSpec.NO_PREFIX;
    }
}

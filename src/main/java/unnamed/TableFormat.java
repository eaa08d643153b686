package unnamed;

/**
 * The parameters of an AES-EAX key: its key, IV and tag sizes in bytes, and its output prefix
 * variant (a {@link RowSpec} constant); any variant but NO_PREFIX puts the key's id into the output.
 */
public final class TableFormat extends Session2 {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Object variant;

    public TableFormat(int keySize, int ivSize, int tagSize, Object variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != RowSpec.NO_PREFIX;
    }
}

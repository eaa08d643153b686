package unnamed;

/**
 * The settings of a packed key format as its builder (JsonParser) gives them: the key, MAC key,
 * tag and iv sizes in bytes, the tag's hash and the output prefix variant.
 */
public final class PackedFormat {
    public final int keySize;
    public final int macKeySize;
    public final int tagSize;
    public final int ivSize;
    public final ColumnSpec hash;
    public final ByteOrderSpec variant;

    public PackedFormat(int keySize, int macKeySize, int tagSize, int ivSize, ColumnSpec hash,
            ByteOrderSpec variant) {
        this.keySize = keySize;
        this.macKeySize = macKeySize;
        this.tagSize = tagSize;
        this.ivSize = ivSize;
        this.hash = hash;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != ByteOrderSpec.NO_PREFIX;
    }
}

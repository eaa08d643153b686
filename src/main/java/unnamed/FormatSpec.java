package unnamed;

/** The parameters of an AES-GCM key: key, IV and tag sizes in bytes, and its output prefix variant. */
public final class FormatSpec {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final StreamSpec variant;

    public FormatSpec(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, StreamSpec variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    /** Keys of every variant but NO_PREFIX carry an id in their output prefix. */
    public boolean hasIdRequirement() {
        return variant != StreamSpec.NO_PREFIX;
    }
}

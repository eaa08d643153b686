package unnamed;

/** The parameters of an AES-GCM-SIV key: its size in bytes and its output prefix variant. */
public final class SivParameters {
    public final int keySize;
    public final SivVariant variant;

    public SivParameters(int keySize, SivVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    /** Keys of every variant but NO_PREFIX carry an id in their output prefix. */
    public boolean hasIdRequirement() {
        return variant != SivVariant.NO_PREFIX;
    }
}

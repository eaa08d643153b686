package unnamed;

/** How an encrypted sample is encrypted: the mode, key id and pattern. */
public final class SampleMetadata {
    public final int mode;
    public final byte[] keyId;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public SampleMetadata(int mode, byte[] keyId, int encryptedBlocks, int clearBlocks) {
        this.mode = mode;
        this.keyId = keyId;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}

package unnamed;

/** Parameters of AES-EAX keys: the key and IV sizes in bytes; defaults are 128-bit keys with a 16-byte IV. */
public final class AesEaxPresets {
    public static final AesEaxPresets defaults = new AesEaxPresets(16, 16);

    public final int keySize;
    public final int ivSize;

    public AesEaxPresets(int keySize, int ivSize) {
        this.keySize = keySize;
        this.ivSize = ivSize;
    }
}

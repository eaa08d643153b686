package unnamed;

/** The parameters of an AES-CTR-HMAC AEAD key: key sizes, and how outputs are prefixed. */
public final class AeadParams {

    public final int aesKeySize;
    public final int hmacKeySize;
    public final PrefixVariant variant;

    public AeadParams(int aesKeySize, int hmacKeySize, PrefixVariant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.variant = variant;
    }

    /** Whether keys with these parameters need an id (every variant but RAW). */
    public boolean hasIdRequirement() {
        return this.variant != PrefixVariant.RAW;
    }
}

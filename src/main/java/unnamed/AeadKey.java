package unnamed;

/** An AES-CTR-HMAC AEAD key: its parameters, both secrets, its output prefix and its id. */
public final class AeadKey {

    public final AeadParams params;
    public final SecretKeyBytes aesKey;
    public final SecretKeyBytes hmacKey;
    public final CallbackSource outputPrefix;
    public final Integer idRequirement;

    public AeadKey(AeadParams params, SecretKeyBytes aesKey, SecretKeyBytes hmacKey, CallbackSource outputPrefix, Integer idRequirement) {
        this.params = params;
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}

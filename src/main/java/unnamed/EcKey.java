package unnamed;

/** An EC private key: its public key and the private value read with it. */
public final class EcKey {
    public final PublicKeyHolder publicKey;
    public final Object privateValue;

    public EcKey(PublicKeyHolder publicKey, Object privateValue) {
        this.publicKey = publicKey;
        this.privateValue = privateValue;
    }
}

package unnamed;

public abstract class EcdsaKeyFormats {

    public static final v2b privateKeyManager;
    public static final d2b privateKeyType;
    public static final v2b publicKeyManager;
    public static final c2b publicKeyType;
    public static final pya keyFormat;
    public static final byte version = 2;

    static {
        v2b privateManager = new v2b(b9b.class, bya.class, k8a.N);
        privateKeyManager = privateManager;
        v2b publicManager = new v2b(h9b.class, cya.class, p8a.N);
        publicKeyManager = publicManager;
        i6b.D();
        // publicKeyType carries the EcdsaPrivateKey type URL and privateKeyType the EcdsaPublicKey
        // one; go by the URL, not the field name.
        publicKeyType = new c2b(4, bya.class, "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");
        k6b.F();
        privateKeyType = new d2b(5, cya.class, "type.googleapis.com/google.crypto.tink.EcdsaPublicKey");
        keyFormat = pya.n;
    }
}

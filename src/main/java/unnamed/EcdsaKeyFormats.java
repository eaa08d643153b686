/*
 * Builds the ECDSA key constructor specs and key type bindings once, when the class loads. Each
 * PrimitiveConstructorSpec links a key class to its primitive interface and to the N member of the
 * matching JCE class. Each KeyTypeBinding pairs a number, a primitive interface and a Tink type
 * URL. The proto D() and F() calls run right before the bindings are made. keyFormat takes pya.n,
 * and version is fixed at 2.
 */
package unnamed;

public abstract class EcdsaKeyFormats {

    public static final PrimitiveConstructorSpec privateKeyManager;
    public static final KeyTypeBinding privateKeyType;
    public static final PrimitiveConstructorSpec publicKeyManager;
    public static final KeyTypeBinding publicKeyType;
    public static final pya keyFormat;
    public static final byte version = 2;

    static {
        PrimitiveConstructorSpec privateManager = new PrimitiveConstructorSpec(EcdsaPrivateKey.class, SignPrimitive.class, EcdsaSignJce.N);
        privateKeyManager = privateManager;
        PrimitiveConstructorSpec publicManager = new PrimitiveConstructorSpec(EcdsaPublicKey.class, VerifyPrimitive.class, EcdsaVerifyJce.N);
        publicKeyManager = publicManager;
        EcdsaPrivateKeyProto.D();
        publicKeyType = new KeyTypeBinding(4, SignPrimitive.class, "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");
        EcdsaPublicKeyProto.F();
        privateKeyType = new KeyTypeBinding(5, VerifyPrimitive.class, "type.googleapis.com/google.crypto.tink.EcdsaPublicKey");
        keyFormat = pya.n;
    }
}

/*
 * Static wiring for RSA-SSA-PSS keys: constructors pairing the private key class with
 * SignPrimitive and the public key class with VerifyPrimitive, each through its factory, plus
 * bindings linking those primitives to their type URLs.
 */
package unnamed;

/** Handles RSA_SSA_PSS keys. */
public abstract class RsaSsaPssKeyFormats {

  public static final PrimitiveConstructor privateKeyManager =
          new PrimitiveConstructor(
                  RsaPssPrivateKey.class,
                  SignPrimitive.class,
                  RsaPssSignerFactory.INSTANCE);
  public static final PrimitiveConstructor publicKeyManager =
          new PrimitiveConstructor(
                  RsaPssPublicKey.class,
                  VerifyPrimitive.class,
                  RsaPssVerifierFactory.INSTANCE);
  public static final KeyTypeBinding privateKeyType;
  public static final KeyTypeBinding publicKeyType;

  static {
    // The parser() results are discarded; each call runs during class initialization, just before
    // its binding is built.
    RsaPssPrivateKeyProto.parser();
    privateKeyType =
            new KeyTypeBinding(4, SignPrimitive.class, "type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
    RsaPssPublicKeyProto.parser();
    publicKeyType =
            new KeyTypeBinding(5, VerifyPrimitive.class, "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey");
  }

  public static final KeySerializer keySerializer =
          KeySerializer.DEFAULT;

  public static final byte keyFormatVersion = 2;

}

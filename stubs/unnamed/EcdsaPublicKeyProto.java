package unnamed;

/**
 * Stand-in for Tink's EcdsaPublicKey proto message (as RsaPssPublicKeyProto): F makes sure its
 * parser is set up before a key format names the key type; the stand-in keeps no parser, so there
 * is nothing to set up.
 */
public final class EcdsaPublicKeyProto {
    private EcdsaPublicKeyProto() {
    }

    public static void F() {
    }
}

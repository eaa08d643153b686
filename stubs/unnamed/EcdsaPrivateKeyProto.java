package unnamed;

/**
 * Stand-in for Tink's EcdsaPrivateKey proto message (as RsaPssPrivateKeyProto): D makes sure its
 * parser is set up before a key format names the key type; the stand-in keeps no parser, so there
 * is nothing to set up.
 */
public final class EcdsaPrivateKeyProto {
    private EcdsaPrivateKeyProto() {
    }

    public static void D() {
    }
}

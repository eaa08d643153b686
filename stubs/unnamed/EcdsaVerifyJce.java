package unnamed;

/**
 * Stand-in for Tink's EcdsaVerifyJce: N, its create function, which makes a verifier from an ECDSA
 * public key; kept as the ECDSA key formats name it.
 */
public final class EcdsaVerifyJce {
    public static final Object N = new Object();

    private EcdsaVerifyJce() {
    }
}

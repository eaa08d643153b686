package unnamed;

/**
 * Stand-in for Tink's EcdsaSignJce: N, its create function, which makes a signer from an ECDSA
 * private key; kept as the ECDSA key formats name it.
 */
public final class EcdsaSignJce {
    public static final Object N = new Object();

    private EcdsaSignJce() {
    }
}

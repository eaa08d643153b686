package unnamed;

/**
 * Stand-in for a renamed crypto library class: N, the function that makes a verifier from an ECDSA
 * public key, kept as the ECDSA key formats name it.
 */
public final class p8a {
    public static final Object N = new Object();

    private p8a() {
    }
}

package unnamed;

/**
 * Stand-in for a renamed crypto library class: N, the function that makes a signer from an ECDSA
 * private key, kept as the ECDSA key formats name it.
 */
public final class k8a {
    public static final Object N = new Object();

    private k8a() {
    }
}

package unnamed;

/** Stand-in for a renamed crypto library key format; n is the one the ECDSA key formats use. */
public final class pya {
    public static final pya n = new pya();

    private pya() {
    }
}

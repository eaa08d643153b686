package unnamed;

/**
 * Stand-in for a renamed crypto library class: D makes sure the library's private key parsers are
 * set up before a key format names them; the stand-in keeps no parsers, so there is nothing to set up.
 */
public final class i6b {
    private i6b() {
    }

    public static void D() {
    }
}

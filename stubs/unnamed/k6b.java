package unnamed;

/**
 * Stand-in for a renamed crypto library class: F makes sure the library's public key parsers are
 * set up before a key format names them; the stand-in keeps no parsers, so there is nothing to set up.
 */
public final class k6b {
    private k6b() {
    }

    public static void F() {
    }
}

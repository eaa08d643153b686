package unnamed;

/**
 * Stand-in for Tink's XChaCha20Poly1305Parameters.Variant (the output prefix), by the short
 * names its users read: b its name; h is the variant with no prefix, whose keys need no id.
 */
public final class XChaCha20Poly1305Variant {
    public static final XChaCha20Poly1305Variant h = new XChaCha20Poly1305Variant("NO_PREFIX");
    public final String b;

    private XChaCha20Poly1305Variant(String b) {
        this.b = b;
    }

    @Override
    public String toString() {
        return b;
    }
}

package unnamed;

/** How the signatures of an RSA-SSA-PSS key are prefixed: f Tink, g Crunchy, h legacy, i none. */
public final class RsaSsaPssVariant {
    public static final RsaSsaPssVariant f = new RsaSsaPssVariant("TINK");
    public static final RsaSsaPssVariant g = new RsaSsaPssVariant("CRUNCHY");
    public static final RsaSsaPssVariant h = new RsaSsaPssVariant("LEGACY");
    public static final RsaSsaPssVariant i = new RsaSsaPssVariant("NO_PREFIX");

    public final String name;

    private RsaSsaPssVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

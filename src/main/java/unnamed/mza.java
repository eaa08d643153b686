package unnamed;

/** How the signatures of an RSA-SSA-PSS key are prefixed: f Tink, g Crunchy, h legacy, i none. */
public final class mza {
    public static final mza f = new mza("TINK");
    public static final mza g = new mza("CRUNCHY");
    public static final mza h = new mza("LEGACY");
    public static final mza i = new mza("NO_PREFIX");

    public final String name;

    private mza(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

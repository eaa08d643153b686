package unnamed;

/** The key format of a key type's stored keys; DEFAULT is the one the RSA-SSA-PSS key formats use. */
public final class KeySerializer {
    public static final KeySerializer DEFAULT = new KeySerializer();

    private KeySerializer() {
    }
}

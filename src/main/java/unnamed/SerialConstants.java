package unnamed;

/** The version of the serialized forms written through proxies. */
public final class SerialConstants {
    private SerialConstants() {
    }

    public static final int VERSION = 1;
}

package unnamed;

/**
 * A named constant compared by identity: the markers that coroutine machinery stores in place of
 * a value (PERMIT, TAKEN, UNDEFINED ...), and the output prefix variants of a key (TINK, LEGACY,
 * NO_PREFIX). The byte tells which group made it.
 */
public final class StreamSpec {
    /** Output prefix variants of a key: a five-byte prefix with the key id, the older form, none. */
    public static final StreamSpec TINK = new StreamSpec("TINK", (byte) 0);
    public static final StreamSpec LEGACY = new StreamSpec("LEGACY", (byte) 0);
    public static final StreamSpec NO_PREFIX = new StreamSpec("NO_PREFIX", (byte) 0);
    /** The variant that predefined key parameters use. */
    public static final StreamSpec G = TINK;

    public final String name;
    public final byte kind;

    public StreamSpec(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}

package unnamed;

/** The version of the messaging service's protocol. */
public final class ProtocolVersion {
    public static final int VERSION = 1;

    private ProtocolVersion() {
    }
}

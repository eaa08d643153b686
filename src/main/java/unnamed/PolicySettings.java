/*
 * Holds one shared default instance of a message type with no fields of its own, and answers the
 * numbered requests of its u method: case 1 gives the byte 1, case 4 a new empty instance, case 6
 * the shared default, case 7 a parser built once from that default, and any other number throws.
 */
package unnamed;

/** The settings part of a SyncConfig: a lite message whose fields this code does not describe. */
public final class PolicySettings extends GeneratedMessageLite {
    private static final PolicySettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        PolicySettings defaultInstance = new PolicySettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.s(PolicySettings.class, defaultInstance);
    }

    public static PolicySettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object u(int method, GeneratedMessageLite arg) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new PolicySettings();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // PARSER is volatile, so a parser written under the lock is seen whole by threads
                // that read it here without locking.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PolicySettings.class) {
                        // Reads again under the lock, so two threads that both saw null do not
                        // each build and store a parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

/*
 * A lite message type with no fields of its own that keeps one shared default instance, handed to
 * GeneratedMessageLite.s when the class loads, and answers the base class's numbered requests,
 * building its parser only on first use.
 */
package unnamed;

/** One payload of a DeviceEvent: a lite message whose fields this code does not describe. */
public final class ValuePayload extends GeneratedMessageLite {
    private static final ValuePayload DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ValuePayload defaultInstance = new ValuePayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.s(ValuePayload.class, defaultInstance);
    }

    public static ValuePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object u(int method, GeneratedMessageLite arg) {
        // Request 1 gives the byte 1, 4 a fresh instance, 6 the shared default and 7 the parser;
        // any other number throws UnsupportedOperationException.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ValuePayload();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // Reading the volatile field again under the lock means that, when threads
                    // race, one parser is built and kept.
                    synchronized (ValuePayload.class) {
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

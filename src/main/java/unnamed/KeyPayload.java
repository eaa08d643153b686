/*
 * Registers one shared default instance of this message with GeneratedMessageLite when the class
 * loads, then answers that base class's numbered requests through u: a fresh instance, the default
 * one, or a parser that is built once and shared.
 */
package unnamed;

/** One payload of a DeviceEvent: a lite message whose fields this code does not describe. */
public final class KeyPayload extends GeneratedMessageLite {
    private static final KeyPayload DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        KeyPayload defaultInstance = new KeyPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.s(KeyPayload.class, defaultInstance);
    }

    public static KeyPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object u(int method, GeneratedMessageLite arg) {
        // Only 1, 4, 6 and 7 are answered; every other number throws
        // UnsupportedOperationException.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new KeyPayload();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile field is read again under the lock, so
                    // two threads racing here still build only one InstanceParser.
                    synchronized (KeyPayload.class) {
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

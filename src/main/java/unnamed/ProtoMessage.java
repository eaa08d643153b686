/*
 * Message type whose static initializer creates and registers a default instance, and whose u
 * method answers a method index with the matching object: a marker byte, the schema, a new
 * instance, a builder wrapper, the default instance or a shared parser.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ONE = 1;
    private int version;
    private PayloadMessage payload;
    private int flags;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /** The values of the flags enum are not part of the program, so every number is accepted. */
    private static final EnumVerifiers.Verifier FLAGS_VERIFIER = number -> true;

    public ProtoMessage() {}

    @Override
    public final Object u(
            int method, GeneratedMessageLite arg) {
        // Indexes other than 0 and 2 to 6 throw a NullPointerException.
        int dispatchMethod = CollectionUtil.methodIndex((method));
        switch (dispatchMethod) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] f = {"", "", FLAGS_VERIFIER, ""};
                return new pfb(
                        DEFAULT_INSTANCE,
                        "",
                        f);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates the parser at most once
                // across threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        // Runs once at class load, so the default instance exists before u can return it.
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.s(
                ProtoMessage.class, defaultInstance);
    }
}

/*
 * A lite message type with no fields. The static block makes and registers its one default
 * instance, and dynamicMethod answers the runtime's requests by method ordinal: default, new
 * instance, message info or parser.
 */
package unnamed;

/** The config part of a ToolSettingsProto: a lite message whose fields this code does not describe. */
public final class ToolConfig extends ContinuationArg {
    private static final ToolConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ToolConfig defaultInstance = new ToolConfig();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens in the static block, so the default exists as soon as the class
        // loads.
        ContinuationArg.registerDefault(ToolConfig.class, defaultInstance);
    }

    public static ToolConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ContinuationArg arg) {
        switch (LayoutFactory.methodOrdinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ToolConfig();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER builds at most one parser, and
                // every later call shares it.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ToolConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Ordinals 1 and 4, and any other value not listed, throw.
            default:
                throw new UnsupportedOperationException();
        }
    }
}

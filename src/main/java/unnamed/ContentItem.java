/*
 * Protobuf-lite style message that declares no fields of its own. One shared default instance is
 * made and registered when the class loads. dynamicMethod answers the runtime's numbered requests
 * with that default, fresh instances or a lazily built parser.
 */
package unnamed;

/** One item of a ContentBundle: a lite message whose fields this code does not describe. */
public final class ContentItem extends ProtoMessageBase {
    private static final ContentItem DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ContentItem defaultInstance = new ContentItem();
        DEFAULT_INSTANCE = defaultInstance;
        // The default is registered under the class in the static block, so it is in place before
        // any parse or lookup needs it.
        registerDefault(ContentItem.class, defaultInstance);
    }

    public static ContentItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Code 1 gives byte 1, code 4 a new empty instance, code 6 the shared default and code 7
        // the parser; any other code throws.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ContentItem();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ContentItem.class) {
                        // The second read inside the lock means two threads that both saw null
                        // still build only one parser. PARSER is volatile, so the published parser
                        // is seen fully built.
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

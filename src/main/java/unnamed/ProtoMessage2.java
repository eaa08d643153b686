/*
 * Message type with name and description strings, both starting empty. A shared default instance
 * is registered with BaseMessage when the class loads. dynamicMethod answers numbered requests
 * with that instance, a new instance, a builder, layout info or a lazily created parser.
 */
package unnamed;

public final class ProtoMessage2 extends BaseMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String name = "";
    private String description = "";

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        BaseMessage.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }

    @Override // unnamed.BaseMessage
    public final Object dynamicMethod(int i) {
        // After subtracting 1, index 0 yields byte 1, 2 layout info, 3 a new message, 4 a builder
        // on the default, 5 the default itself and 6 the parser. Index 1 and any unlisted value
        // throw NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] info = {"", "", ""};

                return new MessageLayout(DEFAULT_INSTANCE, "", info);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final String getName() {
        return this.name;
    }
}

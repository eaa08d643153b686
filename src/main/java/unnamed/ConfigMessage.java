/*
 * Message type with one shared default instance, created and registered with ContinuationArg when
 * the class loads; newBuilder starts from that instance. Setters change fields directly and reject
 * null object arguments. dynamicMethod answers requests by kind and lazily creates a single shared
 * parser.
 */
package unnamed;

public final class ConfigMessage extends ContinuationArg {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private boolean bool;
    private String string = "";
    private String string2 = "";
    private String string3 = "";
    private final java.util.List<ConfigItem> items = new java.util.ArrayList<>();
    private String name = "";
    private String id = "";
    private long timestamp;
    private ByteData extra;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ContinuationArg.registerDefault(ConfigMessage.class, configMessage);
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    /**
     * item.getClass() throws NullPointerException on null, so null never reaches the list; the
     * same pattern guards the other object setters.
     */
    public final void addItems(ConfigItem item) {
        item.getClass();
        items.add(item);
    }

    public final void setName(String name) {
        name.getClass();
        this.name = name;
    }

    public final void setId(String id) {
        id.getClass();
        this.id = id;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setExtra(ByteData extra) {
        extra.getClass();
        this.extra = extra;
    }

    @Override // unnamed.ContinuationArg
    public final Object dynamicMethod(int i, ContinuationArg protobufMessageLite) {
        // LayoutFactory.typeOf maps i to a kind: 0 returns byte 1, 2 a pfb, 3 a fresh instance, 4
        // a ProtoWrapper over the default, 5 the default itself and 6 the parser. Any other kind
        // reaches throw null, which throws NullPointerException.
        int ordinal = LayoutFactory.typeOf(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                // Double-checked locking: PARSER is read again under the class
                                // lock so racing threads create only one InstanceParser, and
                                // volatile makes the assigned parser visible to other threads.
                                synchronized (ConfigMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        InstanceParser schemaParser = new InstanceParser(DEFAULT_INSTANCE);
                                        PARSER = schemaParser;
                                        parser = schemaParser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoWrapper(DEFAULT_INSTANCE);
                }
                return new ConfigMessage();
            }
            Object[] objArr = {"", "", "", "", ""};
            ConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new pfb(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}

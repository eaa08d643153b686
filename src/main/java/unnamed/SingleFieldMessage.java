/*
 * Holds one int field, registers a default instance when the class loads and creates a shared
 * parser on first request. parseFrom and dynamicMethod both work from that default instance.
 */
package unnamed;

/**
 * Generated lite message with a single int field.
 */
public final class SingleFieldMessage extends GeneratedMessageLite {
    private static volatile MessageParser PARSER;
    private static final SingleFieldMessage DEFAULT_INSTANCE;

    static {
        SingleFieldMessage singleFieldMessage = new SingleFieldMessage();
        DEFAULT_INSTANCE = singleFieldMessage;
        GeneratedMessageLite.registerDefaultInstance(SingleFieldMessage.class, singleFieldMessage);
    }

    private int value_;

    public SingleFieldMessage() {
    }

    public final int getValue() {
        return this.value_;
    }

    public static SingleFieldMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SingleFieldMessage parseFrom(BytesFieldValue data, NonNullHolder extensionRegistry) {
        // Parses through parsePartialFrom with the default instance as the template and casts the
        // result.
        return (SingleFieldMessage) GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        MessageParser messageParser;
        // switchIndex turns method into a case number. Case 0 gives the byte 1, 2 a pfb over the
        // default instance, 3 a new instance, 4 a builder, 5 the default instance and 6 the shared
        // parser. Case 1 and any other case throw NullPointerException.
        switch (CollectionUtil.switchIndex(method)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new pfb(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new SingleFieldMessage();
            case 4:
                return new SingleFieldMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser defaultInstanceParser = PARSER;
                if (defaultInstanceParser != null) {
                    return defaultInstanceParser;
                }
                // Double-checked under the class lock with a volatile PARSER, so concurrent first
                // calls create one InstanceParser and every caller sees it fully built.
                synchronized (SingleFieldMessage.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        InstanceParser defaultInstanceBasedParser = new InstanceParser(DEFAULT_INSTANCE);
                        PARSER = defaultInstanceBasedParser;
                        messageParser = defaultInstanceBasedParser;
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}

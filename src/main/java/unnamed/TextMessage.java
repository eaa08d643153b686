/*
 * Defines a message type with one string field, built on MessageBase, whose dispatch method
 * answers framework requests by index.
 */
package unnamed;

public final class TextMessage extends MessageBase {
    private static final TextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private String value_ = "";

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;

        MessageBase.registerDefault(TextMessage.class, textMessage);
    }

    @Override
    public final Object dispatch(int methodToInvoke, MessageBase other) {
        // Index 0 returns the byte 1, index 3 a fresh instance, index 4 a wrapper around the
        // default and index 5 the default itself. Any other index, including 1, throws a
        // NullPointerException.
        switch (LayoutFactory.methodIndex(methodToInvoke)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 3: {
                return new TextMessage();
            }
            case 4: {
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Creation is double-checked: the volatile field and the class lock make sure only
                // one parser is built and published.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}

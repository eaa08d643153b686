/*
 * Protocol-buffer-lite style message with a bit field, a text string and an item list, registered
 * together with its default instance when the class loads. dynamicMethod answers runtime requests
 * by index: initialization status, message info, a new instance, a builder, the default instance
 * and a lazily created parser.
 */
package unnamed;

public final class ProtoTextMessage extends ContinuationArg {
    private int bitField0_;
    private ItemList items_;
    private String text_;
    private static final ProtoTextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoTextMessage obj = new ProtoTextMessage();
        DEFAULT_INSTANCE = obj;
        ContinuationArg.register(ProtoTextMessage.class, obj);
    }

    /**
     * New instances start with empty text and the shared empty item list rather than null.
     */
    public ProtoTextMessage() {
        this.text_ = "";
        this.items_ = ItemViews.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ContinuationArg arg1) {
        switch (LayoutFactory.methodIndex(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoTextMessage();
            case 4:
                return new NewMessageInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking on the class, with the volatile PARSER field, ensures
                // only one InstanceParser is created even when callers race.
                if (parser == null) {
                    synchronized (ProtoTextMessage.class) {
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
}

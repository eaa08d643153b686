/*
 * Message type with a bit field and two nested message fields. Its single default instance is
 * created and registered with BaseMessage when the class loads. dispatch hands out that instance,
 * new instances, a builder or a layout by operation number.
 */
package unnamed;

public final class ProtoMessage4 extends BaseMessage {
    public ProtoMessage4() {
    }

    private static final ProtoMessage4 DEFAULT_INSTANCE;

    static {
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }

    private int bitField;
    private HeaderProto header;
    private PayloadProto payload;

    @Override
    public final Object dispatch(int i) {
        // Cases are keyed on i - 1: i = 1 returns byte 1, i = 3 the layout, i = 4 a fresh message,
        // i = 5 a builder and i = 6 the default instance. Any other i, including 2, throws a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

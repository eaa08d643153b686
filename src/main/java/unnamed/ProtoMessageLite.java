/*
 * Message type holding a config message. It registers its default instance with BaseMessage when
 * the class loads. Its dispatch method returns schema layout, a new instance, a builder or the
 * default instance, chosen by operation number.
 */
package unnamed;

public final class ProtoMessageLite extends BaseMessage {

    /**
     * Default instance of {@link ProtoMessageLite}, registered below.
     */
    private static final ProtoMessageLite DEFAULT_INSTANCE = new ProtoMessageLite();

    private int bitField;
    private ConfigMessage config;



    /**
     * Static initializer block to register the default instance.
     */
    static {
        BaseMessage.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
    }



    @Override
    public final Object dispatch(int method) {
        // Cases are offset by one: method 3 reaches case 2 and returns the layout, and method 1
        // reaches case 0. Method 7 reaches case 6, which has no branch, so it falls to default.
        switch (method - 1) {

            case 2:
                Object[] objects = new Object[]{"", ""};
                return new MessageLayout(DEFAULT_INSTANCE,
                        "", objects);

            case 3:
                return new ProtoMessageLite();

            case 4:
                return new ProtoMessageLiteBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 0:
                return (byte) 1;

            default:
                throw null;
        }
    }
}

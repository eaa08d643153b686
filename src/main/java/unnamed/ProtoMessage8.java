/*
 * Message type with three int bit fields whose behavior comes from dispatchMethod; the static
 * block creates one default instance and registers it with BaseMessage under this class.
 */
package unnamed;

public final class ProtoMessage8 extends BaseMessage {
    private int bitField0;
    private int bitField1;
    private int bitField2;

    @Override
    public final Object dispatchMethod(int methodToDispatch)
    {
        // Switch is on the code minus one: 1 gives byte 1, 3 the layout, 4 a new instance, 5 a
        // builder, 6 the default; 2 and others reach throw null, which raises
        // NullPointerException.
        switch (methodToDispatch - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ValueVerifiers.VERIFIER, "", ConsentCallback.VERIFIER};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage8();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final ProtoMessage8 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage8();
        BaseMessage.registerDefaultInstance(ProtoMessage8.class, DEFAULT_INSTANCE);
    }
}

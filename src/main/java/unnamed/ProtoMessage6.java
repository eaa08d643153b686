/*
 * Message class with one int field, enumValue_, whose generic operations go through dynamicMethod,
 * dispatched on MethodIds.ordinal of the operation code. The cases return the byte 1, a
 * RawMessageInfo built around DEFAULT_INSTANCE, a new instance, a BuilderImpl, the shared default
 * instance, or a parser that is built lazily. The static block registers DEFAULT_INSTANCE with
 * ContinuationArg when the class loads.
 */
package unnamed;

public final class ProtoMessage6 extends ContinuationArg {
    public static final int ENUM_VALUE_TAG = 1;
    private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int enumValue_;

    static {
        ContinuationArg.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.ContinuationArg
    public final Object dynamicMethod(int i, ContinuationArg message) {
        MessageParser messageParser;
        switch (MethodIds.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifierHolder.VERIFIER});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new BuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without a lock. Only
                // when it is null is it checked again under the class lock, so concurrent first
                // calls create a single InstanceParser and later calls skip synchronization.
                MessageParser messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (ProtoMessage6.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser2;
            default:
                throw null;
        }
    }
}

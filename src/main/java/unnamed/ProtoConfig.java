/*
 * Message class with a default instance that is registered with the base class when the class
 * loads, and a parser that is created lazily. dynamicMethod answers the base class by kind: an
 * initialized flag, the field layout, a new instance, a builder, the default instance or the
 * shared parser. Each setter records presence by setting a bit in bitField0 as it stores the
 * value.
 */
package unnamed;

public final class ProtoConfig extends ContinuationArg {
    /**
     * Numbers that identify the message's fields, from 1 to 8.
     */
    public static final int STATE = 1;
    public static final int MAX = 2;
    public static final int MIN = 3;
    public static final int ONGOING = 4;
    public static final int DELAY = 5;
    public static final int AVG = 6;
    public static final int SENT = 7;
    public static final int TOTAL = 8;
    /**
     * Volatile, so the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    private int bitField0;
    private String requestId_ = "";
    private int sentNanos_ = 1000;
    private int sentSeconds_ = 1000;
    private int limitMillis_ = 1000;
    private ProtoDetails device_;
    private int maxPackets_;
    private SubConfig extra_;
    private int retryCount_;

    static {
        ContinuationArg.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public final void setName(String value) {
        // Bit 1 marks the name as set; setDetails uses bit 8 for the details.
        this.bitField0 |= 1;
        this.requestId_ = value;
    }

    public final void setDetails(ProtoDetails value) {
        this.device_ = value;
        this.bitField0 |= 8;
    }

    @Override // unnamed.ContinuationArg
    public final Object dynamicMethod(int i, ContinuationArg message) {
        // The incoming code is mapped through LayoutFactory.getLayoutType. A mapped value of 1, or
        // any value not listed here, reaches the default case.
        switch (LayoutFactory.getLayoutType(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ConfigEnumVerifier.INSTANCE, "", ConfigEnumVerifier.INSTANCE, "", ConfigEnumVerifier.INSTANCE});
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // The field is read again under the class lock, so concurrent first calls create a
                // single parser and all later calls skip the lock.
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for unsupported codes.
                throw null;
        }
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

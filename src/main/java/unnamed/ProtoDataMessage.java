/*
 * Message type holding a name string, an entries list and a bit field. A default instance is
 * created once and registered with ContinuationArg. dynamicMethod answers by operation ordinal: 0
 * returns 1, 2 gives the message info, 3 a fresh instance, 4 a builder, 5 the default, and 6 the
 * parser.
 */
package unnamed;

public final class ProtoDataMessage extends ContinuationArg {
    private static final ProtoDataMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private String name = "";
    private ProtoList entries = ProtoEmpty.EMPTY;

    static {
        ProtoDataMessage protoDataMessage = new ProtoDataMessage();
        DEFAULT_INSTANCE = protoDataMessage;
        ContinuationArg.registerDefault(ProtoDataMessage.class, protoDataMessage);
    }

    @Override // unnamed.ContinuationArg
    public final Object dynamicMethod(int i, ContinuationArg continuationArg) {
        int iG = LayoutFactory.ordinal(i);
        if (iG == 0) {
            return (byte) 1;
        }
        if (iG == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (iG == 3) {
            return new ProtoDataMessage();
        }
        if (iG == 4) {
            return new DataMessageBuilder(DEFAULT_INSTANCE);
        }
        if (iG == 5) {
            return DEFAULT_INSTANCE;
        }
        if (iG != 6) {
            throw null;
        }
        // The parser is created lazily with double-checked locking, so all threads share one
        // instance.
        MessageParser messageParser = PARSER;
        if (messageParser == null) {
            synchronized (ProtoDataMessage.class) {
                messageParser = PARSER;
                if (messageParser == null) {
                    messageParser = new InstanceParser(DEFAULT_INSTANCE);
                    PARSER = messageParser;
                }
            }
        }
        return messageParser;
    }
}

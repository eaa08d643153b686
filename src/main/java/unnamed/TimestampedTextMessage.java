/*
 * Message type holding a text string and a long timestamp, with a default instance registered with
 * ContinuationArg at class load. dynamicMethod maps the request code through
 * LayoutFactory.toIndex. It returns a byte, message info, a new instance, a builder, the default
 * instance or a shared parser, and unlisted indexes throw.
 */
package unnamed;

public final class TimestampedTextMessage extends ContinuationArg {
    private static final TimestampedTextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String text = "";
    private long timestamp;

    static {
        TimestampedTextMessage timestampedTextMessage = new TimestampedTextMessage();
        DEFAULT_INSTANCE = timestampedTextMessage;
        ContinuationArg.registerDefaultInstance(TimestampedTextMessage.class, timestampedTextMessage);
    }

    @Override // unnamed.ContinuationArg
    public final Object dynamicMethod(int i, ContinuationArg continuationArg) {
        switch (LayoutFactory.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] info = {"", "", ""};

                return new RawMessageInfo(DEFAULT_INSTANCE, "", info);
            case 3:
                return new TimestampedTextMessage();
            case 4:
                return new TimestampedTextMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built at most once. The unlocked read skips locking once PARSER is
                // set, and the second read under the class lock stops two threads from both
                // creating one. Because the field is volatile, other threads see the fully
                // constructed parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (TimestampedTextMessage.class) {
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
}

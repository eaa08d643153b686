/*
 * Message type whose dynamicMethod answers requests by ordinal: it returns the byte 1, schema
 * info, new instances or builders, the shared default instance or a parser built on first use. The
 * static block creates the default instance and registers it with ContinuationArg before any call
 * can need it.
 */
package unnamed;

public final class SettingsMessage2 extends ContinuationArg {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private String name = "";
    private int version;
    private int bitField;

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage2;
        ContinuationArg.registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }

    @Override
    public final Object dynamicMethod(int i, ContinuationArg obj) {
        int methodIndex = LayoutFactory.methodOrdinal(i);
        if (methodIndex == 0) {
            return (byte) 1;
        }
        if (methodIndex == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsKindVerifier.INSTANCE});
        }
        if (methodIndex == 3) {
            return new SettingsMessage2();
        }
        if (methodIndex == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (methodIndex != 5) {
            if (methodIndex != 6) {
                // Any other ordinal, including 1, reaches throw null, which raises
                // NullPointerException.
                throw null;
            }
            MessageParser messageParser = PARSER;
            // Double-checked locking: the volatile PARSER lets later calls skip the lock, and the
            // second read inside the lock stops two threads each building a parser.
            if (messageParser == null) {
                synchronized (SettingsMessage2.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new InstanceParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return DEFAULT_INSTANCE;
    }
}

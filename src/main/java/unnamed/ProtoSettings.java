/*
 * Defines a message type holding a name, a description and a count, answering numbered operations
 * through dispatch. A single default instance is created in the static initializer and registered
 * with ContinuationArg. dispatch returns that instance, a wrapper or schema object built around
 * it, a new empty message, or a shared parser that is built lazily.
 */
package unnamed;

public final class ProtoSettings extends ContinuationArg {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null;
    private int bitField0;
    private String name_ = "";
    private String description_ = "";
    private int count_;

    @Override
    public final Object dispatch(int i, ContinuationArg droidGraphicsContext) {
        // operationIndex maps i to a case. Cases 0, 2, 3, 4, 5 and 6 are handled, and any other
        // result, such as 1 or 7, reaches the default branch.
        switch (LayoutFactory.operationIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new pfb(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without a lock, then
                // read again under the class lock. Threads that race here therefore build only one
                // InstanceParser and all receive that same object.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ProtoSettings.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new InstanceParser(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // throw null raises a NullPointerException for unlisted operation indexes.
                throw null;
        }
    }

    static {
        // The default instance must exist before registerDefault and before any dispatch call,
        // since cases 2, 4, 5 and 6 all use it.
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        ContinuationArg.registerDefault(ProtoSettings.class, protoSettings);
    }
}

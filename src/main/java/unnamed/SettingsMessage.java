/*
 * Message type with one default instance, created and registered with ContinuationArg when the
 * class loads. dynamicMethod maps a request through LayoutFactory.dispatchType. Code 0 gives byte
 * 1, 2 gives schema info, 3 a new instance, 4 a wrapper around the default, 5 the default itself,
 * and 6 a parser built once. Any other code ends at throw null, which raises a
 * NullPointerException.
 */
package unnamed;

public final class SettingsMessage extends ContinuationArg {
    public static final int IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int NEW_MUTABLE_INSTANCE = 3;
    private static volatile MessageParser PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1;
    private String stringField = "";
    private IndexedList listField = ArrayIndexedList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodToInvoke, ContinuationArg arg) {
        int type = LayoutFactory.dispatchType(methodToInvoke);
        if (type != 0) {
            if (type != 2) {
                if (type == 3) {
                    return new SettingsMessage();
                }
                if (type == 4) {
                    return new ProtoWrapper(DEFAULT_INSTANCE);
                }
                if (type == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (type == 6) {
                    // Double-checked locking on the volatile field builds at most one parser. The
                    // local copy avoids a second volatile read on the fast path.
                    MessageParser wrappedDefaultInstance = PARSER;
                    if (wrappedDefaultInstance == null) {
                        synchronized (SettingsMessage.class) {
                            wrappedDefaultInstance = PARSER;
                            if (wrappedDefaultInstance == null) {
                                wrappedDefaultInstance = new InstanceParser(DEFAULT_INSTANCE);
                                PARSER = wrappedDefaultInstance;
                            }
                        }
                    }
                    return wrappedDefaultInstance;
                }
            } else {
                Object[] info = {"", "", "", ProtoMessage.class, "", ProtoField2.x};
                SettingsMessage schema = DEFAULT_INSTANCE;
                return new RawMessageInfo(schema, "", info);
            }
        } else {
            return (byte) 1;
        }
        throw null;
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so lookups made during registration
        // already see it.
        SettingsMessage obj = new SettingsMessage();
        DEFAULT_INSTANCE = obj;
        ContinuationArg.registerDefault(SettingsMessage.class, obj);
    }
}

/*
 * A generated message type with two int fields and a presence bit field, answering requests
 * through dynamicMethod. The default instance is registered when the class loads. The parser is
 * created lazily, once.
 */
package unnamed;

public final class SettingsProto extends ContinuationArg {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static volatile MessageParser parser;
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private int bitField0;
    private int typeOne;
    private int typeTwo;

    static {
        // Registration pairs the class with its default instance when the class is first loaded.
        ContinuationArg.register(SettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg arg) {
        // The request code is reduced by LayoutFactory.methodKind, and each kind returns a fixed
        // value, a new instance, a builder over the default instance or the shared parser.
        switch (LayoutFactory.methodKind(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", ""};
                return new MessageLayout(SettingsProto.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsProto();
            }
            case 4: {
                return new BuilderImpl(SettingsProto.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsProto.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile field: the lock is taken only while the
                // parser is unset, and the second read inside it keeps two threads from each
                // creating one.
                MessageParser current = SettingsProto.parser;
                if (current == null) {
                    MessageParser created;
                    synchronized (SettingsProto.class) {
                        created = SettingsProto.parser;
                        if (created == null) {
                            created = new InstanceParser(SettingsProto.DEFAULT_INSTANCE);
                            SettingsProto.parser = created;
                        }
                    }
                    return created;
                }
                return current;
            }
            default: {
                throw null;
            }
        }
    }
}

/*
 * Message class with one shared default instance, registered at class load. dynamicMethod answers
 * the runtime by the ordinal of the requested method: a byte flag, a message-info description, a
 * new instance, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class ConfigMessage4 extends ContinuationArg {
    private static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();

    private int bitField;

    private String label = "";
    private IndexedList extras = ArrayIndexedList.EMPTY;
    /**
     * Starts out sharing the same empty list as extras.
     */
    private IndexedList items = extras;
    private String description = "";

    static { ContinuationArg.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE); }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg argument) {
        switch (LayoutFactory.ordinalOf(method)) {
            // Ordinal 0 always answers byte 1.
            case 0: return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
            case 3: return new ConfigMessage4();
            case 4: return new DefaultBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile parserCache makes a parser built by one
                // thread visible to the others, and the second check under the class lock keeps it
                // to one parser per class.
                MessageParser p = parserCache;
                if (p == null) {
                    synchronized (ConfigMessage4.class) {
                        p = parserCache;
                        if (p == null) {
                            p = new InstanceParser(DEFAULT_INSTANCE);
                            parserCache = p;
                        }
                    }
                }
                return p;
            default:
                // Any other ordinal, including 1, throws NullPointerException.
                throw null;
        }
    }

    private static volatile MessageParser parserCache;
}

/*
 * Message type with an int, a string and a list field. Its dispatch method answers several
 * operation kinds: schema info, a new instance, a builder, the default instance or the parser. The
 * shared default instance is registered with ContinuationArg when the class loads, and it is the
 * template for builders and for the parser. setValue records that the int is present by setting
 * bit 0 of bitField.
 */
package unnamed;

public final class ProtoMessage5 extends ContinuationArg {

    private int bitField;
    private int value;
    private String text = "";
    /**
     * Starts as ProtoEmpty.EMPTY rather than null.
     */
    private ProtoList items = ProtoEmpty.EMPTY;



    /**
     * Default instance of {@link ProtoMessage5}, registered below.
     */
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();

    /**
     * Static initializer block to register the default instance.
     */
    static {
        ContinuationArg.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }


    /**
     * Returns a new {@link ProtoMessage5Builder} instance for {@link ProtoMessage5}.
     */
    public static ProtoMessage5Builder newBuilder() {
        // The result of newMutableCopy is cast, so for this class it must return a
        // ProtoMessage5Builder.
        return (ProtoMessage5Builder) DEFAULT_INSTANCE.newMutableCopy();
    }

    /**
     * Lazily created parser for {@link ProtoMessage5}.
     */
    private static volatile MessageParser parser;



    @Override
    public final Object dispatch(int method, ContinuationArg arg) {
        // The raw method code is first mapped through LayoutFactory.kindOf, and the cases below
        // match that kind, not the raw code.
        switch (LayoutFactory.kindOf(method)) {

            case 2:
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", objects);

            case 3:
                return new ProtoMessage5();

            case 4:
                return new ProtoMessage5Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // lazily creates the parser with double-checked locking
                MessageParser tmp = parser;
                // The second read inside the lock stops two threads that both saw null from
                // building two parsers. The volatile field makes the published parser visible to
                // other threads.
                if (tmp == null) {
                    synchronized (ProtoMessage5.class) {
                        tmp = parser;
                        if (tmp == null) {
                            parser = tmp = new InstanceParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return tmp;

            case 0:
                return (byte) 1;

            default:
                throw null;
        }
    }



    public final void setValue(int value) {
        this.value = value;
        // Any call, even with 0, sets bit 0, so the flag records presence rather than a nonzero
        // value.
        this.bitField |= 1;
    }
}

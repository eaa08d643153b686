/*
 * Holds two message fields, each with a presence bit in bitField0_: setFirst sets 1 and setSecond
 * sets 2, so after both calls the bits read 3. invokeOperation answers the generic message
 * operations by number minus one: the initialized flag, the layout that names the fields, a new
 * instance, a builder, the default instance and a parser.
 */
package unnamed;

/** A generated lite message of two message fields, which its builder sets. */
public final class ProtoHelper extends GeneratedMessage2 {
    private static final ProtoHelper DEFAULT_INSTANCE = new ProtoHelper();
    // The fields are found by name through the layout, so they keep their generated names.
    private int bitField0_;
    private Field1 first_;
    private Field2 second_;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoHelper.class, DEFAULT_INSTANCE);
    }

    public static void setFirst(ProtoHelper message, Field1 value) {
        // getClass throws NullPointerException for a null value before anything is stored, so a
        // failed call leaves the message unchanged.
        value.getClass();
        message.first_ = value;
        message.bitField0_ |= 1;
    }

    public static void setSecond(ProtoHelper message, Field2 value) {
        value.getClass();
        message.second_ = value;
        message.bitField0_ |= 2;
    }

    @Override
    public final Object invokeOperation(int method) {
        switch (method - 1) {
            case 0:
                // The message is reported as initialized whatever fields are set.
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "first_", "second_"});
            case 3:
                return new ProtoHelper();
            case 4:
                return new ProtoHelperBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new InstanceParser(DEFAULT_INSTANCE);
            // Any other number, including method 2, has no case and throws.
            default:
                throw new UnsupportedOperationException();
        }
    }
}

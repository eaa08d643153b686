/*
 * Answers numbered requests for a message with no fields; its layout has an empty description and
 * no objects.
 */
package unnamed;

/** A generated lite message: the header of a ProtoMessage4. None of its fields are read by the program. */
public final class HeaderProto extends ContinuationArg {
    private static final HeaderProto DEFAULT_INSTANCE = new HeaderProto();

    static {
        // Registered when the class loads, so the default instance can be looked up by class.
        ContinuationArg.registerDefault(HeaderProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg argument) {
        // Shifted down by one: 1 gives 1, 3 the layout, 4 a new instance, 5 a builder, 6 the
        // default and 7 a parser; 2 and the rest throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new HeaderProto();
            case 4:
                return new BuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new InstanceParser(DEFAULT_INSTANCE);
            default:
                throw new UnsupportedOperationException();
        }
    }
}

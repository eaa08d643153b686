/*
 * At class load, registers its single shared default instance. dynamicMethod answers the generic
 * message operations by number, and its layout has an empty object list.
 */
package unnamed;

/** A generated lite message: the config part of a ProtoMessage7. None of its fields are read by the program. */
public final class ProtoMessage7Config extends ContinuationArg {
    private static final ProtoMessage7Config DEFAULT_INSTANCE = new ProtoMessage7Config();

    static {
        ContinuationArg.registerDefault(ProtoMessage7Config.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage7Config A() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg argument) {
        // The switch is on method minus one, so method 1 gives the initialized flag and method 7
        // the parser. Method 2 and numbers out of range throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ProtoMessage7Config();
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

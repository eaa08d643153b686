package unnamed;

/** A generated lite message: the config part of a ProtoMessage7. None of its fields are read by the program. */
public final class v8b extends ContinuationArg {
    private static final v8b DEFAULT_INSTANCE = new v8b();

    static {
        ContinuationArg.registerDefault(v8b.class, DEFAULT_INSTANCE);
    }

    public static v8b A() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new v8b();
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

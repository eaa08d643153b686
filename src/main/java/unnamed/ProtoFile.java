package unnamed;

/** A generated lite message: the default value of a map field's entries. None of its fields are read by the program. */
public final class ProtoFile extends ContinuationArg {
    private static final ProtoFile DEFAULT_INSTANCE = new ProtoFile();

    static {
        ContinuationArg.registerDefault(ProtoFile.class, DEFAULT_INSTANCE);
    }

    public static ProtoFile getDefaultInstance() {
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
                return new ProtoFile();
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

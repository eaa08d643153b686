package unnamed;

/** A generated lite message: the second field of a ProtoHelper. None of its fields are read by the program. */
public final class Field2 extends ContinuationArg {
    private static final Field2 DEFAULT_INSTANCE = new Field2();

    static {
        ContinuationArg.registerDefault(Field2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new Field2();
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

package unnamed;

public final class ThrowingAction
implements ErrorHandler {
    public static final ThrowingAction INSTANCE = new ThrowingAction();

    static {
        Class<ProtoMessage9> object = ProtoMessage9.class;
        // Runs once, when the class is first initialized, before INSTANCE can be used.
        ProtoRegistry.register(FileNames.bind(ProtoMessage9.class, ProtoRegistry.prioritize(FileNames.bind(object, new ClassFactory(1)), 2)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        // Never returns normally. Only the first argument is used.
        throw FileNames.toThrowable(object);
    }
}

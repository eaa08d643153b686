/*
 * ErrorHandler singleton whose a method never returns normally: it ignores obj2 and throws
 * whatever FileNames.p gives for obj.
 */
package unnamed;

public final class ExceptionThrower2 implements ErrorHandler {
    public static final ExceptionThrower2 INSTANCE;

    static {
        // INSTANCE is assigned before the ProtoRegistry chain runs, so it is already set while
        // that chain executes.
        INSTANCE = new ExceptionThrower2();
        final Class<ProtobufProperty> cls = ProtobufProperty.class;
        final Class<ProtobufProperty> cls2 = ProtobufProperty.class;
        ProtoRegistry.q(FileNames.w(ProtobufProperty.class, ProtoRegistry.o(FileNames.w(cls2, ProtoRegistry.o(FileNames.w(cls, new ClassFactory(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw FileNames.p(obj);
    }
}

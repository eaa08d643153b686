/*
 * Shared handler whose accept always throws the exception that FileNames.unsupported builds from
 * its first argument. Loading the class registers a ReflectedType binding once: it starts from
 * ClassFactory(1) and is nested through wrapRepeated with the arguments 2 to 5.
 */
package unnamed;

public final class UnsupportedOperationStub implements ErrorHandler {
    public static final UnsupportedOperationStub INSTANCE = new UnsupportedOperationStub();

    @Override public final void accept(Object o, Object o2) {
        throw FileNames.unsupported(o);
    }

    static {
        ProtoRegistry.register(FileNames.bindField(ReflectedType.class, ProtoRegistry.wrapRepeated(FileNames.bindField(ReflectedType.class, ProtoRegistry.wrapRepeated(FileNames.bindField(ReflectedType.class, ProtoRegistry.wrapRepeated(FileNames.bindField(ReflectedType.class, ProtoRegistry.wrapRepeated(FileNames.bindField(ReflectedType.class, new ClassFactory(1)), 2)), 3)), 4)), 5)));
    }
}

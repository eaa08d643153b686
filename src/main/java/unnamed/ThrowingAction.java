/*
 * Shared ErrorHandler whose accept always throws what ColorUtils.asError makes of the first
 * argument, ignoring the second. The two static blocks register type metadata when the class
 * loads.
 */
package unnamed;

public final class ThrowingAction implements ErrorHandler {
    public static final ThrowingAction INSTANCE = new ThrowingAction();

    static {
        ArrayGrowth.register(ColorUtils.forClass(ReflectedType.class, ArrayGrowth.repeat(ColorUtils.forClass(ReflectedType.class, new ReflectionArgument(1)), 2)));
    }

    static {
        Class<ProtoMessage9> object = ProtoMessage9.class;
        ProtoRegistry.register(FileNames.bind(ProtoMessage9.class, ProtoRegistry.prioritize(FileNames.bind(object, new ClassFactory(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ColorUtils.asError(obj);
    }
}

/*
 * Error handler singleton whose accept always throws the exception that FileNames.unexpected
 * builds from its first argument. Loading the class also registers a nested ProtoMessage9 factory
 * with ProtoRegistry.
 */
package unnamed;

public final class ThrowingConsumer3 implements ErrorHandler {
    public static final ThrowingConsumer3 INSTANCE = new ThrowingConsumer3();

    static {
        // As a static initializer, this registration runs once, when the class is first
        // initialised.
        ProtoRegistry.register(FileNames.wrap(ProtoMessage9.class, ProtoRegistry.withIndex(FileNames.wrap(ProtoMessage9.class, ProtoRegistry.withIndex(FileNames.wrap(ProtoMessage9.class, new ClassFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw FileNames.unexpected(first);
    }
}

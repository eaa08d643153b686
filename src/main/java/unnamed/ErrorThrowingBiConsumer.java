/*
 * Handles an error by rethrowing it: accept converts the first argument with FileNames.asException
 * and throws the result without reading the publisher. A static block passes nested field
 * descriptors to FieldRegistry.register when the class loads.
 */
package unnamed;

/**
 * Throws the exception built from the first argument.
 */
public final class ErrorThrowingBiConsumer implements ErrorHandler {
    public static final ErrorThrowingBiConsumer INSTANCE = new ErrorThrowingBiConsumer();

    static {
        FieldRegistry.register(FileNames.describe(ProtoMessage9.class, FieldRegistry.withIndex(
                FileNames.describe(ProtoMessage9.class, FieldRegistry.withIndex(
                        FileNames.describe(ProtoMessage9.class, new IndexValue(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object error, Object publisher) {
        throw FileNames.asException(error);
    }
}

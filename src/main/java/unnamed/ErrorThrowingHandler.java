/*
 * An ErrorHandler that ignores its second argument and throws whatever ColorUtils.toException
 * builds from the first.
 */
package unnamed;

public final class ErrorThrowingHandler implements ErrorHandler {
    public static final ErrorThrowingHandler INSTANCE = new ErrorThrowingHandler();

    @Override
    public final void handle(Object obj, Object obj2) {
        throw ColorUtils.toException(obj);
    }

    static {
        // Registers ReflectedType four times, wrapping the result in withIndex at 2, 3 and 4, then
        // builds it.
        Class cls = ReflectedType.class;
        ArrayGrowth.build(ColorUtils.register(cls, ArrayGrowth.withIndex(ColorUtils.register(cls, ArrayGrowth.withIndex(ColorUtils.register(cls, ArrayGrowth.withIndex(ColorUtils.register(cls, new ReflectionArgument(1)), 2)), 3)), 4)));
    }
}

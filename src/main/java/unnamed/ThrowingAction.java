package unnamed;

/**
 * accept() always throws what ColorUtils.asError(obj) returns; obj2 is never read.
 */
public final class ThrowingAction implements BiConsumerInterface {
    public static final ThrowingAction INSTANCE = new ThrowingAction();

    static {
        ArrayGrowth.register(ColorUtils.forClass(ReflectedType.class, ArrayGrowth.repeat(ColorUtils.forClass(ReflectedType.class, new ReflectionArgument(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ColorUtils.asError(obj);
    }
}

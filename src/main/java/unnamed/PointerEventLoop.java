package unnamed;

/**
 * The loop that hands a pointer scope's events to its handler. Compose can't link here, so no
 * pointer events arrive and the loop ends at once.
 */
public final class PointerEventLoop implements BinaryFunction {
    public final PointerStateHandler handler;
    public final Object completion;

    public PointerEventLoop(PointerStateHandler handler, Object completion) {
        this.handler = handler;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return UnitResult.INSTANCE;
    }
}

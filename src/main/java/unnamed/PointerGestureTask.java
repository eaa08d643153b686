package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * The gesture detection that a PointerCallbackHandler runs in its pointer scope. Compose can't
 * link here, so no pointer events reach the scope and the detection ends at once.
 */
public final class PointerGestureTask implements BinaryFunction {
    public final PointerInputScope scope;
    public final TimedController state;
    public final PointerCallback callback;
    public final Object completion;

    public PointerGestureTask(PointerInputScope scope, TimedController state, PointerCallback callback, Object completion) {
        this.scope = scope;
        this.state = state;
        this.callback = callback;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return UnitResult.INSTANCE;
    }
}

/*
 * A Compose pointer-input handler. When invoked for a PointerInputScope, it runs a
 * PointerEventLoop built around a PointerStateHandler that shares the three PointerState objects
 * given to the constructor.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final PointerState stateOne;
    public final PointerState stateTwo;
    public final PointerState stateThree;

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        Object objRunScoped = NumberPickerDialog.runScoped(pointerInputScope, new PointerEventLoop(new PointerStateHandler(this.stateOne, this.stateTwo, this.stateThree), null), continuation);
        // Passing COROUTINE_SUSPENDED through lets the caller resume the handler later; any other
        // result means the scoped work has finished, and Unit is returned.
        return objRunScoped == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunScoped : Unit.INSTANCE;
    }

    public PointerGestureHandler(PointerState pointerState, PointerState pointerState2, PointerState pointerState3) {
        this.stateOne = pointerState;
        this.stateTwo = pointerState2;
        this.stateThree = pointerState3;
    }
}

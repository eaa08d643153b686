/*
 * Pointer-input handler that runs a PointerGestureTask, built from the pointer scope, the
 * TimedController and the callback, inside GestureScopes.runInScope as a suspending call.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class PointerCallbackHandler implements PointerInputEventHandler {
    public final TimedController state;
    public final PointerCallback pointerCallback;

    public PointerCallbackHandler(TimedController timedController, PointerCallback callback) {
        this.state = timedController;
        this.pointerCallback = callback;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        Object c = GestureScopes.runInScope(new PointerGestureTask(pointerScope, this.state, this.pointerCallback, null), continuation);
        // If the gesture work suspends, the suspension marker is returned so the caller resumes
        // later. If it finishes at once, the unit value is returned.
        if (c == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return c;
        }
        return UnitResult.INSTANCE;
    }
}

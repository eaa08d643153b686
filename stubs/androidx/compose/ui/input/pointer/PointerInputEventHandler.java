/*
 * Stand-in for Compose UI's PointerInputEventHandler (Compose can't link in this build): the
 * handler that a pointerInput modifier runs in its PointerInputScope, as a suspending call.
 */
package androidx.compose.ui.input.pointer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PointerInputEventHandler {

    Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation);
}

/*
 * Appends a pointer-input modifier built from a key and a handler to an existing Config, and
 * provides a default pointer key.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputKt {
    public static final PointerState DefaultPointerKey = new PointerState(EmptyList.kind, null);

    public static final Config pointerInput(Config pointerInput, Object key, PointerInputEventHandler pointerInputHandler) {
        return pointerInput.andThen(new PointerInputModifier(key, null, pointerInputHandler, 6));
    }

}

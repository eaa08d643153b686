package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Runs a drag gesture's detection in a pointer input scope. The scope here delivers no pointer
 * events (Compose's input can't link in this build), so detection ends at once.
 */
public final class ContentFilters {
    private ContentFilters() {
    }

    public static Object runGesture(PointerInputScope input, DragGestureHandler handler, Object continuation) {
        return KotlinUnit.a;
    }
}

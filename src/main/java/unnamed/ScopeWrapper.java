package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

/** The pointer input scope as the press detection sees it. */
public final class ScopeWrapper {
    public final PointerInputScope scope;

    public ScopeWrapper(PointerInputScope scope) {
        this.scope = scope;
    }
}

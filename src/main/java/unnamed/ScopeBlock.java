package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

/** The tap detection to run in a pointer input scope: its press and tap callbacks. */
public final class ScopeBlock {
    public final PointerInputScope input;
    public final PressHandler onPress;
    public final PressCallback onTap;
    public final ScopeWrapper pressScope;
    public final Object continuation;
    public final byte kind;

    public ScopeBlock(PointerInputScope input, PressHandler onPress, PressCallback onTap, ScopeWrapper pressScope,
                      Object continuation, byte kind) {
        this.input = input;
        this.onPress = onPress;
        this.onTap = onTap;
        this.pressScope = pressScope;
        this.continuation = continuation;
        this.kind = kind;
    }
}

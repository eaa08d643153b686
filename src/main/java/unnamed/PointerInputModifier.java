package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.Objects;

/**
 * The modifier element of a pointer input handler and the keys it restarts on: bit 2 of defaults
 * leaves key2 unset. Two elements are equal when their keys and handler are.
 */
public final class PointerInputModifier implements Config {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public PointerInputModifier(Object key1, Object key2, PointerInputEventHandler handler, int defaults) {
        this.key1 = key1;
        this.key2 = (defaults & 2) != 0 ? null : key2;
        this.handler = handler;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PointerInputModifier)) {
            return false;
        }
        PointerInputModifier element = (PointerInputModifier) other;
        return Objects.equals(key1, element.key1) && Objects.equals(key2, element.key2) && handler == element.handler;
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(key1) * 31 + Objects.hashCode(key2)) * 31 + handler.hashCode();
    }
}

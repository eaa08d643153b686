package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** The composition local of the text selection colours. */
public final class SelectionColorsLocal {
    public static final SelectionColorsLocal LOCAL = new SelectionColorsLocal();

    private SelectionColorsLocal() {
    }

    /** The local given value, as content below it reads it. */
    public Map.Entry<SelectionColorsLocal, Object> provides(Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(this, value);
    }
}

package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The locales a keyboard is hinted to use, in order of preference; EMPTY hints none. */
public final class KeyboardOptionsDefault {
    public static final KeyboardOptionsDefault EMPTY = new KeyboardOptionsDefault(Collections.emptyList());

    public final List<Locale> values;

    public KeyboardOptionsDefault(List<Locale> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyboardOptionsDefault && values.equals(((KeyboardOptionsDefault) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + values + ")";
    }
}

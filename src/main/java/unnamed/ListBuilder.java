package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects values into a list that can't be changed once built. */
public final class ListBuilder {
    private final ArrayList values = new ArrayList();

    public ListBuilder add(Object value) {
        values.add(value);
        return this;
    }

    public List build() {
        return Collections.unmodifiableList(new ArrayList(values));
    }
}

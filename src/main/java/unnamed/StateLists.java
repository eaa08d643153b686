package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Lists kept as state. */
public final class StateLists {
    private StateLists() {
    }

    /** A new state list holding the given elements. */
    public static List fromList(List elements) {
        return new ArrayList<>(elements);
    }
}

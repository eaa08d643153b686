package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * The extension fields of a message, by descriptor: the first ones in a sorted array of entries
 * (entryCount of them), the rest in the overflow map (descendingOverflow keeps them in reverse
 * order). Once immutable, the maps are read-only.
 */
public final class FieldSet {
    public final ArrayList<FieldItem> entries = new ArrayList<>();
    public int entryCount;
    public Map overflow = new TreeMap();
    public Map descendingOverflow = new TreeMap(Collections.reverseOrder());
    public boolean immutable;

    public FieldItem entryAt(int index) {
        return entries.get(index);
    }

    public Iterable overflowEntries() {
        return overflow.isEmpty() ? Collections.emptySet() : overflow.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldSet)) {
            return false;
        }
        FieldSet that = (FieldSet) other;
        return entries.equals(that.entries) && overflow.equals(that.overflow);
    }

    @Override
    public int hashCode() {
        return entries.hashCode() + overflow.hashCode();
    }
}

/*
 * Header set stored as one flat array of alternating names and values, with pair i at slots 2i and
 * 2i+1. Lookups by name ignore case: getValue returns the last matching value, while getValues
 * returns every match in order. Printing masks the values of names that HeaderRedactor flags, and
 * iteration snapshots the pairs into Pair3 objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Headers
implements Iterable, CursorIterator {
    /** Alternating names and values. */
    public final String[] namesAndValues;
    public static final Headers EMPTY = new Headers(new String[0]);

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    // returns null if the name is not defined
    public final String getValue(String name) {
        String[] namesAndValues = this.namesAndValues;
        // Starts at the last name slot and steps back by two; reaching last without a match
        // returns null, and last above i means there are no pairs to scan.
        int i = namesAndValues.length - 2;
        int last = Progressions.lastElement(i, 0, -2);
        if (last <= i) {
            // scan from the end so the last value for the name wins
            for (; !name.equalsIgnoreCase(namesAndValues[i]); i -= 2) {
                if (i == last) {
                    return null;
                }
            }
            return namesAndValues[i + 1];
        }
        return null;
    }

    public final int size() {
        // Counts pairs, so six array slots give 3.
        return this.namesAndValues.length / 2;
    }

    public final List getValues(String name) {
        // The list is allocated only on the first match; with no match, the shared
        // EmptyList.INSTANCE is returned.
        List result = null;

        int size = this.size();
        for (int i = 0; i < size; ++i) {
            if (!name.equalsIgnoreCase(HeaderFields.nameAt(this, i))) continue;
            if (result == null) {
                result = new ArrayList(2);
            }

            result.add(HeaderFields.valueAt(this, i));
        }

        return result == null ? EmptyList.INSTANCE : Collections.unmodifiableList(result);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int size = this.size();
        for (int i = 0; i < size; ++i) {
            String name = HeaderFields.nameAt(this, i);
            String value = HeaderFields.valueAt(this, i);
            builder.append(name).append(": ");
            // The values of flagged names print as a fixed two-character mask, with one line per
            // pair.
            if (HeaderRedactor.isRedacted(name)) {
                value = "\u2588\u2588";
            }

            builder.append(value).append("\n");
        }

        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the arrays element by element, so order and name case both matter here, unlike
        // in getValue.
        return other instanceof Headers
                && Arrays.equals(this.namesAndValues, ((Headers) other).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = this.size();
        // Pairs are copied into an array up front, so the iterator reflects the headers as they
        // were at the call.
        Pair3[] result = new Pair3[size];
        for (int i = 0; i < size; ++i) {
            String key = HeaderFields.nameAt(this, i);
            String value = HeaderFields.valueAt(this, i);
            result[i] = new Pair3(key, value);
        }

        return new MultiTypeIterator(result);
    }
}

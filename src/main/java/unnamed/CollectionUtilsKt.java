/*
 * Static helpers that join list elements into one string, with an optional default separator,
 * prefix, postfix and transform, plus two helpers that throw for a missing element or an
 * unsupported operation.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class CollectionUtilsKt {
    /**
     * Joins the list elements. Bits in {@code defaults} select the default separator (1),
     * prefix (2), postfix (4) and transform (0x20).
     */
    public static String joinToString(List list, String separator, ElementTransform transform, int defaults) {
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        String postfix = "";
        // A clear bit 2 makes the prefix an opening bracket, newline and tab, and a clear bit 4
        // adds a newline and closing bracket as postfix; e.g. defaults 7 with [a, b] gives "a, b".
        String prefix = (defaults & 2) != 0 ? "" : "[\n\t";
        if ((defaults & 4) == 0) {
            postfix = "\n]";
        }
        if ((defaults & 0x20) != 0) {
            transform = null;
        }
        StringBuilder result = new StringBuilder();
        result.append(prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            count++;
            // The separator goes before every element except the first, so an empty list yields
            // just prefix plus postfix.
            if (count > 1) {
                result.append(separator);
            }
            if (transform != null) {
                result.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                result.append((CharSequence) element);
            } else if (element instanceof Character) {
                result.append(((Character) element).charValue());
            } else {
                result.append((CharSequence) element.toString());
            }
        }
        result.append(postfix);
        return result.toString();
    }

    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}

package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/** Small operations on collections. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    /** The element n places from the end: 1 is the last. */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    /** The valid index range of the collection, written as "0..last". */
    public static String indices(Collection collection) {
        return "0.." + (collection.size() - 1);
    }

    /** The collection's size, or the default for an Iterable that is no collection. */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** The elements in their order, each once. */
    public static Set toSet(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : iterable) {
            set.add(element);
        }
        return set;
    }

    /**
     * Joins the elements, each passed through transform when one is given, between prefix and
     * postfix. The mask marks the parameters the caller left at their defaults.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        Iterator it = iterable.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object element = it.next();
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(transform == null ? String.valueOf(element) : String.valueOf(transform.apply(element)));
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }
}

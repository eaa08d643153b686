package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** Joining and copying of element sequences. */
public final class StringJoiner {

    private StringJoiner() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function transform, int mask) {
        return CollectionUtils.joinToString(iterable, separator, prefix, postfix, transform, mask);
    }

    /** Adds every element to the destination and returns it. */
    public static Collection toCollection(Iterable source, Collection destination) {
        for (Object element : source) {
            destination.add(element);
        }
        return destination;
    }

    /** The element at the index, or null when the index is outside the list. */
    public static Object getOrNull(Integer index, List list) {
        return index != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small list helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }

    /** Adds value to list and returns index + step, to move a loop on. */
    public static int addAndNext(int value, int index, int step, List list) {
        list.add(value);
        return index + step;
    }

    /** The element offset places from the end (1 is the last one). */
    public static Object fromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /** The element at index, or null when the index is out of range or the list is null. */
    public static Object getOrNull(int index, List list) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}

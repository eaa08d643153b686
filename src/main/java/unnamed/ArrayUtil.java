package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Array helpers. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** A list of the array's elements; an empty array gives an empty list. */
    public static List toList(Object[] array) {
        return array.length == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /** A set of the array's elements, in array order. */
    public static Set toSet(Object[] array) {
        return new LinkedHashSet<>(Arrays.asList(array));
    }

    public static Float firstOrNull(float[] array) {
        return array == null || array.length == 0 ? null : array[0];
    }

    /** Copies source[start, end) into destination from destinationOffset; overlapping is fine. */
    public static void copyWithOffset(int destinationOffset, int start, int end, int[] source, int[] destination) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }

    public static void fill(long[] array, long value) {
        Arrays.fill(array, value);
    }

    public static int lastIndex(long[] array) {
        return array.length - 1;
    }
}

package unnamed;

import android.content.Context;

import java.util.List;

/** List and number helpers of the card games, and the hidden apps' PIN. */
public final class Utils {

    private Utils() {
    }

    /** The item {@code fromEnd} places from the end of the list (1 is the last). */
    public static Object getItem(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    public static Object peekLast(int fromEnd, List<?> list) {
        return getItem(fromEnd, list);
    }

    /** Removes and returns the item {@code fromEnd} places from the end (1 is the last). */
    public static Object removeItem(int fromEnd, List<?> list) {
        return list.remove(list.size() - fromEnd);
    }

    public static Object popLast(int fromEnd, List<?> list) {
        return removeItem(fromEnd, list);
    }

    /** Adds {@code value} to the list and returns {@code current + step}; for loops that fill a list. */
    public static int addIncrement(int value, int current, int step, List<Integer> list) {
        list.add(value);
        return current + step;
    }

    /** {@code start + (to - from) * t}: with from == start, the value {@code t} of the way from start to {@code to}. */
    public static float lerp(float to, float from, float t, float start) {
        return start + (to - from) * t;
    }

    public static String getHideAppPin(Context context) {
        return AppPrefs.getHideAppPin(context);
    }
}

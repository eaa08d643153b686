/*
 * Maps three EventSource values to the ints 0, 1 and 2 and back again. The static block fills the
 * forward map and derives the reverse array from it, so the two always agree.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {

    public static final SparseArray<EventSource> valueToPriority = new SparseArray<EventSource>();
    public static final HashMap<EventSource, Integer> priorityToValue = new HashMap<EventSource, Integer>();

    static {
        priorityToValue.put(EventSource.DEFAULT, 0);
        priorityToValue.put(EventSource.VERY_LOW, 1);
        priorityToValue.put(EventSource.HIGHEST, 2);

        for (EventSource key2 : priorityToValue.keySet()) {
            valueToPriority.append((int) priorityToValue.get(key2), key2);
        }
    }

    public static int getValue(EventSource priority) {
        Integer value = priorityToValue.get(priority);
        if (value != null) {
            return value;
        }
        // An unmapped value is reported through raiseMissing, and 0 is returned if that call
        // returns.
        Logger2.raiseMissing(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static EventSource fromValue(int value) {
        EventSource key2 = valueToPriority.get(value);
        if (key2 != null) {
            return key2;
        }
        // An int with no mapping, such as 3, is reported and null is returned.
        Logger2.raise(FileNames.concat(value, "Unknown Priority for value "));
        return null;
    }

}

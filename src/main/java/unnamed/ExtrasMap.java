package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/** A span's extras: keys and values in the order they were put, a later put replacing a key's value. */
public final class ExtrasMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    public int size;

    public void put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            values.set(index, value);
            return;
        }
        keys.add(key);
        values.add(value);
        size++;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** The entry at the index, as key=value. */
    public String itemAt(int index) {
        return keys.get(index) + "=" + values.get(index);
    }
}

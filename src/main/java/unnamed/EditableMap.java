package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A map kept as two parallel lists of keys and values, in the order they were added (count of
 * them), that can be frozen: once read-only, checkMutable refuses every change.
 */
public final class EditableMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    public int count;
    public boolean readOnly;

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(values.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        checkMutable();
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        count++;
        return null;
    }

    public void removeAt(int index) {
        checkMutable();
        keys.remove(index);
        values.remove(index);
        count--;
    }

    public void clear() {
        checkMutable();
        keys.clear();
        values.clear();
        count = 0;
    }
}

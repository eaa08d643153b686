package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several holders in one class, each used through its own members: a map builder (put, then
 * build); a list of item intervals (b adds count items with one interval's content); and an array
 * of packed rectangles (G, a long[]).
 */
public final class mo2 {
    /** One run of items of a lazy list: from startIndex, size of them, built by value. */
    public static final class Interval {
        public final int startIndex;
        public final int size;
        public final Object value;

        public Interval(int startIndex, int size, Object value) {
            this.startIndex = startIndex;
            this.size = size;
            this.value = value;
        }
    }

    public final byte kind;
    public final LinkedHashMap<Object, Object> entries;
    public final ArrayList<Interval> intervals = new ArrayList<>();
    public int size;
    public Object G;
    /** The first key that was put twice, if any. */
    public Object duplicate;

    public mo2(int capacity, byte kind) {
        this.kind = kind;
        this.entries = new LinkedHashMap<>(Math.max(capacity, 1) * 2);
    }

    public mo2() {
        this(0, (byte) 0);
    }

    /** Adds an entry; neither key nor value may be null. */
    public mo2 put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value: " + key + "=" + value);
        }
        if (entries.containsKey(key) && duplicate == null) {
            duplicate = key;
        }
        entries.put(key, value);
        return this;
    }

    /**
     * The map built so far, which can't be changed. With throwOnDuplicate, a key that was put
     * twice is an error; otherwise its last value is kept.
     */
    public Map<Object, Object> build(boolean throwOnDuplicate) {
        if (throwOnDuplicate && duplicate != null) {
            throw new IllegalArgumentException("Multiple entries with same key: " + duplicate);
        }
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** Adds count items, all made by value; a count of 0 adds nothing. */
    public void b(int count, Object value) {
        if (count < 0) {
            throw new IllegalArgumentException("size should be >=0, but was " + count);
        }
        if (count == 0) {
            return;
        }
        intervals.add(new Interval(size, count, value));
        size += count;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * The fields of a message's extensions, sorted by number: the first ones in an array (F of
 * them, a(i) each), the rest in an overflow map (G, and J in descending order; b() gives its
 * entries). H tells that the map has been locked.
 */
public final class SmallSortedMap {
    /** One field of the array part: its descriptor (E) and value (F). */
    public static final class Entry implements Map.Entry {
        public final Object E;
        public Object F;

        public Entry(Object key, Object value) {
            this.E = key;
            this.F = value;
        }

        @Override
        public Object getKey() {
            return E;
        }

        @Override
        public Object getValue() {
            return F;
        }

        @Override
        public Object setValue(Object value) {
            Object old = F;
            F = value;
            return old;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Map.Entry && Objects.equals(E, ((Map.Entry) o).getKey())
                    && Objects.equals(F, ((Map.Entry) o).getValue());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(E) ^ Objects.hashCode(F);
        }
    }

    public final ArrayList<Entry> entries = new ArrayList<>();
    public int F;
    public Map G = new TreeMap();
    public Map J = new TreeMap(java.util.Collections.reverseOrder());
    public boolean H;

    public Entry a(int index) {
        return entries.get(index);
    }

    public Set b() {
        return G.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap)) {
            return false;
        }
        SmallSortedMap other = (SmallSortedMap) o;
        return F == other.F && entries.equals(other.entries) && G.equals(other.G);
    }

    @Override
    public int hashCode() {
        return entries.hashCode() + G.hashCode();
    }
}

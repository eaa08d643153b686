/*
 * A live set view over a NodeMap: kind 0 behaves as the map's entry set, and any other kind as its
 * key set. Every operation reads or changes the map itself, so size and contents follow the map,
 * and clear empties the map for both kinds. The iterator passes the same kind to NodeIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySet extends AbstractSet {
    public final byte kind;
    public final NodeMap map;
    public MapEntrySet(NodeMap map, byte kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public void clear() {
        switch (kind) {
            case 0: {
                map.clear();
                return;
            }
            default: {
                map.clear();
                return;
            }
        }
    }

    @Override
    public boolean contains(Object obj) {
        // For entries, a node is found by key and the entry counts only if the values also match
        // by Objects.equals; e.g. with k mapped to 1, (k,1) is contained and (k,2) is not. A null
        // key, or a key that findNode rejects with ClassCastException, counts as absent.
        switch (kind) {
            case 0: {
                MapNode c;
                boolean result = false;
                if ((obj instanceof Map.Entry)) {
                    Map.Entry e2 = (Map.Entry)obj;
                    Object obj1 = e2.getKey();
                    try {
                        c = obj1 != null ? map.findNode(obj1, false) : null;
                    } catch (ClassCastException ignore) {
                        c = null;
                    }
                    c = c != null && Objects.equals(c.value, e2.getValue()) ? c : null;
                    if (c != null) {
                        result = true;
                    }
                }
                return result;
            }
            default: {
                return map.containsKey(obj);
            }
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0: {
                return new NodeIterator(map, (byte) 0);
            }
            default: {
                return new NodeIterator(map, (byte) 1);
            }
        }
    }

    @Override
    public boolean remove(Object obj) {
        // Removal uses the same matching as contains: the entry view removes the node only when
        // key and value both match, and the key view removes it whenever the key is found.
        switch (kind) {
            case 0: {
                MapNode c;
                boolean result = false;
                if ((obj instanceof Map.Entry)) {
                    Map.Entry e2 = (Map.Entry)obj;
                    Object obj1 = e2.getKey();
                    try {
                        c = obj1 != null ? map.findNode(obj1, false) : null;
                    } catch (ClassCastException ignore) {
                        c = null;
                    }
                    c = c != null && Objects.equals(c.value, e2.getValue()) ? c : null;
                    if (c != null) {
                        map.removeNode(c, true);
                        result = true;
                    }
                }
                return result;
            }
            default: {
                MapNode c;
                boolean result = false;
                try {
                    c = obj != null ? map.findNode(obj, false) : null;
                } catch (ClassCastException ignore) {
                    c = null;
                }
                if (c != null) {
                    map.removeNode(c, true);
                    result = true;
                }
                return result;
            }
        }
    }

    @Override
    public int size() {
        switch (kind) {
            case 0: {
                // Both kinds report map.count, since each node gives one entry and one key.
                return map.count;
            }
            default: {
                return map.count;
            }
        }
    }
}

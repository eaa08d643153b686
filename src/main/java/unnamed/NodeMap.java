/*
 * Maps keys to MapNode objects in a LinkedHashMap, so iteration follows insertion order, and keeps
 * count beside it as the size. put goes through findNode and remove through removeNode, which each
 * change count only when a node is really added or dropped; clear zeroes it. Entry and key views
 * are MapEntrySet objects over this map, told apart by kind.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * A map of non-null keys to values kept as nodes, in the order they were added: findNode finds a
 * key's node (making it when asked to), removeNode drops one; count is how many there are.
 */
public final class NodeMap extends AbstractMap {
    final LinkedHashMap<Object, MapNode> nodes = new LinkedHashMap<>();
    public int count;

    public MapNode findNode(Object key, boolean create) {
        MapNode node = nodes.get(key);
        if (node == null && create) {
            // Null is rejected only when a node would be created; lookups with a null key simply
            // miss.
            if (key == null) {
                throw new NullPointerException("key == null");
            }
            node = new MapNode(key);
            nodes.put(key, node);
            count++;
        }
        return node;
    }

    public void removeNode(MapNode node, boolean unlink) {
        // count falls only if the key was still present, so removing the same node twice leaves it
        // unchanged.
        if (nodes.remove(node.key) != null) {
            count--;
        }
    }

    @Override
    public Object get(Object key) {
        MapNode node = key != null ? nodes.get(key) : null;
        return node != null ? node.value : null;
    }

    @Override
    public Object put(Object key, Object value) {
        return findNode(key, true).setValue(value);
    }

    @Override
    public Object remove(Object key) {
        MapNode node = key != null ? nodes.get(key) : null;
        if (node == null) {
            return null;
        }
        removeNode(node, true);
        return node.value;
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && nodes.containsKey(key);
    }

    @Override
    public void clear() {
        nodes.clear();
        count = 0;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Set entrySet() {
        return new MapEntrySet(this, (byte) 0);
    }

    @Override
    public Set keySet() {
        return new MapEntrySet(this, (byte) 1);
    }
}

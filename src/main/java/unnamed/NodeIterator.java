package unnamed;

import java.util.Iterator;

/** Walks a NodeMap's nodes in order: kind 0 gives the nodes as entries, any other kind their keys. */
public final class NodeIterator implements Iterator {
    public final NodeMap map;
    public final byte kind;
    private final Iterator<MapNode> nodes;
    private MapNode last;

    public NodeIterator(NodeMap map, byte kind) {
        this.map = map;
        this.kind = kind;
        this.nodes = map.nodes.values().iterator();
    }

    @Override
    public boolean hasNext() {
        return nodes.hasNext();
    }

    @Override
    public Object next() {
        last = nodes.next();
        return kind == 0 ? last : last.key;
    }

    @Override
    public void remove() {
        if (last == null) {
            throw new IllegalStateException();
        }
        nodes.remove();
        map.count--;
        last = null;
    }
}

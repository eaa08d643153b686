package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for a renamed collections library iterator over a map builder's entries; G tells
 * whether another entry follows, and remove takes the last one out of the map.
 */
public final class pv4 implements Iterator {
    public final ov4 map;
    public final pw6[] path;
    public boolean G;
    private final Iterator<Map.Entry> source;
    private Object lastKey;
    private boolean hasLast;

    public pv4(ov4 map, pw6[] path) {
        this.map = map;
        this.path = path;
        this.source = new java.util.ArrayList<Map.Entry>(map.entries.entrySet()).iterator();
        this.G = source.hasNext();
    }

    @Override
    public boolean hasNext() {
        return G;
    }

    @Override
    public Object next() {
        Map.Entry entry = source.next();
        lastKey = entry.getKey();
        hasLast = true;
        G = source.hasNext();
        return entry;
    }

    @Override
    public void remove() {
        if (!hasLast) {
            throw new IllegalStateException();
        }
        map.remove(lastKey);
        hasLast = false;
    }
}

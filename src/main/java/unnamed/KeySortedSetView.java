/*
 * Presents the keys of a MultimapStore's sorted map as a SortedSet. comparator, first and last
 * read the map directly, and each range view wraps the matching sub-map in a new view with the
 * same owner.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class KeySortedSetView extends KeySetView implements SortedSet {

    public final MultimapStore owner;

    public KeySortedSetView(MultimapStore store, SortedMap sortedMap) {
        super(store, sortedMap);
        this.owner = store;
    }

    public SortedMap sortedMap() {
        return (SortedMap) delegate;
    }

    @Override
    public final Comparator comparator() {
        return sortedMap().comparator();
    }

    @Override
    public final Object first() {
        // Follows SortedMap.firstKey, which throws NoSuchElementException on an empty map; last()
        // behaves the same way through lastKey.
        return sortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object obj) {
        SortedMap sortedMap = sortedMap().headMap(obj);
        return new KeySortedSetView(owner, sortedMap);
    }

    @Override
    public final Object last() {
        return sortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object obj, Object obj2) {
        // The bounds follow SortedMap.subMap: obj is inclusive and obj2 is exclusive.
        SortedMap sortedMap = sortedMap().subMap(obj, obj2);
        return new KeySortedSetView(owner, sortedMap);
    }

    @Override
    public SortedSet tailSet(Object obj) {
        SortedMap sortedMap = sortedMap().tailMap(obj);
        return new KeySortedSetView(owner, sortedMap);
    }
}

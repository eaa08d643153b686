/*
 * Read-only list view over an ArrayMapStorage that presents each key-value pair as an immutable
 * map entry, built fresh on each get.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList
extends NullableValueSource {
    public final ArrayMapStorage backing;

    public ImmutableEntryList(ArrayMapStorage arrayMapStorage) {
        this.backing = arrayMapStorage;
    }

    @Override
    public final Object get(int n) {
        ArrayMapStorage arrayMapStorage = this.backing;
        // The index must lie in [0, size), where size counts pairs rather than array slots.
        Preconditions.checkElementIndex(n, arrayMapStorage.size);
        // Keys and values alternate in the backing array
        Object[] objectArray = arrayMapStorage.keysAndValues;
        // Entry n reads slots 2n and 2n+1, so n = 2 gives key slot 4 and value slot 5. A null in
        // either slot throws NullPointerException.
        int n2 = n + n;
        Object ob = objectArray[n2];
        Objects.requireNonNull(ob);
        Object ob2 = objectArray[n2 + 1];
        Objects.requireNonNull(ob2);
        return new AbstractMap.SimpleImmutableEntry<Object, Object>(ob, ob2);
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final int size() {
        return this.backing.size;
    }
}

/*
 * Keeps a list of Swatch samples and picks the one with the largest population as selected, with
 * an empty checked set and cache beside it.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public final class MaxItemSelector {
    public static final PaletteFilter DEFAULT = new PaletteFilter();
    public final SparseBooleanArray checked;
    public final MutableMap cache;
    public final List items;
    public final Swatch selected;

    public MaxItemSelector(List list, ArrayList arrayList) {
        this.items = list;
        this.checked = new SparseBooleanArray();
        this.cache = new MutableMap(0);
        int size = list.size();
        int maxCount = Integer.MIN_VALUE;
        Swatch best = null;
        // pick the sample with the highest count
        for (int i = 0; i < size; i++) {
            Swatch sample = (Swatch) list.get(i);
            int count = sample.population;
            // Strict > keeps the first of equal counts, so populations 5, 9, 9 pick index 1. An
            // empty list leaves selected null.
            if (count > maxCount) {
                best = sample;
                maxCount = count;
            }
        }
        this.selected = best;
    }
}

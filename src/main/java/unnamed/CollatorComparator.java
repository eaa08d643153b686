package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts by the collator of the user's language. Kind 2 sorts world-clock zones by city, then by
 * zone id; any other kind sorts the items' texts.
 */
public final class CollatorComparator implements Comparator<Object> {

    public final Collator collator;
    public final byte kind;

    public CollatorComparator(Collator collator, byte kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (kind == 2) {
            ZoneEntry first = (ZoneEntry) a;
            ZoneEntry second = (ZoneEntry) b;
            int byCity = collator.compare(first.city, second.city);
            return byCity != 0 ? byCity : first.zoneId.compareTo(second.zoneId);
        }
        return collator.compare(String.valueOf(a), String.valueOf(b));
    }
}

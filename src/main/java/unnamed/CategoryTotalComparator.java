package unnamed;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders from largest to smallest. Kind 4: category indexes by their totals. Kind 6: keys of a
 * JSON object by their counts (the times tables' most-missed pairs first).
 */
public final class CategoryTotalComparator implements Comparator<Object> {
    public final Object totals;
    public final byte kind;

    public CategoryTotalComparator(double[] totals, byte kind) {
        this.totals = totals;
        this.kind = kind;
    }

    public CategoryTotalComparator(JSONObject counts, byte kind) {
        this.totals = counts;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (kind == 4) {
            double[] values = (double[]) totals;
            return Double.compare(values[(Integer) b], values[(Integer) a]);
        }
        JSONObject counts = (JSONObject) totals;
        return Integer.compare(counts.optInt((String) b), counts.optInt((String) a));
    }
}

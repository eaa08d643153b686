/*
 * Immutable pair of an int index and a value; two pairs are equal when the index matches and
 * ComparisonUtils.equal accepts the values.
 */
package unnamed;

public final class IndexedValue {
    public final Object value;
    public final int index;

    public IndexedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        return this.index == indexedValue.index && ComparisonUtils.equal(this.value, indexedValue.value);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * index + value hash, with 0 for a null value; index 2 with a null value
        // gives 62.
        int hashCode = Integer.hashCode(this.index) * 31;
        Object obj = this.value;
        return (obj == null ? 0 : obj.hashCode()) + hashCode;
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}

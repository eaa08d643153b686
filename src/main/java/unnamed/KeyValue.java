/*
 * An immutable pair that is compared, hashed and printed member by member.
 */
package unnamed;

/** A pair of values. */
public final class KeyValue {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyValue && ComparisonUtils.areEqual(first, ((KeyValue) o).first)
                && ComparisonUtils.areEqual(second, ((KeyValue) o).second);
    }

    @Override
    public int hashCode() {
        // A null member hashes as 0; e.g. first "a" (hash 97) and second null give 31 * 97 + 0 =
        // 3007.
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

package unnamed;

/** Steps of a data class's hash code: the value's hash is added to the hash so far and multiplied. */
public final class HashHelper {
    private HashHelper() {
    }

    public static int combine(Object value, int hash, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + hash) * multiplier;
    }

    public static int combine(int value, int hash, int multiplier) {
        return (value + hash) * multiplier;
    }
}

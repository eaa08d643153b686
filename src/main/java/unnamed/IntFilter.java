package unnamed;

/**
 * A predicate on a primitive int, so callers pass values without boxing.
 */
public interface IntFilter {

    /**
     * Evaluates this condition for the [value] provided and returns the result. Returns true if
     * the given [value] meets this condition, and false otherwise.
     */
    boolean accept(int value);

}

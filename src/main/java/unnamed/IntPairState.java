/*
 * Mutable state that adds the int fields combineCount and maxVal to StateBase.
 */
package unnamed;

public final class IntPairState extends StateBase {
    public int combineCount;
    public int maxVal;
}

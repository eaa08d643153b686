/*
 * A modifier node that supplies a fixed value: getResult delegates to supply, which returns the
 * constant DefaultValues.NONE.
 */
package unnamed;

public final class DefaultValueNode extends ModifierNode implements ResultSupplier {
    public e0 holder;

    /**
     * Always supplies DefaultValues.NONE, whatever holder contains.
     */
    @Override
    public final Object getResult() {
        return supply();
    }

    @Override
    public final Object supply() {
        return DefaultValues.NONE;
    }
}

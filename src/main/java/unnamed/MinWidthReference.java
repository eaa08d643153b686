/*
 * Singleton two-argument function reference that calls minIntrinsicWidth on a MinWidthTarget,
 * passing the second argument's int value.
 */
package unnamed;

public final class MinWidthReference extends FunctionReferenceBase implements BinaryFunction {
    public static final MinWidthReference INSTANCE = new MinWidthReference(
            2,
            MinWidthTarget.class,
            "minIntrinsicWidth",
            "minIntrinsicWidth(I)I",
            0);

    public MinWidthReference(int i, Class dClass, String str, String str2, int i2) {
        super(i, dClass, str, str2, i2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument may be any Number, and intValue() truncates a Long or Double before
        // the call.
        return ((MinWidthTarget) o).minIntrinsicWidth(((Number) o2).intValue());
    }
}

/*
 * Long function that returns its input unchanged and passes both color spaces and the int to the
 * base class.
 */
package unnamed;

public final class IdentityLongFunction extends AbstractLongFunction {
    @Override
    public final long apply(long j) {
        return j;
    }

    public IdentityLongFunction(PackedColorSpace colorSpace, PackedColorSpace colorSpace2, int i) {
        super(colorSpace, colorSpace2, i);
    }
}

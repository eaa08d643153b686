package unnamed;

public final class IdentityLongFunction extends AbstractLongFunction {
    @Override
    public final long apply(long j) {
        return j;
    }

    public IdentityLongFunction(gl0 colorSpace, gl0 colorSpace2, int i) {
        super(colorSpace, colorSpace2, i);
    }
}

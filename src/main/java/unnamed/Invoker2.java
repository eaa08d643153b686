/*
 * Holds layout arguments and, when invoked, passes them all to ComposedContent.render along with
 * the first argument cast to ComposeScope. It also passes a value from FlagUtils.update(1) and
 * returns UnitValue.INSTANCE. The constructor's last argument is not stored.
 */
package unnamed;

public final class Invoker2 implements BinaryFunction {
    public final int primary;
    public final int secondary;
    public final boolean flag;
    public final int mode;
    public final ValueSupplier2 primarySource;
    public final ValueSupplier2 secondarySource;
    public final LayoutPlacement placement;

    public Invoker2(int primary, int secondary, boolean flag, int mode, ValueSupplier2 primarySource,
            ValueSupplier2 secondarySource, LayoutPlacement placement, int changed) {
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.mode = mode;
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.placement = placement;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a ComposeScope, or the cast throws ClassCastException.
        ComposeScope composer = (ComposeScope) p0;
        int force = FlagUtils.update(1);
        ComposedContent.render(this.primary, this.secondary, this.flag, this.mode, this.primarySource,
                this.secondarySource, this.placement, composer, force);
        return UnitValue.INSTANCE;
    }
}

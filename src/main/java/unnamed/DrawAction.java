/*
 * Deferred draw call: captures a painter and its drawing arguments, then replays them through
 * Painter.draw when invoked with a compose scope, returning the shared unit result.
 */
package unnamed;

public final class DrawAction implements BinaryFunction
{
    public final Config paint;
    public final Painter renderer;
    public final float width;
    public final float height;
    public final Shape shape;
    public final long duration;
    
    public DrawAction(final Painter renderer, final Config paint, final float width, final float height, final Shape shape, final long duration, final int changed) {
        this.renderer = renderer;
        this.paint = paint;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.duration = duration;
    }
    
    @Override
    public final Object invoke(final Object o, final Object changedValue) {
        final ComposeScope composeScope = (ComposeScope)o;
        ((Integer)changedValue).intValue();
        // The scope comes from the first argument, and the changed flags come from
        // FlagUtils.updateChangedFlags applied to a fixed constant.
        this.renderer.draw(this.paint, this.width, this.height, this.shape, this.duration, composeScope, FlagUtils.updateChangedFlags(196609));
        return UnitResult.INSTANCE;
    }
}

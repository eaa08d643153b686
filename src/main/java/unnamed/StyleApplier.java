/*
 * Applies layout styles to a LayoutBuilder for each LayoutNode in a fixed array, pairing each node
 * with the entry at the same index of a state list. The width, height and options values and the
 * layout direction are read again on every iteration and passed to LayoutStyles.apply.
 */
package unnamed;

import java.util.List;

public final class StyleApplier implements CollectionPredicate {
    public final SizeProvider heightProvider;
    public final SizeProvider options;
    public final LayoutInfo layoutInfo;
    public final LayoutNode[] steps;
    public final List states;
    public final SizeProvider widthProvider;

    public StyleApplier(LayoutNode[] steps, List states, LayoutInfo layoutInfo,
                                 SizeProvider widthProvider, SizeProvider heightProvider, SizeProvider options) {
        this.steps = steps;
        this.states = states;
        this.layoutInfo = layoutInfo;
        this.widthProvider = widthProvider;
        this.heightProvider = heightProvider;
        this.options = options;
    }

    @Override
    public final Object invoke(Object receiver) {
        LayoutBuilder builder = (LayoutBuilder) receiver;
        int index = 0;
        for (LayoutNode step : this.steps) {
            MinWidthTarget state = (MinWidthTarget) this.states.get(index);
            LayoutInfo layout = this.layoutInfo;
            SizeProvider widthProviderImpl = this.widthProvider;
            SizeProvider heightProviderImpl = this.heightProvider;
            SizeProvider options = this.options;

            LayoutStyles.apply(builder, step, state, layout.getLayoutDirection(), widthProviderImpl.value, heightProviderImpl.value, options.value);
            index++;
        }
        // The work is done on the builder, so only the shared unit value is returned.
        return UnitResult.instance;
    }
}

/*
 * Holds a fixed set of layout arguments and, each time it is called as a two-argument function,
 * passes them unchanged to LayoutComposables.layout. Along with them go the scope given as the
 * first argument and a flags value from FlagUtils.updateFlags. The second argument is not read,
 * and every call returns UnitValue.INSTANCE, so the call is made only for what layout does.
 */
package unnamed;

public final class BindingFunction implements BinaryFunction {
    
    /**
     * Each field is set once in the constructor and then forwarded to layout in the same order on
     * every invoke.
     */
    public final LayoutState state;
    public final Config config;
    public final IntArrayPairHolder pairHolder;
    public final ContentPadding padding;
    public final float spacing;
    public final SpacingSpec spacingSpec;
    public final FlingConfig flingConfig;
    public final boolean enabled;
    public final VerticalAlign alignment;
    public final CollectionPredicate content;
    
    /**
     * The constructor stores its arguments as they are given, with no null checks, so a null only
     * shows up later inside layout.
     */
    public BindingFunction(LayoutState pState, Config pConfig, IntArrayPairHolder pIntArrayPairHolder, ContentPadding pPadding, float pf, SpacingSpec pSpacingSpec, FlingConfig pFlingConfig, boolean pboolean, VerticalAlign pAlignment, CollectionPredicate pFunction1, int pi) {
        super();
        this.state = pState;
        this.config = pConfig;
        this.pairHolder = pIntArrayPairHolder;
        this.padding = pPadding;
        this.spacing = pf;
        this.spacingSpec = pSpacingSpec;
        this.flingConfig = pFlingConfig;
        this.enabled = pboolean;
        this.alignment = pAlignment;
        this.content = pFunction1;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        // This throws ClassCastException if the caller passes anything other than a ComposeScope
        // as the first argument.
        ComposeScope pBackgroundKt = (ComposeScope)p1;
        // The flags value is recomputed from the same constant on every call and is not stored
        // between calls.
        int key = FlagUtils.updateFlags(1772545);
        LayoutComposables.layout(this.state, this.config, this.pairHolder, this.padding, this.spacing, this.spacingSpec, this.flingConfig, this.enabled, this.alignment, this.content, pBackgroundKt, key);
        return UnitValue.INSTANCE;
    }
}

/*
 * Stores the arguments for one SpacedLabel.render call and replays them with a ComposeScope when
 * invoked. The second argument must be a non-null Integer.
 */
package unnamed;

public final class SpacerContentInvoker implements FoldOperation {
    public final ContentModifier dispatcher;
    public final String label;
    public final Config style;
    public final Shape shape;
    public final float width;
    public final short flags;

    public SpacerContentInvoker(ContentModifier contentModifier, String str, Config config, Shape shapeSpec, float f, int i) {
        this.dispatcher = contentModifier;
        this.label = str;
        this.style = config;
        this.shape = shapeSpec;
        this.width = f;
        // The cast keeps the low 16 bits. For example, 0x10003 is stored as 3.
        this.flags = (short) i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // flags | 1 sets the lowest bit before updateChangedFlags. For example, stored flags of 4
        // become 5.
        SpacedLabel.render(this.dispatcher, this.label, this.style, this.shape, this.width, composeScope, FlagUtils.updateChangedFlags(this.flags | 1));
        return UnitResult.INSTANCE;
    }
}

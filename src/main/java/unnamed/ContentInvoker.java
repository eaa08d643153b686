/*
 * Stores the arguments for one TimedLabel.render call and replays them when invoked with a
 * ComposeScope and a non-null Integer. It returns UnitResult.INSTANCE, so it produces no value of
 * its own.
 */
package unnamed;

public final class ContentInvoker implements FoldOperation {
    public final ContentModifier dispatcher;
    public final String label;
    public final Config style;
    public final long startTime;
    public final short flags;
    public final byte mode;

    public ContentInvoker(ContentModifier contentModifier, String str, Config config, long j, int i, int i2) {
        this.dispatcher = contentModifier;
        this.label = str;
        this.style = config;
        this.startTime = j;
        // Both narrowing casts keep only the low bits. For example, an int of 0x10005 is stored as
        // the short 5, and 300 is stored as the byte 44.
        this.flags = (short) i;
        this.mode = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the lowest bit before updateChangedFlags runs. For example, stored flags
        // of 6 become 7, and 7 stays 7.
        int g = FlagUtils.updateChangedFlags(this.flags | 1);
        long j = this.startTime;
        byte b = this.mode;
        TimedLabel.render(this.dispatcher, this.label, this.style, j, composeScope, g, b);
        return UnitResult.INSTANCE;
    }
}

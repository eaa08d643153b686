/*
 * Defers a content render call. The constructor captures every argument. Each invoke passes them
 * to ContentRenderer.render along with the composer it receives.
 */
package unnamed;

public final class ShowContentLambda implements BinaryFunction {
    public final int changedBits;
    public final byte flags;
    public final long startTime;
    public final Config content;
    public final BinaryFunction header;
    public final BinaryFunction footer;
    public final BinaryFunction leading;
    public final BinaryFunction trailing;
    public final long endTime;
    public final IntReader shape;
    public final ColorSet colorScheme;
    public final short defaultBits;

    public ShowContentLambda(final Config content, final BinaryFunction header, final BinaryFunction footer, final BinaryFunction leading, final BinaryFunction trailing, final int flags, final long startTime, final long endTime, final IntReader shape, final ColorSet colorScheme, final int changedBits, final int defaultBits) {
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.leading = leading;
        this.trailing = trailing;
        // The constructor narrows flags to a byte and defaultBits to a short, keeping only the low
        // 8 and 16 bits.
        this.flags = (byte)flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.changedBits = changedBits;
        this.defaultBits = (short)defaultBits;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final ComposeScope composer = (ComposeScope)composerArg;
        ((Integer)changedArg).getClass();
        // Bit 0 is always set on the change bits before FlagUtils.updateBits transforms them.
        ContentRenderer.render(this.content, this.header, this.footer, this.leading, this.trailing, this.flags, this.startTime, this.endTime, this.shape, this.colorScheme, composer, FlagUtils.updateBits(this.changedBits | 0x1), this.defaultBits);
        return Unit.INSTANCE;
    }
}

/*
 * Stores one provideContentColor call's arguments so the composer can run it again through k. k
 * ignores its int argument and passes the stored changed flags with the lowest bit set, so 4
 * becomes 5.
 */
package unnamed;

/** Compose stand-in: runs ColorUtils.provideContentColor again with its arguments. */
public final class ProvideContentColorRestart implements ComposableLambda {
    public final long color;
    public final ComposeTextStyle style;
    public final ComposableLambda content;
    public final int changed;

    public ProvideContentColorRestart(long color, ComposeTextStyle style, ComposableLambda content, int changed) {
        this.color = color;
        this.style = style;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public void k(StandInComposer composer, int ignored) {
        ColorUtils.provideContentColor(color, style, content, composer, changed | 1);
    }
}

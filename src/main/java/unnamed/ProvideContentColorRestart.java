package unnamed;

/** Compose stand-in: runs ColorUtils.provideContentColor again with its arguments. */
public final class ProvideContentColorRestart implements xc2 {
    public final long color;
    public final wo6 style;
    public final xc2 content;
    public final int changed;

    public ProvideContentColorRestart(long color, wo6 style, xc2 content, int changed) {
        this.color = color;
        this.style = style;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public void k(hg2 composer, int ignored) {
        ColorUtils.provideContentColor(color, style, content, composer, changed | 1);
    }
}

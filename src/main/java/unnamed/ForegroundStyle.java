package unnamed;

/** How text is painted: a colour packed in a long, Colors.UNSPECIFIED for none. */
public final class ForegroundStyle {
    private final long color;

    public ForegroundStyle(long color) {
        this.color = color;
    }

    public long color() {
        return color;
    }
}

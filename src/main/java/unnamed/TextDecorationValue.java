package unnamed;

/** Lines drawn with text, as a mask: 1 underline, 2 line-through. */
public final class TextDecorationValue {
    public final int mask;

    public TextDecorationValue(int mask) {
        this.mask = mask;
    }
}

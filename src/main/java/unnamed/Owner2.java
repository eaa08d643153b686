package unnamed;

/**
 * A text style: colour, font size, font weight, letter spacing, alignment and line height. A
 * colour of 16 and a size of 0 mean unspecified; the mask tells which arguments were left at their
 * defaults.
 */
public final class Owner2 {
    public static final long UNSPECIFIED_COLOR = 16L;

    public final long color;
    public final long fontSize;
    public final Object fontWeight;
    public final long letterSpacing;
    public final int textAlign;
    public final long lineHeight;
    public final int defaultsMask;

    public Owner2(long color, long fontSize, Object fontWeight, long letterSpacing, int textAlign, long lineHeight, int defaultsMask) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.defaultsMask = defaultsMask;
    }

    public long getColor() {
        return color;
    }

    /** This style with every value that other specifies taken from other. */
    public Owner2 merge(Owner2 other) {
        if (other == null) return this;
        return new Owner2(
                other.color != UNSPECIFIED_COLOR ? other.color : color,
                other.fontSize != 0L ? other.fontSize : fontSize,
                other.fontWeight != null ? other.fontWeight : fontWeight,
                other.letterSpacing != 0L ? other.letterSpacing : letterSpacing,
                other.textAlign != 0 ? other.textAlign : textAlign,
                other.lineHeight != 0L ? other.lineHeight : lineHeight,
                defaultsMask & other.defaultsMask);
    }
}

/*
 * Holds the twelve style attributes of a range of text as final fields, set once by the
 * constructor and never changed afterwards; each attribute is independent of the others, and
 * readers check per field whether it is set.
 */
package unnamed;

/**
 * The style of a range of text; a null field, or an unspecified packed value, is not set.
 * Colours are packed as Colors holds them, sizes as TextUnits.
 */
public final class SpanStyleData {
    public final ForegroundStyle foreground;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyleValue fontStyle;
    public final FontSynthesisValue fontSynthesis;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShiftValue baselineShift;
    public final GeometricTransform textGeometricTransform;
    public final long background;
    public final TextDecorationValue textDecoration;
    public final ShadowValue shadow;

    /**
     * Each argument is stored exactly as given, with no check or conversion. The class defines no
     * equals or hashCode, so two instances compare by identity.
     */
    public SpanStyleData(ForegroundStyle foreground, long fontSize, FontWeight fontWeight, FontStyleValue fontStyle,
            FontSynthesisValue fontSynthesis, String fontFeatureSettings, long letterSpacing,
            BaselineShiftValue baselineShift, GeometricTransform textGeometricTransform, long background,
            TextDecorationValue textDecoration, ShadowValue shadow) {
        this.foreground = foreground;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
    }
}

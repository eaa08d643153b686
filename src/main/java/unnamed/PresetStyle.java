/*
 * Immutable value object holding up to twenty-five optional style properties, each stored as a
 * nullable boxed number, Boolean or string so that null can mean the property was not given. The
 * no-argument constructor leaves every field null. The bitmask constructor copies only those
 * arguments whose bit is set in seen. equals, hashCode and toString all walk the fields in the
 * same declaration order. A field added later must therefore go into all three, and into the
 * bitmask constructor with its own bit, to keep them consistent.
 */
package unnamed;

public final class PresetStyle {
    /**
     * Single PresetStyleCompanion, created once when the class initialises and shared by every
     * PresetStyle.
     */
    public static final PresetStyleCompanion Companion = new PresetStyleCompanion();
    /**
     * Every field is final and may be null; a null field counts as 0 in hashCode and prints as the
     * text null in toString.
     */
    public final Boolean backgroundEnabled;
    /**
     * Colours and images are kept as raw strings, and nothing in this class parses or checks their
     * format.
     */
    public final String backgroundColor;
    public final Integer backgroundOpacity;
    public final String backgroundImage;
    public final String gradientColor;
    public final Integer gradientAngle;
    public final String textColor;
    public final String accentColor;
    public final String shapeBackgroundColor;
    public final String borderColor;
    /**
     * Sizes are kept as Float and amounts such as opacity as Integer, with no range check in this
     * class.
     */
    public final Float borderWidth;
    public final Float cornerRadius;
    public final Integer opacity;
    public final Float padding;
    public final Float fontSize;
    public final Float letterSpacing;
    public final Float lineHeight;
    public final String fontFamily;
    public final String fontWeight;
    public final String fontStyle;
    public final String textTransform;
    public final String textAlignment;
    public final Boolean shadow;
    public final Boolean textShadow;
    public final String shadowColor;

    /**
     * Empty style: all twenty-five fields are null, which makes hashCode return 0.
     */
    public PresetStyle() {
        this.backgroundEnabled = null;
        this.backgroundColor = null;
        this.backgroundOpacity = null;
        this.backgroundImage = null;
        this.gradientColor = null;
        this.gradientAngle = null;
        this.textColor = null;
        this.accentColor = null;
        this.shapeBackgroundColor = null;
        this.borderColor = null;
        this.borderWidth = null;
        this.cornerRadius = null;
        this.opacity = null;
        this.padding = null;
        this.fontSize = null;
        this.letterSpacing = null;
        this.lineHeight = null;
        this.fontFamily = null;
        this.fontWeight = null;
        this.fontStyle = null;
        this.textTransform = null;
        this.textAlignment = null;
        this.shadow = null;
        this.textShadow = null;
        this.shadowColor = null;
    }

    /**
     * Bitmask constructor: bit n of seen, counted from 0, decides whether the n-th field in
     * declaration order takes its argument or stays null, so an argument whose bit is clear is
     * dropped even when it is non-null. Example: seen = 65 = 0b1000001 sets bits 0 and 6, so only
     * backgroundEnabled and textColor are copied and the other twenty-three fields stay null. Bits
     * above 24 match no field and are never tested.
     */
    public PresetStyle(int seen, Boolean backgroundEnabled, String backgroundColor, Integer backgroundOpacity, String backgroundImage, String gradientColor, Integer gradientAngle, String textColor, String accentColor, String shapeBackgroundColor, String borderColor, Float borderWidth, Float cornerRadius, Integer opacity, Float padding, Float fontSize, Float letterSpacing, Float lineHeight, String fontFamily, String fontWeight, String fontStyle, String textTransform, String textAlignment, Boolean shadow, Boolean textShadow, String shadowColor) {
        // Bit 0 (value 1) guards backgroundEnabled; each later check doubles the mask for the next
        // field in declaration order.
        if ((seen & 1) == 0) {
            this.backgroundEnabled = null;
        } else {
            this.backgroundEnabled = backgroundEnabled;
        }

        if ((seen & 2) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }

        if ((seen & 4) == 0) {
            this.backgroundOpacity = null;
        } else {
            this.backgroundOpacity = backgroundOpacity;
        }

        if ((seen & 8) == 0) {
            this.backgroundImage = null;
        } else {
            this.backgroundImage = backgroundImage;
        }

        if ((seen & 16) == 0) {
            this.gradientColor = null;
        } else {
            this.gradientColor = gradientColor;
        }

        if ((seen & 32) == 0) {
            this.gradientAngle = null;
        } else {
            this.gradientAngle = gradientAngle;
        }

        if ((seen & 64) == 0) {
            this.textColor = null;
        } else {
            this.textColor = textColor;
        }

        if ((seen & 128) == 0) {
            this.accentColor = null;
        } else {
            this.accentColor = accentColor;
        }

        if ((seen & 256) == 0) {
            this.shapeBackgroundColor = null;
        } else {
            this.shapeBackgroundColor = shapeBackgroundColor;
        }

        if ((seen & 512) == 0) {
            this.borderColor = null;
        } else {
            this.borderColor = borderColor;
        }

        // Bit 10 (1024) guards borderWidth; passing seen = 1024 alone yields a style whose only
        // set property is this one.
        if ((seen & 1024) == 0) {
            this.borderWidth = null;
        } else {
            this.borderWidth = borderWidth;
        }

        if ((seen & 2048) == 0) {
            this.cornerRadius = null;
        } else {
            this.cornerRadius = cornerRadius;
        }

        if ((seen & 4096) == 0) {
            this.opacity = null;
        } else {
            this.opacity = opacity;
        }

        if ((seen & 8192) == 0) {
            this.padding = null;
        } else {
            this.padding = padding;
        }

        if ((seen & 16384) == 0) {
            this.fontSize = null;
        } else {
            this.fontSize = fontSize;
        }

        if ((seen & 32768) == 0) {
            this.letterSpacing = null;
        } else {
            this.letterSpacing = letterSpacing;
        }

        if ((seen & 65536) == 0) {
            this.lineHeight = null;
        } else {
            this.lineHeight = lineHeight;
        }

        if ((seen & 131072) == 0) {
            this.fontFamily = null;
        } else {
            this.fontFamily = fontFamily;
        }

        if ((seen & 262144) == 0) {
            this.fontWeight = null;
        } else {
            this.fontWeight = fontWeight;
        }

        if ((seen & 524288) == 0) {
            this.fontStyle = null;
        } else {
            this.fontStyle = fontStyle;
        }

        if ((seen & 1048576) == 0) {
            this.textTransform = null;
        } else {
            this.textTransform = textTransform;
        }

        if ((seen & 2097152) == 0) {
            this.textAlignment = null;
        } else {
            this.textAlignment = textAlignment;
        }

        if ((seen & 4194304) == 0) {
            this.shadow = null;
        } else {
            this.shadow = shadow;
        }

        if ((seen & 8388608) == 0) {
            this.textShadow = null;
        } else {
            this.textShadow = textShadow;
        }

        // Bit 24 (16777216) is the last mask tested, for the twenty-fifth field.
        if ((seen & 16777216) == 0) {
            this.shadowColor = null;
        } else {
            this.shadowColor = shadowColor;
        }
    }

    /**
     * Compares fields in declaration order and returns false at the first pair that
     * ComparisonUtils.areEqual rejects, so later fields are only compared when all earlier ones
     * matched.
     */
    @Override
    public final boolean equals(Object obj) {
        // The same reference skips all twenty-five comparisons.
        if (this == obj) {
            return true;
        }
        // Also rejects null, because instanceof is false for null; the class is final, so no
        // subclass instance can reach the field checks.
        if (!(obj instanceof PresetStyle)) {
            return false;
        }
        PresetStyle other = (PresetStyle) obj;
        if (!ComparisonUtils.areEqual(this.backgroundEnabled, other.backgroundEnabled)) return false;
        if (!ComparisonUtils.areEqual(this.backgroundColor, other.backgroundColor)) return false;
        if (!ComparisonUtils.areEqual(this.backgroundOpacity, other.backgroundOpacity)) return false;
        if (!ComparisonUtils.areEqual(this.backgroundImage, other.backgroundImage)) return false;
        if (!ComparisonUtils.areEqual(this.gradientColor, other.gradientColor)) return false;
        if (!ComparisonUtils.areEqual(this.gradientAngle, other.gradientAngle)) return false;
        if (!ComparisonUtils.areEqual(this.textColor, other.textColor)) return false;
        if (!ComparisonUtils.areEqual(this.accentColor, other.accentColor)) return false;
        if (!ComparisonUtils.areEqual(this.shapeBackgroundColor, other.shapeBackgroundColor)) return false;
        if (!ComparisonUtils.areEqual(this.borderColor, other.borderColor)) return false;
        if (!ComparisonUtils.areEqual(this.borderWidth, other.borderWidth)) return false;
        if (!ComparisonUtils.areEqual(this.cornerRadius, other.cornerRadius)) return false;
        if (!ComparisonUtils.areEqual(this.opacity, other.opacity)) return false;
        if (!ComparisonUtils.areEqual(this.padding, other.padding)) return false;
        if (!ComparisonUtils.areEqual(this.fontSize, other.fontSize)) return false;
        if (!ComparisonUtils.areEqual(this.letterSpacing, other.letterSpacing)) return false;
        if (!ComparisonUtils.areEqual(this.lineHeight, other.lineHeight)) return false;
        if (!ComparisonUtils.areEqual(this.fontFamily, other.fontFamily)) return false;
        if (!ComparisonUtils.areEqual(this.fontWeight, other.fontWeight)) return false;
        if (!ComparisonUtils.areEqual(this.fontStyle, other.fontStyle)) return false;
        if (!ComparisonUtils.areEqual(this.textTransform, other.textTransform)) return false;
        if (!ComparisonUtils.areEqual(this.textAlignment, other.textAlignment)) return false;
        if (!ComparisonUtils.areEqual(this.shadow, other.shadow)) return false;
        if (!ComparisonUtils.areEqual(this.textShadow, other.textShadow)) return false;
        // The last comparison is the result itself, so true needs all twenty-five fields to match.
        return ComparisonUtils.areEqual(this.shadowColor, other.shadowColor);
    }

    /**
     * Folds the fields in declaration order as temp = (temp + fieldHash) * 31, with 0 for a null
     * field, then adds the last field's hash without a final multiply. This gives the usual
     * 31-based polynomial over the twenty-five field hashes. Int overflow wraps as Java defines,
     * and the wrapped value is still a consistent hash.
     */
    @Override
    public final int hashCode() {
        // Holds only shadowColor's hash, and stays 0 when that field is null.
        int result = 0;
        // The first field starts the chain; by the end its hash has been multiplied by 31
        // twenty-four times.
        int temp = (this.backgroundEnabled != null ? this.backgroundEnabled.hashCode() : 0) * 31;
        temp = (temp + (this.backgroundColor != null ? this.backgroundColor.hashCode() : 0)) * 31;
        temp = (temp + (this.backgroundOpacity != null ? this.backgroundOpacity.hashCode() : 0)) * 31;
        temp = (temp + (this.backgroundImage != null ? this.backgroundImage.hashCode() : 0)) * 31;
        temp = (temp + (this.gradientColor != null ? this.gradientColor.hashCode() : 0)) * 31;
        temp = (temp + (this.gradientAngle != null ? this.gradientAngle.hashCode() : 0)) * 31;
        temp = (temp + (this.textColor != null ? this.textColor.hashCode() : 0)) * 31;
        temp = (temp + (this.accentColor != null ? this.accentColor.hashCode() : 0)) * 31;
        temp = (temp + (this.shapeBackgroundColor != null ? this.shapeBackgroundColor.hashCode() : 0)) * 31;
        temp = (temp + (this.borderColor != null ? this.borderColor.hashCode() : 0)) * 31;
        temp = (temp + (this.borderWidth != null ? this.borderWidth.hashCode() : 0)) * 31;
        temp = (temp + (this.cornerRadius != null ? this.cornerRadius.hashCode() : 0)) * 31;
        temp = (temp + (this.opacity != null ? this.opacity.hashCode() : 0)) * 31;
        temp = (temp + (this.padding != null ? this.padding.hashCode() : 0)) * 31;
        temp = (temp + (this.fontSize != null ? this.fontSize.hashCode() : 0)) * 31;
        temp = (temp + (this.letterSpacing != null ? this.letterSpacing.hashCode() : 0)) * 31;
        temp = (temp + (this.lineHeight != null ? this.lineHeight.hashCode() : 0)) * 31;
        temp = (temp + (this.fontFamily != null ? this.fontFamily.hashCode() : 0)) * 31;
        temp = (temp + (this.fontWeight != null ? this.fontWeight.hashCode() : 0)) * 31;
        temp = (temp + (this.fontStyle != null ? this.fontStyle.hashCode() : 0)) * 31;
        temp = (temp + (this.textTransform != null ? this.textTransform.hashCode() : 0)) * 31;
        temp = (temp + (this.textAlignment != null ? this.textAlignment.hashCode() : 0)) * 31;
        temp = (temp + (this.shadow != null ? this.shadow.hashCode() : 0)) * 31;
        // Example: a style whose only set field is textShadow = Boolean.TRUE gives temp = (0 +
        // 1231) * 31 = 38161 here, and with shadowColor null the method returns 38161.
        temp = (temp + (this.textShadow != null ? this.textShadow.hashCode() : 0)) * 31;
        // shadowColor is added after the last multiply rather than inside the chain, so it
        // contributes its raw hash.
        if (this.shadowColor != null) {
            result = this.shadowColor.hashCode();
        }
        return temp + result;
    }

    /**
     * Builds a one-line form PresetStyle(name=value, ...) listing all twenty-five fields in
     * declaration order; an empty style shows every value as null.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PresetStyle(backgroundEnabled=");
        builder.append(this.backgroundEnabled);
        builder.append(", backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", backgroundOpacity=");
        builder.append(this.backgroundOpacity);
        builder.append(", backgroundImage=");
        builder.append(this.backgroundImage);
        builder.append(", gradientColor=");
        builder.append(this.gradientColor);
        builder.append(", gradientAngle=");
        builder.append(this.gradientAngle);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", accentColor=");
        builder.append(this.accentColor);
        builder.append(", shapeBackgroundColor=");
        builder.append(this.shapeBackgroundColor);
        builder.append(", borderColor=");
        builder.append(this.borderColor);
        builder.append(", borderWidth=");
        builder.append(this.borderWidth);
        builder.append(", cornerRadius=");
        builder.append(this.cornerRadius);
        builder.append(", opacity=");
        builder.append(this.opacity);
        builder.append(", padding=");
        builder.append(this.padding);
        builder.append(", fontSize=");
        builder.append(this.fontSize);
        builder.append(", letterSpacing=");
        builder.append(this.letterSpacing);
        builder.append(", lineHeight=");
        builder.append(this.lineHeight);
        builder.append(", fontFamily=");
        builder.append(this.fontFamily);
        builder.append(", fontWeight=");
        builder.append(this.fontWeight);
        builder.append(", fontStyle=");
        builder.append(this.fontStyle);
        builder.append(", textTransform=");
        builder.append(this.textTransform);
        builder.append(", textAlignment=");
        builder.append(this.textAlignment);
        builder.append(", shadow=");
        builder.append(this.shadow);
        builder.append(", textShadow=");
        builder.append(this.textShadow);
        builder.append(", shadowColor=");
        builder.append(this.shadowColor);
        // Each separator is written before its name, so only this closing parenthesis follows the
        // last value and no trailing comma appears.
        builder.append(")");
        return builder.toString();
    }
}

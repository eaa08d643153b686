/*
 * Immutable value holding an overscroll glow color and a padding provider, both fixed by the
 * no-arg constructor, with equality and hashing over those two fields.
 */
package unnamed;

/**
 * Glow color and draw padding used for the overscroll effect.
 */
public final class OverscrollConfiguration {

    public final long glowColor;

    public final FloatProvider drawPadding;

    public OverscrollConfiguration() {
        long color = ColorConversions.fromArgb(4284900966L);
        FloatProvider padding = PaddingUtils.all(0.0f, 3);
        this.glowColor = color;
        this.drawPadding = padding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class, so null or any other type yields false.
        if ((other != null ? other.getClass() : null) != OverscrollConfiguration.class) {
            return false;
        }
        OverscrollConfiguration overscrollConfiguration = (OverscrollConfiguration) other;
        // Colors are compared through ColorEquality.equalsColor and padding through its own
        // equals.
        if (ColorEquality.equalsColor(this.glowColor, overscrollConfiguration.glowColor) && this.drawPadding.equals(overscrollConfiguration.drawPadding)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the color hash and the padding hash with the usual multiplier of 31.
        return (Long.hashCode(this.glowColor) * 31) + this.drawPadding.hashCode();
    }

    @Override
    public final String toString() {
        return "OverscrollConfiguration(glowColor=" + ColorLong.toHexString(this.glowColor) + ", drawPadding=" + this.drawPadding + ')';
    }
}

package unnamed;

import android.graphics.Color;

/**
 * A colour packed in a long: an sRGB colour as its ARGB int in the high 32 bits, any other as
 * three half-float components and a 10-bit alpha, with its colour space's id in the low six bits.
 * defaultValue is the unspecified colour (no colour); flags holds no flags.
 */
public final class ColorLong {
    public static final long defaultValue = ColorSpaceInfo.nonPlatformSpace.id;
    public static final int flags = 0;

    public final long value;

    public ColorLong(long value) {
        this.value = value;
    }

    public static ColorSpace colorSpaceOf(long color) {
        return ColorSpace.of((int) (color & 0x3fL));
    }

    /** The colour in the space dst; unchanged when it is already in dst or either space has no platform form. */
    public static long convert(long color, ColorSpace dst) {
        ColorSpace src = colorSpaceOf(color);
        if (src.equals(dst) || src.platform() == null || dst.platform() == null) {
            return color;
        }
        float[] rgb = android.graphics.ColorSpace.connect(src.platform(), dst.platform())
                .transform(Color.red(color), Color.green(color), Color.blue(color));
        long packed = Color.pack(rgb[0], rgb[1], rgb[2], Color.alpha(color), dst.platform());
        return dst.id == 0 ? packed : (packed & ~0x3fL) | dst.id;
    }

    /** The colour as its components, alpha and colour space. */
    public static String toHexString(long color) {
        return "Color(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ", "
                + Color.alpha(color) + ", " + colorSpaceOf(color).name + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorLong && ((ColorLong) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return toHexString(value);
    }
}

package unnamed;

/** Shared empty values of the per-thread value holders, and the packing of colours into longs. */
public final class ColorMapper {
    private ColorMapper() {
    }

    /** The empty per-thread value map that a holder starts with. */
    public static final ThreadValueMap EMPTY = ThreadValueMap.EMPTY;

    /**
     * The colour of the three components and alpha in the given space, packed as ColorLong
     * describes: half-float components, a 10-bit alpha and the space's id in the low six bits.
     */
    public static long toColor(float c1, float c2, float c3, float alpha, ColorSpaceInfo.Space space) {
        long packedAlpha = (long) (Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f + 0.5f);
        return ((android.util.Half.toHalf(c1) & 0xffffL) << 48) | ((android.util.Half.toHalf(c2) & 0xffffL) << 32)
                | ((android.util.Half.toHalf(c3) & 0xffffL) << 16) | ((packedAlpha & 0x3ffL) << 6) | (space.id & 0x3fL);
    }

    /**
     * A packed colour whose space this platform lacks (ColorSpaceInfo: unspecified, Oklab, BT.2020
     * HLG or PQ) as the same colour in sRGB, packed as an ARGB int in the high 32 bits.
     */
    public static long convert(long color) {
        int id = (int) (color & 0x3fL);
        float c1 = android.util.Half.toFloat((short) (color >>> 48));
        float c2 = android.util.Half.toFloat((short) (color >>> 32));
        float c3 = android.util.Half.toFloat((short) (color >>> 16));
        float alpha = ((color >>> 6) & 0x3ffL) / 1023.0f;
        float[] rgb;
        if (id == ColorSpaceInfo.OKLAB.id) {
            double l = Math.pow(c1 + 0.3963377774 * c2 + 0.2158037573 * c3, 3);
            double m = Math.pow(c1 - 0.1055613458 * c2 - 0.0638541728 * c3, 3);
            double s = Math.pow(c1 - 0.0894841775 * c2 - 1.2914855480 * c3, 3);
            android.graphics.ColorSpace.Rgb srgb = (android.graphics.ColorSpace.Rgb) android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB);
            rgb = new float[] {
                    (float) srgb.getOetf().applyAsDouble(Math.max(0, 4.0767416621 * l - 3.3077115913 * m + 0.2309699292 * s)),
                    (float) srgb.getOetf().applyAsDouble(Math.max(0, -1.2684380046 * l + 2.6097574011 * m - 0.3413193965 * s)),
                    (float) srgb.getOetf().applyAsDouble(Math.max(0, -0.0041960863 * l - 0.7034186147 * m + 1.7076147010 * s))};
        } else if (id == ColorSpaceInfo.api34AltSpace.id || id == ColorSpaceInfo.api36Space.id) {
            rgb = android.graphics.ColorSpace.connect(bt2020(id == ColorSpaceInfo.api36Space.id),
                    android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB)).transform(c1, c2, c3);
        } else {
            // The unspecified space has sRGB's primaries and curve.
            rgb = new float[] {c1, c2, c3};
        }
        int argb = (Math.round(alpha * 255.0f) << 24) | (channel(rgb[0]) << 16) | (channel(rgb[1]) << 8) | channel(rgb[2]);
        return (argb & 0xffffffffL) << 32;
    }

    private static int channel(float value) {
        return Math.round(Math.max(0.0f, Math.min(value, 1.0f)) * 255.0f);
    }

    /**
     * BT.2020 with the HLG or the PQ curve, linear light scaled so that reference white (75% HLG
     * signal, 203 cd/m2 PQ) is 1.
     */
    private static android.graphics.ColorSpace bt2020(boolean pq) {
        float[] primaries = {0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f};
        float[] white = {0.3127f, 0.3290f};
        if (pq) {
            final double m1 = 0.1593017578125, m2 = 78.84375, k1 = 0.8359375, k2 = 18.8515625, k3 = 18.6875, scale = 10000.0 / 203.0;
            return new android.graphics.ColorSpace.Rgb("BT.2020 PQ", primaries, white,
                    x -> {
                        double y = Math.pow(Math.max(0, x) / scale, m1);
                        return Math.pow((k1 + k2 * y) / (1 + k3 * y), m2);
                    },
                    x -> {
                        double e = Math.pow(Math.max(0, x), 1 / m2);
                        return scale * Math.pow(Math.max(e - k1, 0) / (k2 - k3 * e), 1 / m1);
                    }, 0.0f, (float) scale);
        }
        final double a = 0.17883277, b = 0.28466892, c = 0.55991073, scale = 1.0 / 0.2643;
        return new android.graphics.ColorSpace.Rgb("BT.2020 HLG", primaries, white,
                x -> {
                    double e = Math.max(0, x) / scale;
                    return e <= 1.0 / 12 ? Math.sqrt(3 * e) : a * Math.log(12 * e - b) + c;
                },
                x -> {
                    double e = Math.max(0, x);
                    return scale * (e <= 0.5 ? e * e / 3 : (Math.exp((e - c) / a) + b) / 12);
                }, 0.0f, (float) scale);
    }
}

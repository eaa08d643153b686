package unnamed;

import android.util.DisplayMetrics;

import java.util.Map;

public abstract class MathUtils {

    /**
     * Lowercase digits, indexed by nibble value 0 to 15.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Efficiently calculates an approximation of the cube root of a float using bit manipulation
     * and Newton's method.
     */
    public static final float fastCbrt(float f2) {
        // The mask keeps the low 33 bits of the sign-extended value, so negative bit patterns
        // divide as non-negative longs.
        int i5 = Float.floatToRawIntBits(f2);
        // Bit Manipulation for Initial Guess: dividing the bits by three and adding this
        // "magic" number gives an initial approximation 'y' of the cube root of f2.
        float y = Float.intBitsToFloat((int) ((i5 & 0x1ffffffffL) / 3L) + 709952852);
        
        // Newton's Method: Two iterations are performed to refine 'y'.
        // Formula: new_y = y + (f2/y^2 - y) * (1/3)
        y -= (y - f2 / (y * y)) * 0.33333334F;
        y -= (y - f2 / (y * y)) * 0.33333334F;
        return y;
    }

    /**
     * Narrows to float first, so precision beyond float is lost before packing.
     */
    public static final long packDouble(double d) {
        return packFloat((float) d, 4294967296L);
    }

    public static final long packInt(int i) {
        return packFloat(i, 4294967296L);
    }

    public static final float lerpFloat(float f, float f2, float f3) {
        // f3 = 0 gives f and f3 = 1 gives f2. For example, lerpFloat(0, 10, 0.25f) = 2.5.
        return f2 * f3 + (1.0f - f3) * f;
    }

    public static final int lerpInt(int i, float f, int i2) {
        // Rounds the scaled difference. For example, lerpInt(0, 0.5f, 3) = round(1.5) = 2.
        return i + (int) Math.round((double) (i2 - i) * f);
    }

    public static final long packFloat(float f, long j) {
        // Low 32 bits hold the float's raw bits, and j supplies the high bits. For example,
        // packInt(1) = 0x1_3F800000.
        return j | (4294967295L & Float.floatToRawIntBits(f));
    }

    public static boolean mapEquals(Object obj, Map jSONObject) {
        if (jSONObject == obj) {
            return true;
        }
        if (obj instanceof Map) {
            // Compares entry sets, so equal mappings match across Map types. Any non-Map is
            // unequal.
            return jSONObject.entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    public static byte[] hexToBytes(String hexString) {
        // An odd length logs a warning and returns null. An empty string gives an empty array. For
        // example, "0aff" gives {0x0A, (byte) 0xFF}.
        if ((hexString.length() & 1) == 0) {
            byte[] b2 = new byte[hexString.length() >> 1];
            for (int i = 0; i < hexString.length(); i += 2) {
                b2[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
            }
            return b2;
        }
        Logger2.warn("String must be of even-length");
        return null;
    }

    public static long pxToDp(double px, DisplayMetrics displayMetrics) {
        // Rounds to the nearest dp. For example, 300 px at density 2.0 gives 150.
        return Math.round(px / displayMetrics.density);
    }

    public void drawPosition(ArcPathBuilder pathBuilder2, float f2, float f3) {
        float f4 = f3 * f2;
        pathBuilder2.reset(f4, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (f4, 0).
        pathBuilder2.lineTo((float) (f4 * Math.sin(Math.toRadians(90.0d))), (float) (f4 * Math.sin(Math.toRadians(0.0d))));
    }
    /** The colour with its alpha limited to at most maxAlpha. */
    public static int clamp(int color, int maxAlpha) {
        return (Math.min(color >>> 24, maxAlpha) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * base moved by distance times (end - fraction): base + distance when fraction is 0, base
     * itself when fraction reaches end.
     */
    public static float lerp(float end, float fraction, int distance, float base) {
        return base + (end - fraction) * distance;
    }
}

/*
 * Static helpers with no instances. Two switch a TextInputLayout's error line on or off. One words
 * a message for a position outside 0..size. One converts a packed RGB colour to CIELAB. The named
 * colours sit in two arrays of equal length: names, and 0xRRGGBB values. toComponents runs each
 * channel through linear, mixes the channels into XYZ scaled by the D65 white, then bends each
 * axis with pivot before forming L*, a* and b*.
 */
package unnamed;

import android.graphics.Color;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Form checks of the app's dialogs (an error shown under a field), and the named web colours the
 * colour picker compares a picked colour with, by distance in CIELAB so that "nearest" matches
 * what the eye sees.
 */
public final class InputValidator {
    /** The named colours' CIELAB components, made on first use from colourValues. */
    public static float[][] cachedComponents;

    /**
     * Holds 139 entries, the same count as colourValues.
     */
    public static final String[] colourNames = {
            "Alice Blue", "Antique White", "Aqua", "Aquamarine", "Azure",
            "Beige", "Bisque", "Black", "Blanched Almond", "Blue",
            "Blue Violet", "Brown", "Burly Wood", "Cadet Blue", "Chartreuse",
            "Chocolate", "Coral", "Cornflower Blue", "Cornsilk", "Crimson",
            "Dark Blue", "Dark Cyan", "Dark Golden Rod", "Dark Gray", "Dark Green",
            "Dark Khaki", "Dark Magenta", "Dark Olive Green", "Dark Orange", "Dark Orchid",
            "Dark Red", "Dark Salmon", "Dark Sea Green", "Dark Slate Blue", "Dark Slate Gray",
            "Dark Turquoise", "Dark Violet", "Deep Pink", "Deep Sky Blue", "Dim Gray",
            "Dodger Blue", "Fire Brick", "Floral White", "Forest Green", "Gainsboro",
            "Ghost White", "Gold", "Golden Rod", "Gray", "Green",
            "Green Yellow", "Honey Dew", "Hot Pink", "Indian Red", "Indigo",
            "Ivory", "Khaki", "Lavender", "Lavender Blush", "Lawn Green",
            "Lemon Chiffon", "Light Blue", "Light Coral", "Light Cyan", "Light Golden Rod Yellow",
            "Light Gray", "Light Green", "Light Pink", "Light Salmon", "Light Sea Green",
            "Light Sky Blue", "Light Slate Gray", "Light Steel Blue", "Light Yellow", "Lime",
            "Lime Green", "Linen", "Magenta", "Maroon", "Medium Aqua Marine",
            "Medium Blue", "Medium Orchid", "Medium Purple", "Medium Sea Green", "Medium Slate Blue",
            "Medium Spring Green", "Medium Turquoise", "Medium Violet Red", "Midnight Blue", "Mint Cream",
            "Misty Rose", "Moccasin", "Navajo White", "Navy", "Old Lace",
            "Olive", "Olive Drab", "Orange", "Orange Red", "Orchid",
            "Pale Golden Rod", "Pale Green", "Pale Turquoise", "Pale Violet Red", "Papaya Whip",
            "Peach Puff", "Peru", "Pink", "Plum", "Powder Blue",
            "Purple", "Rebecca Purple", "Red", "Rosy Brown", "Royal Blue",
            "Saddle Brown", "Salmon", "Sandy Brown", "Sea Green", "Sea Shell",
            "Sienna", "Silver", "Sky Blue", "Slate Blue", "Slate Gray",
            "Snow", "Spring Green", "Steel Blue", "Tan", "Teal",
            "Thistle", "Tomato", "Turquoise", "Violet", "Wheat",
            "White", "White Smoke", "Yellow", "Yellow Green"};

    /**
     * Values are packed as 0xRRGGBB with a zero alpha byte, which toComponents ignores anyway.
     */
    public static final int[] colourValues = {
            0xF0F8FF, 0xFAEBD7, 0x00FFFF, 0x7FFFD4, 0xF0FFFF, 0xF5F5DC, 0xFFE4C4,
            0x000000, 0xFFEBCD, 0x0000FF, 0x8A2BE2, 0xA52A2A, 0xDEB887, 0x5F9EA0,
            0x7FFF00, 0xD2691E, 0xFF7F50, 0x6495ED, 0xFFF8DC, 0xDC143C, 0x00008B,
            0x008B8B, 0xB8860B, 0xA9A9A9, 0x006400, 0xBDB76B, 0x8B008B, 0x556B2F,
            0xFF8C00, 0x9932CC, 0x8B0000, 0xE9967A, 0x8FBC8F, 0x483D8B, 0x2F4F4F,
            0x00CED1, 0x9400D3, 0xFF1493, 0x00BFFF, 0x696969, 0x1E90FF, 0xB22222,
            0xFFFAF0, 0x228B22, 0xDCDCDC, 0xF8F8FF, 0xFFD700, 0xDAA520, 0x808080,
            0x008000, 0xADFF2F, 0xF0FFF0, 0xFF69B4, 0xCD5C5C, 0x4B0082, 0xFFFFF0,
            0xF0E68C, 0xE6E6FA, 0xFFF0F5, 0x7CFC00, 0xFFFACD, 0xADD8E6, 0xF08080,
            0xE0FFFF, 0xFAFAD2, 0xD3D3D3, 0x90EE90, 0xFFB6C1, 0xFFA07A, 0x20B2AA,
            0x87CEFA, 0x778899, 0xB0C4DE, 0xFFFFE0, 0x00FF00, 0x32CD32, 0xFAF0E6,
            0xFF00FF, 0x800000, 0x66CDAA, 0x0000CD, 0xBA55D3, 0x9370DB, 0x3CB371,
            0x7B68EE, 0x00FA9A, 0x48D1CC, 0xC71585, 0x191970, 0xF5FFFA, 0xFFE4E1,
            0xFFE4B5, 0xFFDEAD, 0x000080, 0xFDF5E6, 0x808000, 0x6B8E23, 0xFFA500,
            0xFF4500, 0xDA70D6, 0xEEE8AA, 0x98FB98, 0xAFEEEE, 0xDB7093, 0xFFEFD5,
            0xFFDAB9, 0xCD853F, 0xFFC0CB, 0xDDA0DD, 0xB0E0E6, 0x800080, 0x663399,
            0xFF0000, 0xBC8F8F, 0x4169E1, 0x8B4513, 0xFA8072, 0xF4A460, 0x2E8B57,
            0xFFF5EE, 0xA0522D, 0xC0C0C0, 0x87CEEB, 0x6A5ACD, 0x708090, 0xFFFAFA,
            0x00FF7F, 0x4682B4, 0xD2B48C, 0x008080, 0xD8BFD8, 0xFF6347, 0x40E0D0,
            0xEE82EE, 0xF5DEB3, 0xFFFFFF, 0xF5F5F5, 0xFFFF00, 0x9ACD32};

    private InputValidator() {
    }

    /** The message for a position outside 0 to size. */
    public static String s(String desc, int index, int size) {
        // Call this only for a position already known to be out of range, because any index of
        // zero or more gets the second message. For example, ("index", -1, 5) gives "index (-1)
        // must not be negative", and ("index", 7, 5) gives "index (7) must not be greater than
        // size (5)".
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /**
     * The two helpers mirror each other. showError turns the error line on and then sets its text;
     * clearError blanks the text first and then turns the line off.
     */
    public static void showError(TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    public static void clearError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /** The colour's L*, a* and b* (D65 white); alpha is ignored. */
    public static float[] toComponents(int colour) {
        // Each channel is scaled to 0..1 and taken off the sRGB curve, because the XYZ matrix
        // below expects linear light.
        double r = linear(Color.red(colour) / 255.0);
        double g = linear(Color.green(colour) / 255.0);
        double b = linear(Color.blue(colour) / 255.0);
        // x and z are divided by the D65 white's X and Z, and y by its Y of 1. White therefore
        // lands near 1 on each axis: 0xFFFFFF gives about 1.00003, 1 and 1.00016.
        double x = (0.4124 * r + 0.3576 * g + 0.1805 * b) / 0.95047;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = (0.0193 * r + 0.1192 * g + 0.9505 * b) / 1.08883;
        double fx = pivot(x), fy = pivot(y), fz = pivot(z);
        // White gives L* 100 with a* and b* near 0. Black gives 0 on all three, since pivot(0) is
        // 16/116.
        return new float[]{(float) (116 * fy - 16), (float) (500 * (fx - fy)), (float) (200 * (fy - fz))};
    }

    private static double linear(double channel) {
        // This inverts the sRGB curve: a straight line up to 0.04045 and a 2.4 power above it. For
        // example, 0.5 maps to about 0.214.
        return channel <= 0.04045 ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4);
    }

    private static double pivot(double t) {
        // Takes the cube root above 216/24389 (about 0.008856). Below that it uses a straight
        // segment of slope 24389/27 over 116, which meets the cube root there and gives 16/116 at
        // t = 0.
        return t > 216.0 / 24389.0 ? Math.cbrt(t) : (24389.0 / 27.0 * t + 16) / 116.0;
    }
}

/*
 * Holds six shared int arrays of constant values; the class is abstract and declares nothing else.
 * Each array is in ascending order, and some values recur across arrays: 16843173 opens both
 * COLOR_ATTRS and SIZE_ATTRS, 2130969220 and 2130969221 sit in both SPACING_ATTRS and ICON_ATTRS,
 * and 2130969223 sits in both BORDER_ATTRS and ICON_ATTRS.
 */
package unnamed;

public abstract class StyleableAttrs2 {
    public static final int[] COLOR_ATTRS = new int[]{
            16843173,
            16843551,
            16844359,
            2130968641,
            2130969356
    };
    public static final int[] SPACING_ATTRS = new int[]{
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221
    };
    public static final int[] BORDER_ATTRS = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969212,
            2130969222,
            2130969223,
            2130969224,
            2130970221
    };
    public static final int[] ICON_ATTRS = new int[]{
            2130969220,
            2130969221,
            2130969223
    };
    public static final int[] TEXT_ATTRS = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static final int[] SIZE_ATTRS = new int[]{
            16843173,
            16844052
    };
}

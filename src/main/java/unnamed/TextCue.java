/*
 * Holds one subtitle cue as public mutable fields plus the string keys for its fields, so it can
 * be filled in step by step before use. The numeric fields start at sentinel values rather than
 * zero, and the key constants are plain strings separate from the fields they name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * A subtitle cue: its text or bitmap and where and how large it is shown. The KEY_ constants
 * name each field when a cue is put in a bundle.
 */
public final class TextCue {
    /**
     * Keys are short decimal strings that do not follow declaration order (custom spans use "17",
     * bitmap bytes "18"), so each must stay distinct from every other key.
     */
    public static final String KEY_TEXT = "0";
    public static final String KEY_CUSTOM_SPANS = "17";
    public static final String KEY_TEXT_ALIGNMENT = "1";
    public static final String KEY_MULTI_ROW_ALIGNMENT = "2";
    public static final String KEY_BITMAP_BYTES = "18";
    public static final String KEY_LINE = "4";
    public static final String KEY_LINE_TYPE = "5";
    public static final String KEY_LINE_ANCHOR = "6";
    public static final String KEY_POSITION = "7";
    public static final String KEY_POSITION_ANCHOR = "8";
    public static final String KEY_TEXT_SIZE_TYPE = "9";
    public static final String KEY_TEXT_SIZE = "10";
    public static final String KEY_SIZE = "11";
    public static final String KEY_BITMAP_HEIGHT = "12";
    public static final String KEY_WINDOW_COLOR_SET = "13";
    public static final String KEY_WINDOW_COLOR = "14";
    public static final String KEY_VERTICAL_TYPE = "15";
    public static final String KEY_SHEAR_DEGREES = "16";
    public static final String KEY_Z_INDEX = "19";

    public CharSequence text;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public Bitmap bitmap;
    /**
     * Starts at -Float.MAX_VALUE, the lowest finite float, as do position, textSize, size and
     * bitmapHeight.
     */
    public float line = -3.4028235E38f;
    /**
     * Starts at Integer.MIN_VALUE, as do lineAnchor, positionAnchor, textSizeType and
     * verticalType.
     */
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38f;
    public float size = -3.4028235E38f;
    public float bitmapHeight = -3.4028235E38f;
    public int verticalType = Integer.MIN_VALUE;
    /**
     * Unlike the other numeric fields, shearDegrees and zIndex start at plain zero.
     */
    public float shearDegrees;
    public int zIndex;
}

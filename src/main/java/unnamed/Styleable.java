package unnamed;

/**
 * The attributes a styled text field reads, in ascending id order as obtainStyledAttributes
 * needs; index 0 is android:enabled.
 */
public final class Styleable {

    public static final int[] ATTRS = {
            android.R.attr.enabled, android.R.attr.textAppearance, android.R.attr.textSize,
            android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.gravity,
            android.R.attr.hint, android.R.attr.maxLines, android.R.attr.minLines,
            android.R.attr.singleLine, android.R.attr.inputType, android.R.attr.imeOptions,
    };

    private Styleable() {
    }
}

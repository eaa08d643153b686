package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/** Attribute sets read with obtainStyledAttributes; each is in ascending id order. */
public final class Styleables {
    /**
     * A constraint set's custom attribute: 0 attributeName, 1 customBoolean, 2
     * customColorDrawableValue, 3 customColorValue, 4 customDimension, 5 customFloatValue, 6
     * customIntegerValue, 7 customPixelDimension, 8 customReference, 9 customStringValue, 10
     * methodName.
     */
    public static final int[] customAttribute = {
            R.attr.attributeName,
            R.attr.customBoolean,
            R.attr.customColorDrawableValue,
            R.attr.customColorValue,
            R.attr.customDimension,
            R.attr.customFloatValue,
            R.attr.customIntegerValue,
            R.attr.customPixelDimension,
            R.attr.customReference,
            R.attr.customStringValue,
            R.attr.methodName
    };

    private Styleables() {
    }
}

/*
 * A text view that, when a text appearance is applied, also takes a line height from that style if
 * a theme flag allows it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * LineHeightTextView is a class to support lineHeight attribute on TextView.
 */
public final class LineHeightTextView extends TextViewBase {

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        // Resolves the theme flag with true passed as the default; when it resolves false, the
        // appearance is applied without changing the line height.
        if (AttrResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            /* Get text line height */
            Resources.Theme theme = context.getTheme();
            int lineHeight = -1;
            TypedArray array = theme.obtainStyledAttributes(resId, StyleableAttrs.textAppearance);
            int[] attrs = {
                    2,
                    4
            };
            // Style indices 2 and then 4 are tried in order, with -1 as the default; index 4 is
            // read only when index 2 gives a negative size.
            for (int i = 0; i < attrs.length && lineHeight < 0; i++) {
                Context context2 = getContext();
                int value = ResourceResolver.getDimensionPixelSize(context2, array, attrs[i], -1);
                lineHeight = value;
            }
            // The array is recycled before the line height is applied, and the line height is set
            // only when a non-negative size was found.
            array.recycle();

            /* Set line height */
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}

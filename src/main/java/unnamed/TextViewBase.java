package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's base text view (AppCompat's), which also takes animated values by index. */
public class TextViewBase extends AppCompatTextView {
    public TextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Index 0 is the text size in pixels, 1 the alpha; other indices are ignored. */
    public static void applyValue(TextViewBase view, int position, float value) {
        if (position == 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        } else if (position == 1) {
            view.setAlpha(value);
        }
    }
}

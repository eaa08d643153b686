package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the piano recorder's controls: its column, the rows of buttons added to it, buttons,
 * on/off pills, their layout params and rounded backgrounds. The plain views come from
 * ViewFactory2 and OptionPicker.
 */
public final class ToolLayoutFactory {

    private ToolLayoutFactory() {
    }

    /** A plain vertical column for the tool's content. */
    public static LinearLayout createRoot(Context context) {
        return ViewFactory2.createColumn(context);
    }

    /** A row of buttons added to the parent; it scrolls sideways when they don't fit. */
    public static LinearLayout createGroup(ViewGroup parent) {
        return ViewFactory2.createChipRow(parent);
    }

    public static TextView createButton(Context context, CharSequence text, View.OnClickListener listener) {
        return ViewFactory2.createButton(context, text, listener);
    }

    public static TextView createToggle(Context context, String text, boolean on, View.OnClickListener listener) {
        return OptionPicker.createToggle(context, text, on, listener);
    }

    /** Each button keeps its own size, with a gap after it. */
    public static LinearLayout.LayoutParams defaultParams(Context context) {
        return ViewFactory2.chipParams(context);
    }

    public static GradientDrawable roundedBackground(float radius, int color) {
        return ViewFactory2.roundedRect(radius, color);
    }
}

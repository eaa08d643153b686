/*
 * A rounded, padded text label that turns a length in millimetres into centimetres and inches.
 * ChartPanel calls show when the label is added and each time its marker moves.
 */
package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/** The ruler's reading, centred over it: the marker's distance in centimetres and inches. */
public final class ChartLegend extends TextView {

    public ChartLegend(ToolActivity activity) {
        super(activity);
        setTextSize(22f);
        setTextColor(activity.getColor(R.color.tg_black));
        setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(12f, activity);
        setPadding(pad, pad / 2, pad, pad / 2);
        setBackground(ViewFactory2.roundedRect(ViewFactory2.dpToPx(16f, activity), activity.getColor(R.color.tg_sheet_cell)));
        // Wrapped size with centre gravity, so the label sits in the middle of its parent.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final void show(float millimetres) {
        setText(format(millimetres));
    }

    /** "12.3 cm · 4.84 in" for 123 mm. */
    public static String format(float millimetres) {
        // Dividing by 10 gives centimetres and dividing by 25.4 gives inches. For example, 254 mm
        // reads "25.4 cm · 10.00 in". The default locale decides the decimal separator.
        return String.format(Locale.getDefault(), "%.1f cm \u00b7 %.2f in", millimetres / 10f,
                millimetres / ChartPanel.MM_PER_INCH);
    }
}

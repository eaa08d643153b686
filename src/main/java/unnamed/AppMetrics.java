package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Helpers of the prayer tools: the saved place and the fields of the place dialog. */
public final class AppMetrics {
    private AppMetrics() {
    }

    /** Fills values from the source's current snapshot. */
    public static void fill(SnapshotSource source, android.util.LongSparseArray values) {
        source.fillInto(values);
    }

    /** Runs the action on the context's main thread, after what is already queued there. */
    public static void schedule(Context context, Runnable action) {
        new android.os.Handler(context.getMainLooper()).post(action);
    }

    public static PrayerLocation loadLocation(Context context) {
        return PrayerLocation.load(context);
    }

    public static PrayerLocation getLocation(Context context) {
        return PrayerLocation.load(context);
    }

    /** The prayer tool's header row: the saved place and its chooser; onChanged rebuilds the tool. */
    public static LinearLayout createTitleBar(ToolPanel host, Runnable onChanged) {
        return PrayerCalculatorHost.createRefreshButton(host, onChanged);
    }

    /** The qibla tool's header row, the same place row. */
    public static LinearLayout createLayout(ToolPanel host, Runnable onChanged) {
        return PrayerCalculatorHost.createRefreshButton(host, onChanged);
    }

    /** A labelled text field with the given input type and text, added to box. */
    public static TextInputLayout createInputLayout(Context context, ViewGroup box, int labelRes,
            int inputType, String text) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(context.getString(labelRes));
        TextInputEditText field = new TextInputEditText(layout.getContext());
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.setText(text);
        layout.addView(field, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}

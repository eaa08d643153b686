package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.text.format.DateFormat;
import android.widget.NumberPicker;

import java.time.LocalTime;
import java.util.function.IntConsumer;

/**
 * Small pickers and formats of the tools.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** The icon the style previews are drawn from: ShapeIconDrawable's ground and its sun and cloud. */
    public static AdaptiveIconDrawable createPlaceholderIcon() {
        return new AdaptiveIconDrawable(new ShapeIconDrawable(0), new ShapeIconDrawable(1));
    }

    /** The icon drawn into a square bitmap of the given size. */
    public static Bitmap renderIcon(AdaptiveIconDrawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A number picker from min to max starting at value (clamped), titled and with the unit as
     * its message; OK hands the number to the listener.
     */
    public static void pickNumber(Context context, int titleRes, int unitRes, int value, int min, int max, IntConsumer listener) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(unitRes)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.accept(picker.getValue()))
                .setNegativeButton(com.al.mansi.studio.winx2.launcher.two.R.string.cancel, null)
                .show();
    }

    /** Minutes since midnight as a time in the device's 12- or 24-hour style. */
    public static String formatTime(Context context, int minutesOfDay) {
        LocalTime time = LocalTime.of(minutesOfDay / 60 % 24, minutesOfDay % 60);
        return time.format(java.time.format.DateTimeFormatter.ofPattern(
                DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a"));
    }
}

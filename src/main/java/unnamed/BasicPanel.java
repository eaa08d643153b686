/*
 * Builds a scrolling column of titled cards of device facts, one row per fact, read from Build,
 * system services, the data partition and the runtime. The constructor creates the scroll view and
 * column once and calls refresh, and onReset calls it again. refresh clears the column before
 * adding cards, so repeated calls replace the rows rather than duplicate them. Every row goes in
 * through addCard and row, and row shows an en dash for a null or empty value.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The device tool: what the phone is (maker, model, Android version), its screen, memory, storage,
 * processor and sensors, read again each time the tool is shown.
 */
public final class BasicPanel extends ToolPanel {

    /**
     * Holds every header and card in the order refresh adds them; refresh empties it first.
     */
    public final LinearLayout column;

    public BasicPanel(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        // The column sits inside the ScrollView so the long list of cards can scroll.
        scroll.addView(column);
        addView(scroll);
        // Filling at construction means the tool is not blank before the first reset.
        refresh();
    }

    @Override
    public void onReset() {
        refresh();
    }

    /** Builds the cards anew, so memory, storage and uptime are current. */
    public final void refresh() {
        Context context = getContext();
        // Without clearing, each refresh would append a second copy of every card.
        column.removeAllViews();

        LinearLayout device = addCard(R.string.tl_device_section_device);
        row(device, R.string.tl_device_maker, capitalise(Build.MANUFACTURER));
        row(device, R.string.tl_device_model, Build.MODEL);
        row(device, R.string.tl_device_brand, capitalise(Build.BRAND));
        row(device, R.string.tl_device_codename, Build.DEVICE);
        row(device, R.string.tl_device_hardware, Build.HARDWARE);

        LinearLayout system = addCard(R.string.tl_device_section_system);
        row(system, R.string.tl_device_android, Build.VERSION.RELEASE);
        row(system, R.string.tl_device_api, String.valueOf(Build.VERSION.SDK_INT));
        row(system, R.string.tl_device_patch, Build.VERSION.SECURITY_PATCH);
        row(system, R.string.tl_device_build, Build.DISPLAY);
        // The empty default makes a missing property show as the dash that row uses for empty
        // values.
        row(system, R.string.tl_device_kernel, System.getProperty("os.version", ""));
        // elapsedRealtime counts milliseconds since boot, including time spent in deep sleep.
        row(system, R.string.tl_device_uptime, formatUptime(SystemClock.elapsedRealtime()));

        LinearLayout screen = addCard(R.string.tl_device_section_screen);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        if (display != null) {
            // getRealMetrics gives the full display size, including the system bars.
            display.getRealMetrics(metrics);
        } else {
            // Without a window manager or display, the resources' metrics stand in.
            metrics = context.getResources().getDisplayMetrics();
        }
        row(screen, R.string.tl_device_resolution, metrics.widthPixels + " \u00d7 " + metrics.heightPixels);
        row(screen, R.string.tl_device_density, metrics.densityDpi + " dpi");
        // For 1080 × 2400 pixels at 400 dpi on both axes, the sides are 2.7 and 6.0 inches, giving
        // sqrt(43.29) ≈ 6.58. That shows as "6.6″", with the decimal mark following the default
        // locale.
        row(screen, R.string.tl_device_diagonal, String.format(Locale.getDefault(), "%.1f\u2033",
                diagonalInches(metrics.widthPixels, metrics.heightPixels, metrics.xdpi, metrics.ydpi)));
        // The refresh rate row is added only when a display was found.
        if (display != null) {
            // Rounded, so 59.94 Hz shows as "60 Hz".
            row(screen, R.string.tl_device_refresh, Math.round(display.getRefreshRate()) + " Hz");
        }

        LinearLayout memory = addCard(R.string.tl_device_section_memory);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the activity service the RAM rows are left out; the storage rows below are still
        // added.
        if (activityManager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            row(memory, R.string.tl_device_ram_total, Formatter.formatFileSize(context, info.totalMem));
            row(memory, R.string.tl_device_ram_free, Formatter.formatFileSize(context, info.availMem));
        }
        // Measures the data partition, so total and free storage are those of internal storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        row(memory, R.string.tl_device_storage_total, Formatter.formatFileSize(context, stat.getTotalBytes()));
        row(memory, R.string.tl_device_storage_free, Formatter.formatFileSize(context, stat.getAvailableBytes()));

        LinearLayout processor = addCard(R.string.tl_device_section_processor);
        // Shows the number of processors available to the virtual machine.
        row(processor, R.string.tl_device_cores, String.valueOf(Runtime.getRuntime().availableProcessors()));
        row(processor, R.string.tl_device_abi, String.join(", ", Build.SUPPORTED_ABIS));
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Shows 0 sensors when there is no sensor service.
        row(processor, R.string.tl_device_sensors, String.valueOf(sensors == null ? 0
                : sensors.getSensorList(Sensor.TYPE_ALL).size()));
    }

    private LinearLayout addCard(int titleRes) {
        Context context = getContext();
        // The header goes in before its card, so each card sits under its own title. The returned
        // card is where the caller's rows go.
        column.addView(ViewFactory2.createHeader(context, context.getString(titleRes)));
        LinearLayout card = ViewFactory2.createCard(context);
        column.addView(card);
        return card;
    }

    private void row(LinearLayout card, int labelRes, String value) {
        TextView view = ViewFactory2.addRow(card, getContext().getString(labelRes));
        // A null or empty value shows an en dash, so no row is left blank.
        view.setText(value == null || value.isEmpty() ? "\u2013" : value);
    }

    /** "samsung" becomes "Samsung"; the rest of the name is kept as it is. */
    public static String capitalise(String text) {
        if (text == null || text.isEmpty()) return text;
        // Locale.ROOT keeps the uppercasing the same whatever the device language is.
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }

    /** The screen's diagonal in inches, from its pixels and the pixels per inch on each axis. */
    public static double diagonalInches(int widthPx, int heightPx, float xdpi, float ydpi) {
        double width = widthPx / (double) xdpi;
        double height = heightPx / (double) ydpi;
        // For example, 1080 px at 400 xdpi is 2.7 in and 2400 px at 400 ydpi is 6.0 in, giving a
        // hypotenuse of about 6.58 in.
        return Math.sqrt(width * width + height * height);
    }

    /** Days, hours and minutes since boot, as "3 d 04:12" or "04:12". */
    public static String formatUptime(long millis) {
        long minutes = millis / 60000L;
        long days = minutes / 1440L;
        String clock = String.format(Locale.getDefault(), "%02d:%02d", minutes / 60L % 24L, minutes % 60L);
        // For 200,000,000 ms: 3333 minutes, 2 days, hour 55 % 24 = 7 and minute 33, so "2 d
        // 07:33". Under a day, only the clock is shown.
        return days > 0 ? days + " d " + clock : clock;
    }
}

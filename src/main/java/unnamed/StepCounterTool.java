/*
 * Shows a step count for the current day, read from the device's default sensor of type 19, with
 * progress toward 10,000 steps, distance, calories and the time counting began. The sensor reports
 * a running total, so onSensorChanged stores a daily baseline and running values in shared
 * preferences, and updateSteps renders the difference. onReset registers for sensor events once
 * the activity recognition permission is granted and onRelease unregisters, with registered
 * keeping the two from doubling up.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Calendar;
import java.util.Locale;

public final class StepCounterTool extends ToolPanel implements SensorEventListener {
    public final BatteryGauge progressRing;
    public final TextView permissionButton;
    public final TextView caloriesText;
    public final TextView sinceText;
    public final TextView distanceText;
    /**
     * Keys: day is local midnight of the counted day, base the sensor total counting starts from,
     * carried the steps kept across a counter restart, last the latest total, and from the
     * wall-clock start time.
     */
    public final SharedPreferences prefs;
    public final SensorManager sensorManager;
    public boolean registered;
    public final Sensor stepSensor;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long total = (long) event.values[0];
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so today
        // becomes local midnight.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long today = calendar.getTimeInMillis();
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        long base = prefs.getLong("base", -1L);
        long carried = prefs.getLong("carried", 0L);
        // A new day, or no stored base, starts counting afresh from the current total.
        if (prefs.getLong("day", 0L) == today && base >= 0L) {
            // The sensor counter restarted (e.g. after a reboot): keep today's steps so far
            if (total < base) {
                // Example: base 5000, last 6200 and carried 0, then the sensor reports 30; carried
                // becomes 1200, base 0, and the count shown is 1230.
                carried = prefs.getLong("last", base) - base + carried;
                base = 0L;
            }
        } else {
            editor.putLong("day", today).putLong("from", System.currentTimeMillis());
            base = total;
            carried = 0L;
        }

        editor.putLong("base", base).putLong("carried", carried).putLong("last", total).apply();
        // Today's steps are the carried amount plus the rise since base.
        this.updateSteps(carried + total - base);
    }

    public final void updateSteps(long steps) {
        Context context = this.getContext();
        float stepCount = steps;
        String stepsText = String.format(Locale.getDefault(), "%,d", steps);
        String goalText = context.getString(R.string.tool_steps_goal,
                String.format(Locale.getDefault(), "%,d", 10000));
        int color = context.getColor(R.color.tg_tool_good);
        // The ring shows the fraction of a 10,000-step goal, so 2500 steps fill 0.25 of it.
        this.progressRing.setProgress(stepCount / 10000.0F, stepsText, goalText, color);
        // Assumes 0.75 m per step, so 4000 steps show 3.00 km.
        this.distanceText.setText(String.format(Locale.getDefault(), "%.2f km", 0.75F * stepCount / 1000.0F));
        // Assumes 0.04 kcal per step, so 4000 steps show 160 kcal.
        this.caloriesText.setText(String.format(Locale.getDefault(), "%.0f kcal", stepCount * 0.04F));
        long since = this.prefs.getLong("from", 0L);
        // Shows the time counting started, or a dash before the first day is recorded.
        String sinceLabel = since > 0L ? DateUtils.formatDateTime(context, since, DateUtils.FORMAT_SHOW_TIME) : "–";
        this.sinceText.setText(sinceLabel);
    }

    @Override
    public final void onRelease() {
        // Unregistering clears registered so a later onReset can register again.
        if (this.registered) {
            SensorManager manager = this.sensorManager;
            if (manager != null) {
                manager.unregisterListener(this);
                this.registered = false;
            }
        }
    }

    @Override
    public final void onReset() {
        int permission = ReceiverCompat.checkPermission(this.getContext(), "android.permission.ACTIVITY_RECOGNITION");
        boolean granted = permission == 0;
        // The allow button is hidden once permission is granted and shown otherwise.
        this.permissionButton.setVisibility(granted ? 8 : 0);
        // Registers at most once, and only when both a sensor manager and a sensor exist;
        // otherwise the count stays as last shown.
        if (granted && !this.registered) {
            SensorManager manager = this.sensorManager;
            if (manager != null) {
                Sensor sensor = this.stepSensor;
                if (sensor != null) {
                    manager.registerListener(this, sensor, 2);
                    this.registered = true;
                }
            }
        }
    }

    public StepCounterTool(ToolActivity activity) {
        super(activity);
        this.sensorManager = (SensorManager) activity.getSystemService("sensor");
        // Either may be null on devices without the service or the sensor; onReset checks both
        // before registering.
        this.stepSensor = this.sensorManager == null ? null : this.sensorManager.getDefaultSensor(19);
        this.prefs = activity.getSharedPreferences("tool_steps", 0);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = LayoutFactory.createLayout(activity, 1);
        content.setPadding(this.dpToPx(16.0F), this.dpToPx(8.0F), this.dpToPx(16.0F), this.dpToPx(24.0F));
        scrollView.addView(content);
        this.addView(scrollView);
        this.progressRing = new BatteryGauge(activity);
        content.addView(this.progressRing);
        LinearLayout row = ViewFactory2.createRow(activity);
        content.addView(row);
        this.distanceText = ViewFactory2.createLabel(row, activity.getString(R.string.tool_steps_distance));
        this.caloriesText = ViewFactory2.createLabel(row, activity.getString(R.string.tool_steps_calories));
        this.sinceText = ViewFactory2.createLabel(row, activity.getString(R.string.tool_steps_since));
        this.permissionButton = ViewFactory2.createButton(activity, activity.getString(R.string.tool_steps_allow),
                new ClickDispatcher(this, (byte) 27));
        LinearLayout buttonRow = GridMath.createCentered(activity, 17);
        buttonRow.setPadding(0, this.dpToPx(16.0F), 0, 0);
        buttonRow.addView(this.permissionButton);
        content.addView(buttonRow);
        content.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tool_steps_note)));
        // Runs last because it reads prefs and the label fields, and fills the views with zero
        // until the first sensor event.
        this.updateSteps(0L);
    }
}

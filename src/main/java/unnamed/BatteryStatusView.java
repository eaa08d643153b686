/*
 * Shows live battery information in a scrolling tool view made of a gauge and labelled rows,
 * grouped into overview, details and capacity sections. onReset registers a receiver for
 * ACTION_BATTERY_CHANGED, applies the sticky broadcast at once through updateFromIntent, and posts
 * updateTask on the main-thread handler; onRelease removes that task and unregisters the receiver.
 * updateFromIntent fills the rows that come straight from the broadcast and stores the level,
 * status and voltage in fields. It then calls updateEstimates, which reads live BatteryManager
 * properties and combines them with those fields into current, power, capacity, health and
 * time-remaining figures. The smoothed current and the µA unit flag persist across calls, so
 * estimates improve over successive samples.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

public final class BatteryStatusView extends ScalableFrameLayout {

    /**
     * Can be null if the system service is unavailable, in which case updateEstimates returns
     * before touching any row.
     */
    public final BatteryManager batteryManager;
    public final BatteryGauge gauge;
    public final TextView statusView;
    public final TextView sourceView;
    public final TextView currentView;
    public final TextView powerView;
    public final TextView remainingView;
    /**
     * The label beside remainingView, kept so updateEstimates can switch its text between "time to
     * empty" and the generic remaining title.
     */
    public final TextView remainingLabel;
    public final TextView healthView;
    public final TextView cyclesView;
    public final TextView temperatureView;
    public final TextView voltageView;
    public final TextView technologyView;
    public final TextView chargeNowView;
    public final TextView fullCapacityView;
    public final TextView designCapacityView;
    public final TextView healthEstimateView;

    // Latest values from the sticky battery broadcast.
    public int batteryLevel = -1;
    /**
     * Stays -1 until the first broadcast; updateFromIntent compares each new status against it to
     * decide when to reset averageCurrent.
     */
    public int batteryStatus = -1;
    /**
     * Normalised to millivolts by updateFromIntent; updateEstimates uses it for power and shows no
     * power when it is not positive.
     */
    public int voltageMilliVolts = -1;

    /** Smoothed current magnitude in mA; drives the time estimates. */
    public double averageCurrent = Double.NaN;
    /** Design capacity in mAh (0 = not reported, -1 = not loaded yet). */
    public double designCapacity = -1.0;

    /**
     * Guards both registering and unregistering, so repeated onReset or onRelease calls pair up
     * with one registration.
     */
    public boolean receiverRegistered;
    /**
     * Once set, this never goes back to false for the life of the view, so later small readings
     * are still divided by 1000.
     */
    public boolean currentInMicroAmps;

    /**
     * The receiver passed to registerReceiver in onReset and removed in onRelease.
     */
    public final ViewBroadcastReceiver batteryReceiver = new ViewBroadcastReceiver(this, (byte) 2);
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on uiHandler by onReset and removed by onRelease, so no pending run survives a
     * release.
     */
    public final ViewTask updateTask = new ViewTask(this, (byte) 7);

    public BatteryStatusView(ToolActivity activity) {
        super(activity);
        batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = LayoutFactory.createLinearLayout(activity, 1);
        content.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(24));
        scrollView.addView(content);
        addView(scrollView);

        gauge = new BatteryGauge(activity);
        content.addView(gauge);

        LinearLayout overview = ViewFactory2.createSection(activity);
        content.addView(overview);
        statusView = ViewFactory2.addRow(overview, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_status));
        sourceView = ViewFactory2.addRow(overview, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_source));
        currentView = ViewFactory2.addRow(overview, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_current));
        powerView = ViewFactory2.addRow(overview, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_power));
        remainingView = ViewFactory2.addRow(overview, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_remaining));
        // Relies on each row placing its label as the first child of the value view's parent.
        remainingLabel = (TextView) ((ViewGroup) remainingView.getParent()).getChildAt(0);

        LinearLayout details = ViewFactory2.createSection(activity);
        content.addView(details);
        healthView = ViewFactory2.addRow(details, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_health));
        cyclesView = ViewFactory2.addRow(details, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_cycles));
        temperatureView = ViewFactory2.addRow(details, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_temperature));
        voltageView = ViewFactory2.addRow(details, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_voltage));
        technologyView = ViewFactory2.addRow(details, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_technology));

        // Capacity section: measured charge, derived absolute capacity, and health estimate.
        content.addView(ViewFactory2.createHeader(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_capacity)));
        LinearLayout capacity = ViewFactory2.createSection(activity);
        content.addView(capacity);
        chargeNowView = ViewFactory2.addRow(capacity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_charge_now));
        fullCapacityView = ViewFactory2.addRow(capacity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_full_capacity));
        designCapacityView = ViewFactory2.addRow(capacity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_design_capacity));
        healthEstimateView = ViewFactory2.addRow(capacity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_health_estimate));

        content.addView(ViewFactory2.createNote(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_note)));
        content.addView(ViewFactory2.createNote(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_capacity_note)));

        Context appContext = activity.getApplicationContext();
        // Started from the constructor, so it runs once per view instance, independently of
        // onReset and onRelease.
        new Thread(new BackgroundTask2(this, appContext, (byte) 4)).start();
    }

    @Override
    public final void onRelease() {
        // Removing the task before unregistering means nothing queued on the main looper runs
        // after release.
        uiHandler.removeCallbacks(updateTask);
        if (receiverRegistered) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException on
            // Android, hence the flag check.
            getContext().unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public final void onReset() {
        // Registering returns the sticky battery broadcast, if any.
        if (!receiverRegistered) {
            Context context = getContext();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent sticky = ReceiverCompat.registerReceiver(context, batteryReceiver, filter, null, null, 4);
            // The flag is set even when no sticky intent came back, because the registration
            // itself succeeded.
            receiverRegistered = true;
            if (sticky != null) {
                updateFromIntent(sticky);
            }
        }
        // Post the update task.
        uiHandler.post(updateTask);
    }

    public final void updateFromIntent(Intent intent) {
        Context context = getContext();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The raw level is scaled to a percentage, e.g. level 150 with scale 200 gives round(150 *
        // 100 / 200) = 75; an unknown level or non-positive scale shows 0.
        int levelPercent = level >= 0 && scale > 0 ? Math.round(level * 100f / scale) : 0;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        // reset average current when the battery status changes
        if (status != batteryStatus) {
            averageCurrent = Double.NaN;
        }

        // Unlike levelPercent, which displays 0 when unknown, the stored level is -1 so
        // updateEstimates can reject it.
        batteryLevel = level >= 0 && scale > 0 ? levelPercent : -1;
        batteryStatus = status;
        // Levels at or below 15% switch the gauge and text to the alternate colour.
        int accentColor = context.getColor(levelPercent <= 15 ? com.al.mansi.studio.winx2.launcher.two.R.color.tg_compass_north : com.al.mansi.studio.winx2.launcher.two.R.color.tg_tool_good);
        String percentText = levelPercent + "%";
        String statusText = statusText(status);
        gauge.update(levelPercent / 100f, percentText, statusText, accentColor);
        statusView.setText(statusText(status));
        int sourceText;
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC: sourceText = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_ac; break;
            case BatteryManager.BATTERY_PLUGGED_USB: sourceText = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_usb; break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: sourceText = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_wireless; break;
            // Any plugged value outside the three known sources, including 0 for unplugged, is
            // shown as running on battery.
            default: sourceText = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_on_battery;
                break;
        }
        String source = getContext().getString(sourceText);
        sourceView.setText(source);
        int healthRes;
        switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            case BatteryManager.BATTERY_HEALTH_GOOD: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_health_good; break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_health_overheat; break;
            case BatteryManager.BATTERY_HEALTH_DEAD: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_health_dead; break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_health_over_voltage; break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_health_failure; break;
            case 7: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_health_cold; break;
            default: healthRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported;
                break;
        }
        String health = getContext().getString(healthRes);
        healthView.setText(health);
        // Integer.MIN_VALUE marks a missing extra; the value is in tenths of a degree, so 315
        // prints as "31.5 °C".
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        String temperatureText = temperature == Integer.MIN_VALUE ? "–"
                : String.format(Locale.getDefault(), "%.1f °C", temperature / 10f);
        temperatureView.setText(temperatureText);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        // A positive value below 100 is taken as whole volts and scaled to millivolts, e.g. 4
        // becomes 4000; larger values are kept as millivolts.
        if (voltage > 0 && voltage < 100) {
            voltage = voltage * 1000;
        }
        voltageMilliVolts = voltage;
        String voltageText = voltage > 0
                ? String.format(Locale.getDefault(), "%.2f V", voltage / 1000f) : "–";
        voltageView.setText(voltageText);
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        String technologyText = technology == null || technology.isEmpty() ? "–" : technology;
        technologyView.setText(technologyText);
        // The cycle-count extra is read only on API 34 and later; older devices show the
        // not-reported text.
        int cycleCount = Build.VERSION.SDK_INT >= 34
                ? intent.getIntExtra("android.os.extra.CYCLE_COUNT", -1) : -1;
        String cyclesText = cycleCount >= 0 ? String.valueOf(cycleCount)
                : context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported);
        cyclesView.setText(cyclesText);

        // Capacity estimate and time to empty/full.
        updateEstimates();
    }

    /** Samples BatteryManager for current/capacity and derives power, charge remaining and time left. */
    public final void updateEstimates() {
        BatteryManager bm = batteryManager;
        if (bm == null) {
            return;
        }
        Context context = getContext();

        // --- Current & power ---
        int rawCurrent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // A reading of 0 or Integer.MIN_VALUE is treated as no current available rather than a
        // real value.
        boolean currentUnusable = (rawCurrent == 0 || rawCurrent == Integer.MIN_VALUE);
        double currentMilliAmps;
        if (currentUnusable) {
            currentMilliAmps = Double.NaN;
        } else {
            // A reading above 20000 means the device reports µA; from then on it is converted to mA.
            if (Math.abs(rawCurrent) > 20000) {
                currentInMicroAmps = true;
            }
            // For example a raw -450000 exceeds 20000 in magnitude, so it is read as µA and
            // becomes -450 mA.
            currentMilliAmps = currentInMicroAmps ? rawCurrent / 1000.0 : rawCurrent;
            // Normalize to a signed "discharge is negative" convention via the current charging state.
            if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                currentMilliAmps = Math.abs(currentMilliAmps);
            } else if (batteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING
                    || batteryStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                currentMilliAmps = -Math.abs(currentMilliAmps);
            }
        }

        if (Double.isNaN(currentMilliAmps)) {
            currentView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported));
            powerView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported));
        } else {
            // %+d prints an explicit sign, so charging shows "+450 mA" and discharging "-450 mA".
            currentView.setText(String.format(Locale.getDefault(), "%+d mA", Math.round(currentMilliAmps)));
            if (voltageMilliVolts > 0) {
                // Milliamps times millivolts, each divided by 1000, gives watts, e.g. -450 mA at
                // 3850 mV gives -0.45 * 3.85 = "-1.73 W".
                double powerWatts = currentMilliAmps / 1000.0 * voltageMilliVolts / 1000.0;
                powerView.setText(String.format(Locale.getDefault(), "%+.2f W", powerWatts));
            } else {
                powerView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported));
            }
            // Smoothed current magnitude for the time estimates.
            double magnitude = Math.abs(currentMilliAmps);
            // Exponential smoothing weighted 70/30 toward the previous value; a previous 400 mA
            // and a new 500 mA give 280 + 150 = 430 mA.
            averageCurrent = Double.isNaN(averageCurrent) ? magnitude
                    : averageCurrent * 0.7 + magnitude * 0.3;
        }

        // --- Charge & capacity ---
        int chargeMicroAh = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        double chargeMilliAh;
        // A non-positive level is rejected here because the unit check below divides by
        // batteryLevel.
        if (chargeMicroAh == Integer.MIN_VALUE || chargeMicroAh <= 0 || batteryLevel <= 0) {
            chargeMilliAh = Double.NaN;
        } else {
            // The counter is taken as mAh if reading it as µAh implies a full capacity below 300 mAh.
            double asMilli = chargeMicroAh / 1000.0;
            double impliedFull = asMilli * 100.0 / batteryLevel;
            // E.g. 2000000 at 50% reads as 2000 mAh with an implied full charge of 4000 mAh, kept
            // as µAh; a raw 2000 at 50% implies only 4 mAh, so 2000 is used as mAh directly.
            chargeMilliAh = impliedFull < 300.0 ? chargeMicroAh : asMilli;
        }
        // Requiring at least 10% caps the extrapolation factor at 10, so small charge errors are
        // not blown up; 2000 mAh at 50% gives 4000 mAh.
        double fullMilliAh = !Double.isNaN(chargeMilliAh) && batteryLevel >= 10
                ? chargeMilliAh * 100.0 / batteryLevel : Double.NaN;

        chargeNowView.setText(Double.isNaN(chargeMilliAh)
                ? context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported)
                : context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_mah, Math.round(chargeMilliAh)));
        fullCapacityView.setText(Double.isNaN(fullMilliAh)
                ? context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported)
                : context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_mah_about, Math.round(fullMilliAh)));
        // A negative design capacity shows an ellipsis until it is set, and zero shows the
        // not-reported text.
        if (designCapacity < 0) {
            designCapacityView.setText("…");
        } else if (designCapacity == 0) {
            designCapacityView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported));
        } else {
            designCapacityView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_mah, Math.round(designCapacity)));
        }
        if (designCapacity > 0 && !Double.isNaN(fullMilliAh)) {
            // Health is the extrapolated full capacity as a share of design capacity, e.g. 4000 /
            // 5000 gives about 80%.
            healthEstimateView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_percent_about, Math.round(fullMilliAh * 100.0 / designCapacity)));
        } else {
            healthEstimateView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_not_reported));
        }

        // --- Time remaining ---
        boolean charging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING;
        // NOT_CHARGING is grouped with discharging, matching the sign rule used for the current
        // above.
        boolean discharging = batteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING
                || batteryStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING;
        remainingLabel.setText(discharging ? com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_time_to_empty
                : com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_remaining);
        // -1 means no estimate; it stays so unless one of the branches below produces a value.
        long timeMinutes = -1;
        if (charging) {
            // Prefer the framework's own estimate on API 28+ when available.
            if (Build.VERSION.SDK_INT >= 28) {
                long framework = bm.computeChargeTimeRemaining();
                if (framework > 0) {
                    // computeChargeTimeRemaining returns milliseconds, so 7200000 becomes 120
                    // minutes; a non-positive result falls through to the local estimate.
                    timeMinutes = framework / 60000L;
                }
            }
            // The local estimate needs a smoothed charging current above 20 mA, so a near-zero
            // current cannot produce a huge time.
            if (timeMinutes < 0 && !Double.isNaN(fullMilliAh) && !Double.isNaN(averageCurrent)
                    && averageCurrent > 20) {
                // Remaining charge is clamped at zero; e.g. 4000 - 2000 mAh at 1000 mA gives 2000
                // / 1000 * 60 = 120 minutes.
                double remaining = Math.max(0, fullMilliAh - chargeMilliAh);
                timeMinutes = Math.round(remaining / averageCurrent * 60.0);
            }
        } else if (discharging) {
            if (!Double.isNaN(chargeMilliAh) && !Double.isNaN(averageCurrent) && averageCurrent > 5) {
                // Time to empty uses the current charge directly, e.g. 2000 mAh at 400 mA gives
                // 300 minutes; the current must exceed 5 mA.
                timeMinutes = Math.round(chargeMilliAh / averageCurrent * 60.0);
            }
        }
        // Estimates beyond 14 days (20160 minutes) are shown as a dash along with the no-estimate
        // case.
        if (timeMinutes < 0 || timeMinutes > 14 * 24 * 60) {
            remainingView.setText("–");
        } else {
            long hours = timeMinutes / 60;
            long minutes = timeMinutes % 60;
            // The minutes are split into hours and remainder, e.g. 300 minutes gives 5 and 0,
            // which fill the duration string.
            String duration = context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_until_full, hours, minutes);
            remainingView.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_battery_about_time, duration));
        }
    }

    /**
     * Maps the broadcast status to its label; any other value, including the initial -1, gives a
     * dash.
     */
    public final String statusText(int status) {
        int statusRes;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: statusRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_charging; break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING: statusRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_discharging; break;
            case BatteryManager.BATTERY_STATUS_FULL: statusRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_full; break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: statusRes = com.al.mansi.studio.winx2.launcher.two.R.string.tool_battery_not_charging; break;
            default: return "–";
        }
        return getContext().getString(statusRes);
    }
}

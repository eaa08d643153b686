/*
 * Builds a battery status view from a layout and keeps its percentage text, status text and
 * progress bar in step with ACTION_BATTERY_CHANGED intents. The constructor registers the view
 * with the hosting MainActivity and fills it from the current sticky broadcast or from the
 * activity's last cached intent. It then asks the activity to refresh its widgets. Later
 * broadcasts arrive through onBatteryChanged, which reuses updateBattery.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

public final class BatteryWidget {

    public final TextView levelText;
    public final TextView statusText;
    public final View rootView;
    public final ProgressBar progressBar;

    /**
     * context must be a MainActivity; each cast in this constructor throws ClassCastException
     * otherwise.
     */
    public BatteryWidget(Context context) {
        // Inflate from XML
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.material_battery_widget, null, false);

        levelText = (TextView) rootView.findViewById(R.id.tv_battery_info);
        statusText = (TextView) rootView.findViewById(R.id.tv_battery_status);
        progressBar = (ProgressBar) rootView.findViewById(R.id.vertical_progressbar);

        // Register the view with the activity's widget registry
        ((MainActivity) context).widgetRegistry.register(rootView, this);

        // Read the sticky battery broadcast, else use the cached one
        Intent batteryIntent = context.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );
        // Calling registerReceiver with a null receiver only returns the current sticky intent
        // without subscribing. The result can be null, and later updates still depend on
        // onBatteryChanged being called.
        if (batteryIntent != null) {
            ((MainActivity) context).lastBatteryIntent = batteryIntent;
            updateBattery(batteryIntent);
        } else {
            // When no sticky intent is available, the cached intent keeps the widget from starting
            // empty; if neither exists, the views keep their layout defaults.
            batteryIntent = ((MainActivity) context).lastBatteryIntent;
            if (batteryIntent != null) {
                updateBattery(batteryIntent);
            }
        }

        ((MainActivity) context).refreshWidgets();
    }

    public final void onBatteryChanged(Intent intent) {
        updateBattery(intent);
    }

    public final void updateBattery(Intent intent) {
        // Missing extras read as 0, which counts as not charging and shows 0%.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // FULL counts as charging, so a full battery that is still reported as full can reach the
        // battery_full text below.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The raw EXTRA_LEVEL is used as both the progress value and the percentage; EXTRA_SCALE
        // is not read.
        progressBar.setProgress(level);

        String levelStr = level + "%";
        levelText.setText(levelStr);

        if (isCharging) {
            // For example, status FULL with level 100 shows battery_full, while status CHARGING at
            // level 80 shows charging.
            if (level < 100) {
                statusText.setText(statusText.getContext().getString(R.string.charging));
            } else {
                statusText.setText(statusText.getContext().getString(R.string.battery_full));
            }
        } else {
            // When not charging but plugged in (any non-zero EXTRA_PLUGGED), the text is
            // tool_battery_not_charging; when unplugged, it is discharging.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            statusText.setText(statusText.getContext().getString(
                    plugged != 0
                            ? R.string.tool_battery_not_charging
                            : R.string.discharging
            ));
        }
    }
}

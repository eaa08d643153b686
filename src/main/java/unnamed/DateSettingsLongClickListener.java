/*
 * Long-click handler that opens the system date settings screen through the MainActivity held in
 * the holder's third field, and sends any failure to the error log.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class DateSettingsLongClickListener implements View.OnLongClickListener {
    public final ActivityTask holder;

    public DateSettingsLongClickListener(ActivityTask activityTask) {
        this.holder = activityTask;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A holder of the wrong type and a missing settings activity both throw here, and both are
        // caught below.
        try {
            ((MainActivity) this.holder.third).startActivity(new Intent("android.settings.DATE_SETTINGS"));
        } catch (Exception e) {
            ErrorLog.report("MainActivity", e);
        }
        // Always returns true, so the long click counts as consumed whether or not the screen
        // opened.
        return true;
    }
}

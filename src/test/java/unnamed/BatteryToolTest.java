/*
 * Opens ToolActivity on the BATTERY tool and sends a battery broadcast for USB charging. It checks
 * that the tool's BatteryStatusView shows the level as a percentage along with the USB source
 * text. Pausing the activity must then leave no receiver for that broadcast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The battery tool follows the system's battery broadcasts while it shows, and stops on leaving. */
@RunWith(RobolectricTestRunner.class)
public class BatteryToolTest {
    @Test
    public void batteryBroadcastUpdatesTheOpenTool() {
        Context app = ApplicationProvider.getApplicationContext();
        ActivityController<ToolActivity> controller = Robolectric.buildActivity(ToolActivity.class,
                new Intent(app, ToolActivity.class).putExtra("tool", "BATTERY")).setup();
        BatteryStatusView battery = (BatteryStatusView) controller.get().panel;
        // Level 30 out of scale 50 must show as 30*100/50 = 60 percent.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // The broadcast is delivered through the main looper, so that looper is run before the
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, battery.batteryLevel);
        assertEquals(app.getString(R.string.tool_battery_usb), battery.sourceView.getText().toString());

        controller.pause();
        // After pause the shadow application must list no receiver for ACTION_BATTERY_CHANGED, so
        // the tool stops listening on leaving.
        assertTrue(shadowOf(controller.get().getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }
}

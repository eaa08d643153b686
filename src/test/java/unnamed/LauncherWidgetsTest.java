/*
 * Checks two behaviours of the launcher's widgets in a Robolectric application context. A deletion
 * broadcast sent to BaseWidgetProvider clears the stored keys and the snapshot file of one widget
 * and leaves another widget's untouched. DesktopItemUtils builds the gauge view for widget id
 * 10009 with the storage title. The preferences come from PrefsUtil.getPrefs and the snapshots
 * from WidgetSnapshots, the same stores the provider clears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;

import desktop.Entity.ViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's own app widgets forget a deleted widget's binding, state and picture; its desktop
 * gauges say what they measure.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetsTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void deletedWidgetLosesItsStoredState() {
        SharedPreferences prefs = PrefsUtil.getPrefs(app);
        // Two widgets are seeded so the test can show that deletion is scoped by id: 7 is deleted
        // and 8 must survive.
        for (int id : new int[]{7, 8}) {
            prefs.edit().putString("binding_widget_" + id, "profile").putInt("binding_version_" + id, 3)
                    .putString("widget_state_" + id, "{}").putBoolean("widget_fit_" + id, true).apply();
            WidgetSnapshots.store(app, id, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        }

        // An empty anonymous subclass is enough here, because the deletion handling under test is
        // inherited through onReceive.
        BaseWidgetProvider provider = new BaseWidgetProvider() { };
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));

        assertNull(prefs.getString("binding_widget_7", null));
        // The stored version was 3, so reading the default -1 proves the key is gone.
        assertEquals(-1, prefs.getInt("binding_version_7", -1));
        assertNull(prefs.getString("widget_state_7", null));
        assertFalse(prefs.getBoolean("widget_fit_7", false));
        assertFalse(WidgetSnapshots.fileOf(app, 7).exists());
        assertEquals("profile", prefs.getString("binding_widget_8", null));
        assertEquals("{}", prefs.getString("widget_state_8", null));
        assertEquals(true, WidgetSnapshots.fileOf(app, 8).exists());
    }

    @Test
    public void materialStorageGaugeIsLabelledStorage() {
        ViewItem item = new ViewItem();
        // Only widgetId is set, and the assertion expects the storage title for id 10009.
        item.widgetId = 10009;
        TextView title = DesktopItemUtils.createWidgetView(app, item).findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.storage), title.getText().toString());
    }
}

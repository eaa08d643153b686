/*
 * Handles the buttons of a DepthSettingsActivity with one listener class, where the byte type
 * chooses the action. Types 0 and 3 open WallpapersActivity on tab 4. Type 1 resets only the scale
 * and offsets. Type 2 resets every depth field. Any other value finishes the activity. Both reset
 * types edit the shared activity.settings object in place and then redraw the screen from it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.computerlauncher2.background.WallpapersActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthState;

import java.util.concurrent.ThreadPoolExecutor;

public final class DepthSettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the switch case in onClick, so each button gets its own instance with its own type;
     * values above 3 fall into the finishing default.
     */
    public final byte type;
    public final DepthSettingsActivity activity;

    public DepthSettingsClickListener(DepthSettingsActivity activity, byte b) {
        this.type = b;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.type;
        DepthSettingsActivity activity = this.activity;
        switch (b) {
            case 0: {
                ThreadPoolExecutor bgExecutor = DepthSettingsActivity.backgroundExecutor;
                Intent intent = new Intent(activity, WallpapersActivity.class);
                // The tab index travels as an int extra under "wallpaper_tab", and case 3 sends
                // the same value, so both buttons land on the same tab.
                intent.putExtra("wallpaper_tab", 4);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                ThreadPoolExecutor bgExecutor = DepthSettingsActivity.backgroundExecutor;
                DepthState settings = activity.settings;
                // Sets scale 1 and both offsets 0, giving an unmoved, unscaled layer, while mode,
                // images, colours and text stay as they were.
                settings.scale = 1.0F;
                settings.offsetX = 0.0F;
                settings.offsetY = 0.0F;
                activity.refreshPreview();
                activity.buildSettingsList();
                return;
            }
            case 2: {
                ThreadPoolExecutor bgExecutor = DepthSettingsActivity.backgroundExecutor;
                DepthState settings2 = activity.settings;
                // Clears every field, including the three transform values that case 1 resets.
                settings2.mode = 0;
                settings2.background = null;
                settings2.foreground = null;
                settings2.mask = null;
                settings2.color = 0;
                // Text size is reset to -1.0F rather than 0, so anything reading it has to treat
                // -1 as the reset value.
                settings2.textSize = -1.0F;
                settings2.textColor = 0;
                settings2.font = null;
                settings2.style = 0;
                settings2.scale = 1.0F;
                settings2.offsetX = 0.0F;
                settings2.offsetY = 0.0F;
                // The preview is redrawn first and the list rebuilt second, so both show the
                // values just written.
                activity.refreshPreview();
                activity.buildSettingsList();
                return;
            }
            case 3: {
                ThreadPoolExecutor bgExecutor = DepthSettingsActivity.backgroundExecutor;
                Intent wallpaperIntent = new Intent(activity, WallpapersActivity.class);
                wallpaperIntent.putExtra("wallpaper_tab", 4);
                activity.startActivity(wallpaperIntent);
                return;
            }
            default: {
                ThreadPoolExecutor bgExecutor = DepthSettingsActivity.backgroundExecutor;
                activity.finish();
                return;
            }
        }
    }
}

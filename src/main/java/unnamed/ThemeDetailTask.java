/*
 * Runs one ThemeDetailActivity action, chosen by the mode byte fixed at construction, so a single
 * Runnable class serves both as UI callbacks and as a background upload. Modes 0 to 2 hide the
 * loading view, and any mode outside 0 to 9 shows it. Modes 3 and 4 delegate to showDetails and
 * applyTheme. Modes 5 and 6 end a failed apply, and mode 7 completes a successful one. Mode 8
 * POSTs the theme id and, on success, queues mode 9 on the UI thread to bump and redisplay the
 * download count.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.depth.BitmapLoader;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Tasks run for ThemeDetailActivity (mode byte selects the branch). */
public final class ThemeDetailTask implements Runnable {
    public final byte mode;
    public final ThemeDetailActivity activity;

    public ThemeDetailTask(ThemeDetailActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Modes 0, 1 and 2 have the same effect.
            case 0:
                activity.loadingView.setVisibility(View.GONE);
                return;
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                return;
            case 2:
                activity.loadingView.setVisibility(View.GONE);
                return;
            case 3:
                activity.showDetails();
                return;
            case 4:
                activity.applyTheme();
                return;
            // Modes 5 and 6 undo the apply-in-progress state in the same way: clearing isApplying
            // and re-enabling the button allow another attempt. They differ only in the toast
            // text.
            case 5:
                activity.isApplying = false;
                activity.applyProgress.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                ToastMaker.makeText(activity.context, R.string.failed_to_extract_icon_pack, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                activity.isApplying = false;
                activity.applyProgress.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);
                ToastMaker.makeText(activity.context, R.string.no_icons_in_appfilter, Toast.LENGTH_SHORT).show();
                return;
            // On success the check-in unlock id is dropped and the selection is saved. Parallax,
            // video, 3D and depth wallpapers are then switched off before the activity finishes.
            case 7: {
                SharedPreferences p = PrefsHelper.getPreferences(activity.context.getApplicationContext());
                // When getPreferences returns null, the unlock id is left in place and the rest of
                // the success path still runs.
                if (p != null) {
                    p.edit().remove("checkin_theme_unlocked_id").apply();
                }
                PremiumChecker.recordSelection(activity.context, "Theme", activity.themeItem.id);
                Analytics2.logEvent("theme_apply");
                LauncherUtil.saveAppliedItem(activity.context, "Theme", activity.themeItem);
                activity.isApplying = false;
                activity.applyButton.setEnabled(true);
                activity.updateViews();
                ToastMaker.makeText(activity.context, R.string.theme_applied, Toast.LENGTH_LONG).show();
                AppPrefs.setParallaxWallpaper(activity.context, false, null, null, null, 0.0f, 0.0f, 0.0f);
                AppPrefs.setVideoWallpaper(activity.context, null, false);
                AppPrefs.setThreeDWallpaper(activity.context, false, null, null, 0.0f, 1.0f, false, 0, 0);
                BitmapLoader.clear(activity.context);
                // finish comes last so that every preference write and view update above happens
                // while the activity is still live.
                activity.finish();
                return;
            }
            case 8: {
                try {
                    // This is a blocking HTTP call, so this mode must run off the main thread,
                    // where Android rejects network access. View changes are therefore handed to
                    // mode 9 through runOnUiThread.
                    HttpURLConnection con = (HttpURLConnection) new URL("https://api.launcher-service.example/theme-download").openConnection();
                    try {
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setDoOutput(true);
                    // The id is inserted as-is; for example, id abc gives {"theme_id":"abc"}.
                    String payload = "{\"theme_id\":\"" + activity.themeItem.id + "\"}";
                    try (OutputStream os = con.getOutputStream()) {
                        os.write(payload.getBytes(StandardCharsets.UTF_8), 0, payload.getBytes(StandardCharsets.UTF_8).length);
                    }
                    int code = con.getResponseCode();
                    // Only 200 or 201 count as success. Any other status ends quietly after
                    // disconnecting, while exceptions from connecting, writing or reading the
                    // status are logged.
                    if (code == 200 || code == 201) {
                        activity.runOnUiThread(new ThemeDetailTask(activity, (byte) 9));
                    }
                    } finally {
                        // Disconnect runs in finally so that the connection is released even when
                        // the write or the status read throws.
                        con.disconnect();
                    }
                } catch (Exception e) {
                    Logger3.logError("ThemeDetailActivity", e);
                }
                return;
            }
            case 9:
                // Only the local count is incremented after the server accepted the POST. The
                // stats text is rebuilt from the icon pack size and the new count.
                activity.themeItem.downloadCount++;
                activity.statsText.setText(activity.getString(R.string.stats_format,
                        LauncherUtil.formatFileSize(activity.themeItem.iconPack.iconPackSize),
                        String.valueOf(activity.themeItem.downloadCount)));
                activity.updateViews();
                return;
            default:
                activity.loadingView.setVisibility(View.VISIBLE);
        }
    }
}

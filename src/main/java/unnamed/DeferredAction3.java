/*
 * Runnable that finishes one of several pending operations, chosen by the kind byte. It casts
 * target and payload to the types that kind expects and uses the success flag to pick the outcome.
 * Kinds 0 to 5 handle a clock picture, a depth wallpaper, a notification, a connection or PIN
 * step, a theme download and a wallpaper-maker result. Every other value handles a form's photo
 * result. A kind that does not match the objects passed in fails with a ClassCastException when
 * run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ClockSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.notifications.NotificationService;

public final class DeferredAction3 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final boolean success;

    public DeferredAction3(byte kind, Object target, Object payload, boolean success) {
        this.kind = kind; this.target = target; this.payload = payload; this.success = success;
    }

    /**
     * This overload takes a KeyEvent.Callback target but stores the same four fields, so kind
     * picks the behaviour exactly as with the general constructor.
     */
    public DeferredAction3(byte kind, KeyEvent.Callback target, Object payload, boolean success) {
        this.kind = kind; this.target = target; this.success = success; this.payload = payload;
    }

    @Override public void run() {
        switch (kind) {
            case 0: {
                final ClockSettingsActivity activity = (ClockSettingsActivity) target;
                final Context ctx = (Context) payload;
                // The failure toast is skipped once the activity is destroyed, but
                // refreshAllClocks runs in every case.
                if (!success && !activity.isDestroyed())
                    android.widget.Toast.makeText(ctx, R.string.clock_set_picture_failed, android.widget.Toast.LENGTH_SHORT).show();
                activity.refreshAllClocks();
                break;
            }

            case 1: {
                final DepthPreviewActivity activity = (DepthPreviewActivity) target;
                final DepthWallpaper dw = (DepthWallpaper) payload;
                // A destroyed activity gets no changes at all; the progress bar and the button are
                // left as they were.
                if (activity.destroyed) break;

                // The progress bar is hidden and the button re-enabled on both outcomes, so after
                // a failure the button can be pressed again.
                activity.progressBar.setVisibility(View.GONE);
                activity.applyButton.setEnabled(true);

                if (success) {
                    Analytics.logEvent("wallpaper_apply_depth");
                    PremiumChecker.logItem(activity, "Wallpapers", dw.id);
                    ToastMaker.makeText(activity, R.string.depth_applied_toast, Toast.LENGTH_SHORT).show();

                    // Notify the launcher
                    android.content.Intent broadcast = new android.content.Intent(MainActivity.ACTION_WALLPAPER_APPLIED);
                    // setPackage limits delivery of the broadcast to this app's own package.
                    broadcast.setPackage(activity.getPackageName());
                    activity.sendBroadcast(broadcast);

                    // The caller learns from the isWallpaperApplied extra and RESULT_OK that the
                    // wallpaper was set; the activity then finishes.
                    android.content.Intent result = new android.content.Intent();
                    result.putExtra("isWallpaperApplied", true);
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.finish();
                } else {
                    ToastMaker.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 2: {
                final NotificationService service = (NotificationService) target;
                final StatusBarNotification notification = (StatusBarNotification) payload;
                service.handleNotification(notification, success);
                break;
            }

            case 3: {
                final android.app.Activity activity = (android.app.Activity) target;
                final ConnectionTask task = (ConnectionTask) payload;
                // The step is dropped if the activity is finishing or destroyed. Otherwise success
                // connects directly, and failure runs SET_PIN with a runner that wraps the same
                // task.
                if (activity.isFinishing() || activity.isDestroyed()) break;
                if (success) {
                    task.connect();
                } else {
                    PinOperation.SET_PIN.execute(activity, new TaskRunner3(task, (byte) 24));
                }
                break;
            }

            case 4: {
                final ThemeDetailActivity activity = (ThemeDetailActivity) target;
                final java.io.File targetFile = (java.io.File) payload;
                // Blocking network and file I/O run on the current thread, and every UI change
                // goes through runOnUiThread.
                java.net.HttpURLConnection conn = null;
                try {
                    java.net.URL url = new java.net.URL(activity.theme.iconPack.iconPackUrl);
                    conn = (java.net.HttpURLConnection) url.openConnection();
                    conn.connect();
                    // A non-200 response posts the server error text and leaves through break; the
                    // finally block still disconnects.
                    if (conn.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
                        final String msg = activity.resources.getString(R.string.server_error_code, conn.getResponseCode());
                        activity.runOnUiThread(new ShowMessage(activity, msg, (byte) 0));
                        break;
                    }
                    // getContentLength returns -1 when the length is unknown, and then no progress
                    // is posted.
                    final int fileLength = conn.getContentLength();
                    try (java.io.InputStream input = conn.getInputStream();
                         java.io.FileOutputStream output = new java.io.FileOutputStream(targetFile)) {
                        byte[] data = new byte[8192];
                        long total = 0;
                        int count;
                        int lastProgress = -1;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            output.write(data, 0, count);
                            if (fileLength > 0) {
                                // The product is computed in long before narrowing, so 4096 of
                                // 8192 bytes gives 50. Only a rise is posted, so each percentage
                                // reaches the UI at most once.
                                final int progress = (int)(total * 100 / fileLength);
                                if (progress > lastProgress) {
                                    lastProgress = progress;
                                    activity.runOnUiThread(new BaseWatcher(activity, progress, (byte) 20));
                                }
                            }
                        }
                    }

                    // The wallpaper and app-filter downloads run only for non-empty values, after
                    // the icon pack stream has closed. Both receive the same targetFile.
                    if (activity.theme.wallpaperUrl != null && !activity.theme.wallpaperUrl.isEmpty())
                        ThemeDetailActivity.downloadWallpaper(targetFile, activity.theme.wallpaperUrl);
                    if (activity.theme.appFilterFile != null && !activity.theme.appFilterFile.isEmpty())
                        ThemeDetailActivity.downloadAppFilter(targetFile, activity.theme.appFilterFile);

                    // Completion carries the success flag given to the constructor; the download
                    // itself never changes it.
                    activity.runOnUiThread(new UiTaskRunner((byte) 9, activity, success));
                } catch (Exception e) {
                    // Any failure posts its message, including a bad URL or an I/O error;
                    // getMessage may return null.
                    final String msg = e.getMessage();
                    activity.runOnUiThread(new ShowMessage(activity, msg, (byte) 0));
                } finally {
                    if (conn != null) conn.disconnect();
                }
                break;
            }

            case 5: {
                final BitmapView bitmapView = (BitmapView) target;
                final Context ctx = (Context) payload;
                // The busy flag is cleared before the message is shown, whatever the outcome.
                bitmapView.busy = false;
                FileUtils.showMessage(ctx, success
                        ? R.string.ap_wallpaper_maker_set_done
                        : R.string.ap_wallpaper_maker_set_failed);
                break;
            }

            default: {
                final MonthsPrefsStore form = (MonthsPrefsStore) target;
                final Context ctx = (Context) payload;
                // apply() commits the "draft" value in memory at once and writes it to disk in the
                // background.
                if (success) (form.prefs).edit().putString("ed_photo", "draft").apply();
                else DialogHelper.show(ctx, R.string.ap_warranty_photo_failed);
                // reset runs on both outcomes, but only while the view is still attached to a
                // window.
                if (form.isAttachedToWindow()) form.reset();
                break;
            }
        }
    }
}

/*
 * Handles clicks on the wallpaper detail screen, with mode picking the action. Modes 0 and 1
 * select and highlight one of two toggle options, 2 closes the screen, and any other mode applies
 * the shown wallpaper. Applying first passes through the premium check and a purchase dialog, then
 * through an unlock step for free parallax, video or 3D wallpapers whose style requires it.
 * Otherwise it writes the settings for the wallpaper's kind, shows a toast, tracks the event,
 * saves and notifies through the activity, returns RESULT_OK with a refresh flag and finishes. A
 * still image goes to FormatBuilder instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.model.WallpaperItem;

/** Click listener for the toggles and apply/close actions on {@link WallpaperDetailActivity}. */
public final class WallpaperActionListener2 implements View.OnClickListener {

    public final byte mode;
    public final WallpaperDetailActivity activity;

    public WallpaperActionListener2(WallpaperDetailActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Only the flag and the two backgrounds change; resource 0 clears the other
                // option's highlight.
                activity.secondOptionSelected = false;
                activity.firstOption.setBackgroundResource(R.drawable.bg_wallpaper_toggle_selected);
                activity.secondOption.setBackgroundResource(0);
                break;
            }

            case 1: {
                activity.secondOptionSelected = true;
                activity.secondOption.setBackgroundResource(R.drawable.bg_wallpaper_toggle_selected);
                activity.firstOption.setBackgroundResource(0);
                break;
            }

            case 2:
                activity.finish();
                break;

            default: {
                WallpaperDetailActivity item = activity;
                // A wallpaper that needs purchase opens the PurchaseDialog with a code-1
                // WallpaperCallback, and this click applies nothing.
                if (PremiumChecker.needsPurchase(
                        item, "Wallpapers", item.wallpaper.isPaid, item.wallpaper.id)) {
                    WallpaperDetailActivity item2 = activity;
                    new PurchaseDialog(
                            item2,
                            "Wallpapers",
                            item2.wallpaper.id,
                            item2.wallpaper.title,
                            new WallpaperCallback(activity, (byte) 1))
                            .show();
                    break;
                }

                // style stays null for paid wallpapers and still images, which skip the unlock
                // step. The kinds are checked in the order parallax, video, then 3D, as in the
                // apply branches below, so a wallpaper flagged as more than one kind is treated as
                // the first that matches.
                LookStyle style = null;
                if (!activity.wallpaper.isPaid) {
                    if (activity.isParallax) {
                        style = LookStyle.WALLPAPER_PARALLAX;
                    } else if (activity.isVideo) {
                        style = LookStyle.WALLPAPER_VIDEO;
                    } else if (activity.is3d) {
                        style = LookStyle.WALLPAPER_3D;
                    }
                }

                // When an unlock is required nothing is written here; unlock receives a code-2
                // WallpaperCallback instead.
                if (style != null && style.requiresUnlock(activity)) {
                    style.unlock(activity, new WallpaperCallback(activity, (byte) 2));
                } else if (activity.isParallax) {
                    WallpaperDetailActivity item2 = activity;
                    WallpaperItem item3 = item2.wallpaper;
                    // Each kind switches its own setting on and writes the other two as off, so
                    // only one of parallax, video and 3D stays enabled after an apply.
                    AppPrefs.setParallaxWallpaper(
                            item2,
                            true,
                            item3.backUrl,
                            item3.middleUrl,
                            item3.topUrl,
                            item3.backFactor,
                            item3.middleFactor,
                            item3.topFactor);
                    AppPrefs.setVideoWallpaper(
                            activity,
                            null,
                            false);
                    AppPrefs.setThreeDWallpaper(
                            activity,
                            false,
                            null,
                            null,
                            0.0f,
                            1.0f,
                            false,
                            0,
                            0);
                    ToastMaker.make(activity, R.string.wp_parallax_applied, 0)
                            .show();
                    Analytics.track("wallpaper_apply_parallax");
                    activity.saveApplied();
                    activity.notifyApplied();
                    // The result extras tell whoever started this activity for a result which kind
                    // to refresh, along with isWallpaperApplied.
                    Intent applied = new Intent();
                    applied.putExtra("refresh_parallax", true);
                    applied.putExtra("isWallpaperApplied", true);
                    activity.setResult(Activity.RESULT_OK, applied);
                    activity.finish();
                } else if (activity.isVideo) {
                    WallpaperItem item4 = activity.wallpaper;
                    // Stores the first non-null of videoUrl, fileUrl and imageUrl, in that order.
                    AppPrefs.setVideoWallpaper(
                            activity,
                            item4.videoUrl != null
                                    ? item4.videoUrl
                                    : item4.fileUrl != null
                                            ? item4.fileUrl
                                            : item4.imageUrl,
                            true);
                    AppPrefs.setParallaxWallpaper(
                            activity,
                            false,
                            null,
                            null,
                            null,
                            0.0f,
                            0.0f,
                            0.0f);
                    AppPrefs.setThreeDWallpaper(
                            activity,
                            false,
                            null,
                            null,
                            0.0f,
                            1.0f,
                            false,
                            0,
                            0);
                    ToastMaker.make(activity, R.string.wp_video_applied, 0)
                            .show();
                    Analytics.track("wallpaper_apply_video");
                    activity.saveApplied();
                    activity.notifyApplied();
                    Intent applied = new Intent();
                    applied.putExtra("refresh_video", true);
                    applied.putExtra("isWallpaperApplied", true);
                    activity.setResult(Activity.RESULT_OK, applied);
                    activity.finish();
                } else if (activity.is3d) {
                    // Builds the camera orbit text from azimuth and polar; for example, int values
                    // 30 and 75 give "30deg 75deg auto".
                    String orbit =
                            activity.wallpaper.cameraAzimuth
                                    + "deg "
                                    + activity.wallpaper.cameraPolar
                                    + "deg auto";
                    WallpaperItem item5 = activity.wallpaper;
                    // The (int) casts on the yaw and pitch limits drop any fractional part.
                    AppPrefs.setThreeDWallpaper(
                            activity,
                            true,
                            item5.modelUrl,
                            item5.backgroundUrl,
                            item5.cameraDistance,
                            0.0f,
                            item5.useAsBackground,
                            (int) item5.maxYawOffset,
                            (int) item5.maxPitchOffset);
                    // The camera target and field of view are fixed strings, written straight to
                    // the PrefsHelper preferences rather than through AppPrefs.
                    PrefsHelper.get(activity.getApplicationContext())
                            .edit()
                            .putString("threed_camera_orbit", orbit)
                            .putString("threed_camera_target", "auto auto auto")
                            .putString("threed_field_of_view", "45deg")
                            .apply();
                    AppPrefs.setVideoWallpaper(
                            activity,
                            null,
                            false);
                    AppPrefs.setParallaxWallpaper(
                            activity,
                            false,
                            null,
                            null,
                            null,
                            0.0f,
                            0.0f,
                            0.0f);
                    ToastMaker.make(activity, R.string.wp_3d_applied, 0)
                            .show();
                    Analytics.track("wallpaper_apply_3d");
                    activity.saveApplied();
                    activity.notifyApplied();
                    Intent applied = new Intent();
                    applied.putExtra("refresh_3d", true);
                    applied.putExtra("isWallpaperApplied", true);
                    activity.setResult(Activity.RESULT_OK, applied);
                    activity.finish();
                } else {
                    // A still image can be applied only once loadedImage is set; a click before
                    // then does nothing.
                    if (activity.loadedImage == null) {
                        break;
                    }
                    // FormatBuilder performs the still-image apply with a WallpaperApplyCallback;
                    // this branch neither sets a result nor finishes the activity.
                    new FormatBuilder(activity, new WallpaperApplyCallback(activity)).start();
                }
                break;
            }
        }
    }
}

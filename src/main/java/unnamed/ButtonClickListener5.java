/*
 * Runs the depth wallpaper preview's buttons. Apply disables its button and shows progress, runs
 * apply on the preview's decode executor, and posts the result to the main handler. apply copies
 * each layer image into app files and stores the wallpaper as the applied one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The depth preview's buttons: 0 back, 1 apply, 2 customize. */
public final class ButtonClickListener5 implements View.OnClickListener {
    public final DepthPreviewActivity activity;
    public final byte kind;

    public ButtonClickListener5(DepthPreviewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Disabled before the background work starts, so a second tap can't start another
                // apply.
                activity.applyButton.setEnabled(false);
                activity.progressBar.setVisibility(View.VISIBLE);
                // Read once here on the main thread and handed to the worker.
                DepthWallpaper wallpaper = activity.wallpaper;
                Context context = activity.getApplicationContext();
                DepthPreviewActivity.decodeExecutor.execute(() -> {
                    boolean ok = apply(context, wallpaper);
                    activity.mainHandler.post(new DeferredAction3((byte) 1, activity, wallpaper, ok));
                });
                break;
            default:
                // Customize goes through the depth editor's PinOperation request, with the launch
                // of the settings screen as its callback.
                PinOperation.DEPTH_EDITOR.request(activity,
                        () -> activity.startActivity(new Intent(activity, DepthSettingsActivity.class)));
                break;
        }
    }

    /**
     * Saves every layer image under files/depth/ID/ and records the wallpaper, with its layers
     * pointing at those files, as the applied one. False when a layer can't be loaded.
     */
    static boolean apply(Context context, DepthWallpaper wallpaper) {
        File folder = new File(context.getFilesDir(), "depth" + File.separator + wallpaper.id);
        for (int i = 0; i < wallpaper.layers.size(); i++) {
            DepthWallpaper.Layer layer = wallpaper.layers.get(i);
            // Layers with no url are skipped and keep whatever file they had.
            if (layer.url == null) {
                continue;
            }
            Bitmap bitmap = DepthPreviewActivity.loadBitmap(context, layer.url, wallpaper.width, wallpaper.height);
            if (bitmap == null) {
                // A failed load stops at once: earlier layers may already be written with their
                // file set, but nothing is stored in the preferences.
                return false;
            }
            folder.mkdirs();
            // Files are named by index, so layer 2 is saved as layer2.png and replaces any earlier
            // file of that name.
            File file = new File(folder, "layer" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
            // Set only after a successful write, so the stored JSON points at the saved copies.
            layer.file = file.getAbsolutePath();
        }
        PrefsHelper.getPrefs(context).edit()
                .putString("applied_depth_wallpaper", new JsonParser((byte) 2).toJson(wallpaper)).apply();
        // One wallpaper kind at a time: the depth wallpaper takes over from a video, 3D or parallax one.
        AppPrefs.setVideoWallpaper(context, null, false);
        AppPrefs.setThreeDWallpaper(context, false, null, null, 0.0f, 1.0f, false, 0, 0);
        AppPrefs.setParallaxWallpaper(context, false, null, null, null, 0.0f, 0.0f, 0.0f);
        return true;
    }
}

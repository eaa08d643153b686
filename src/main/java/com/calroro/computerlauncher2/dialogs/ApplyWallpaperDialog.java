/*
 * Shows the given bitmap in a confirmation dialog; pressing OK calls the listener's onOk, while
 * Cancel or dismissing the dialog calls nothing.
 */
package com.calroro.computerlauncher2.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** Asks whether to apply the previewed bitmap as wallpaper; OK hands over to the listener. */
public class ApplyWallpaperDialog {
    private final Activity activity;
    private final Bitmap bitmap;
    private final OnOkListener listener;

    public ApplyWallpaperDialog(Activity activity, Bitmap bitmap, OnOkListener listener) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public void showDialog() {
        // Nothing is shown for an activity that is already finishing, so in that case the listener
        // is never called.
        if (activity.isFinishing()) {
            return;
        }
        ImageView preview = new ImageView(activity);
        // Makes the preview's bounds follow the bitmap's aspect ratio, so no empty space is left
        // around the image.
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(bitmap);
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(R.string.wallpapers)
                .setView(preview)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOk())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures folder. On API 29 and later it
 * inserts a MediaStore entry and streams the image into it, deleting the entry again if the write
 * does not complete. Older versions write a file straight into the public Pictures directory.
 * Every failure, including a null bitmap, is reported as false instead of being thrown.
 */
package com.calroro.computerlauncher2.background;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves wallpapers to the device's shared pictures. */
public class WallpaperSaver {
    private final Activity activity;

    public WallpaperSaver(Activity activity) {
        this.activity = activity;
    }

    /** Writes the bitmap as a JPEG named after the image into Pictures; false when it fails. */
    public boolean saveImageToSDCard(String imageName, Bitmap bitmap, Activity caller) {
        if (bitmap == null) {
            return false;
        }
        // Only the last path segment of imageName is kept, so "a/b/sky.jpg" becomes "sky.jpg"; a
        // null name becomes "Wallpaper.jpg".
        String name = imageName == null ? "Wallpaper.jpg" : new File(imageName).getName();
        try {
            // From API 29 the image goes through the content resolver with a relative path, not
            // through a File in shared storage.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = caller.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null uri means the resolver created no entry, so there is nothing to clean up.
                if (uri == null) {
                    return false;
                }
                // The flag lets the finally block remove the inserted entry after any early return
                // or exception, so a failed save leaves no empty image behind.
                boolean saved = false;
                try {
                    try (OutputStream out = caller.getContentResolver().openOutputStream(uri)) {
                        if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            return false;
                        }
                    }
                    // Set only after the try-with-resources has closed the stream, because closing
                    // can still throw and that must count as a failure.
                    saved = true;
                    return true;
                } finally {
                    if (!saved) {
                        caller.getContentResolver().delete(uri, null, null);
                    }
                }
            }
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The result of mkdirs is ignored because it is also false when the folder already
            // exists; a real problem surfaces when the stream opens.
            folder.mkdirs();
            // An existing file with the same name is overwritten.
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException | RuntimeException e) {
            // IOException and runtime failures from the resolver or the file system are logged
            // with the file name and turned into false.
            Log.e("FullScreenViewActivity", "saving " + name + " failed", e);
            return false;
        }
    }
}

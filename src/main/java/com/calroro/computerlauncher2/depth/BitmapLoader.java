package com.calroro.computerlauncher2.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import unnamed.JsonParser;
import unnamed.JsonTypeRef;
import unnamed.PrefsHelper;

/**
 * Reads depth wallpaper layers from their files, and the applied depth wallpaper from the
 * preferences where applying it stored it.
 */
public final class BitmapLoader {

    private static final String APPLIED_KEY = "applied_depth_wallpaper";

    private BitmapLoader() {
    }

    /** The applied depth wallpaper, or null when none is applied or it can't be read. */
    public static DepthWallpaper getAppliedWallpaper(Context context) {
        String json = PrefsHelper.getPrefs(context.getApplicationContext()).getString(APPLIED_KEY, null);
        if (json == null) {
            return null;
        }
        try {
            return new JsonParser((byte) 2).fromJson(json, new JsonTypeRef<>(DepthWallpaper.class));
        } catch (Exception e) {
            return null;
        }
    }

    /** Another wallpaper kind took over, so no depth wallpaper is applied any more. */
    public static void clear(Context context) {
        PrefsHelper.getPrefs(context.getApplicationContext()).edit().remove(APPLIED_KEY).apply();
    }

    /**
     * Decodes the file at a power-of-two reduction that keeps it at least width by height; null
     * when the file is missing or not an image.
     */
    public static Bitmap load(File file, int width, int height) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= Math.max(width, 1) && bounds.outHeight / (sample * 2) >= Math.max(height, 1)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** As load, then scaled to exactly width by height. */
    public static Bitmap decodeScaled(File file, int width, int height) {
        Bitmap bitmap = load(file, width, height);
        if (bitmap == null || width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}

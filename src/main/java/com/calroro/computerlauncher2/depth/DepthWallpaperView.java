package com.calroro.computerlauncher2.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Draws a depth wallpaper: its layer images stacked back to front, each scaled to cover the view.
 * Loaders fill the bitmaps on background threads and drop results whose generation is stale.
 */
public class DepthWallpaperView extends View {
    public DepthWallpaper wallpaper;
    /** Preview slices: layer i at i, its mask at i + layer count. */
    public Bitmap[] bitmaps;
    /** The applied wallpaper's layers, laid out as bitmaps. */
    public Bitmap[] layerBitmaps;
    public Bitmap[] pendingBitmaps;
    public Object pending;
    public String wallpaperKey;
    public int generation;
    public int loadGeneration;
    public final Map<Bitmap, Bitmap> bitmapCache = new HashMap<>();
    public final Set<Bitmap> loadingBitmaps = new HashSet<>();
    public final Set<Object> loadingVersions = new HashSet<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    /** Whether the preview moves (DepthState.animate). */
    public boolean animate = true;
    /** The layer picked in the preview, -1 for none (DepthState.selectedIndex). */
    public int selectedIndex = -1;

    public DepthWallpaperView(Context context) {
        super(context);
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
        invalidate();
    }

    /** Picks the layer; the view has no transition between picks, so smooth shows it at once too. */
    public void selectIndex(int index, boolean smooth) {
        selectedIndex = index;
        invalidate();
    }

    public DepthWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Forgets everything shown and loading, so the next load starts clean. */
    public void reset() {
        wallpaper = null;
        bitmaps = null;
        layerBitmaps = null;
        pendingBitmaps = null;
        pending = null;
        wallpaperKey = null;
        loadGeneration++;
        bitmapCache.clear();
        loadingBitmaps.clear();
        loadingVersions.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap[] slices = layerBitmaps != null ? layerBitmaps : bitmaps;
        if (wallpaper == null || wallpaper.layers == null || slices == null) {
            return;
        }
        int count = Math.min(wallpaper.layers.size(), slices.length);
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = slices[i];
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}

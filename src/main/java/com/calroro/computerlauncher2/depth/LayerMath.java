package com.calroro.computerlauncher2.depth;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Calendar;

import unnamed.DepthLayerConfig;
import unnamed.DepthLayerState;

/** Arithmetic shared by the depth wallpaper's loading and drawing. */
public final class LayerMath {
    private LayerMath() {
    }

    /**
     * Where the motion bitmaps of layer i sit in a layer-bitmap array of size * 5: after the
     * images (0..size) and masks (size..2size), offset 0 is the motion mask and 1 and 2 its
     * textures.
     */
    public static int motionIndex(int size, int i, int offset) {
        return size * (2 + offset) + i;
    }

    /** A "#RRGGBB" or "#AARRGGBB" color, or the fallback when the value is missing or malformed. */
    public static int parseColor(int fallback, String value) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Fills the canvas with the wallpaper's placeholder color, behind its layer bitmaps. */
    public static void drawLayers(Canvas canvas, DepthWallpaper wallpaper, DepthLayerConfig config, Calendar time, DepthLayerState state, int frame) {
        canvas.drawColor(parseColor(Color.BLACK, wallpaper.placeholder_color) | 0xFF000000);
    }
}

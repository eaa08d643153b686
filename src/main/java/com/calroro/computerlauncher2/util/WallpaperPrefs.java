package com.calroro.computerlauncher2.util;

import android.content.Context;

import unnamed.AppPrefs;

/** Wallpaper settings written by the wallpaper screens. */
public final class WallpaperPrefs {
    private WallpaperPrefs() {
    }

    public static void setWallpaperPath(Context context, String path) {
        AppPrefs.setWallpaperPath(context, path);
    }
}

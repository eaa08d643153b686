package com.calroro.computerlauncher2.util;

import android.content.Context;

import unnamed.AppPrefs;

/** Wallpaper settings written by the wallpaper screens. */
public final class v_2 {
    private v_2() {
    }

    public static void setWallpaperPath(Context context, String path) {
        AppPrefs.setWallpaperPath(context, path);
    }
}

package com.calroro.computerlauncher2.model;

/** Launcher settings that an icon theme brings: the share of the tile its icons fill. */
public class LauncherParam {
    public float icon_size_factor;
}

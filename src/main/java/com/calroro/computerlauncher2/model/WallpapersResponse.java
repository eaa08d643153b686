package com.calroro.computerlauncher2.model;

import java.util.List;

/** A page of the store's wallpapers, as the store API answers. */
public class WallpapersResponse {
    public boolean success;
    public List<WallpaperItem> data;
}

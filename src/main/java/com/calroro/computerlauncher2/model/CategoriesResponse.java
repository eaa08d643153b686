package com.calroro.computerlauncher2.model;

import java.util.List;

/** The store's categories for each section, as the store API answers. */
public class CategoriesResponse {
    public boolean success;
    public Data data;

    public static class Data {
        public List<String> themes;
        public List<String> wallpapers;
        public List<String> ringtones;
        public List<String> fonts;
        public List<String> stockWallpapers;
    }
}

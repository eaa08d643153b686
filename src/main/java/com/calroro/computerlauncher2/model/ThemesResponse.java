package com.calroro.computerlauncher2.model;

import java.util.List;

/** A page of the store's themes, as the store API answers. */
public class ThemesResponse {
    public boolean success;
    public List<ThemeItem> data;
    /** The app filter file that every theme of the page uses. */
    public String appFilterFile;
}

package com.calroro.computerlauncher2.model;

/** An icon offered in the change-icon picker: a drawable of this app, or one named in a theme. */
public class ChangeAppIcon {
    public String themResIdName;
    public int resId;

    public ChangeAppIcon(String themResIdName, int resId) {
        this.themResIdName = themResIdName;
        this.resId = resId;
    }
}

package com.calroro.computerlauncher2.model;

/**
 * What opening a desktop or list item needs: its name and type ("AppIcon", "SystemIcon",
 * "ContactIcon", "FileFolderIcon" ...), the package (or path, or number) and activity behind it.
 */
public class Attributes {
    public String userId;
    public String name;
    public String type;
    public String pkg;
    public String infoName;
    public String url;
    public String time;
    public int icon;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isCurrentUser = true;

    /** A contact: its name, type, number (kept in pkg) and time. */
    public Attributes(String name, String type, String pkg, String time) {
        this.name = name;
        this.type = type;
        this.pkg = pkg;
        this.time = time;
    }

    /** A system, contact or folder item drawn with the icon resource. */
    public Attributes(String name, String type, int icon, String pkg) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.pkg = pkg;
    }

    /** An ad app icon: the page it opens (url) and when it was placed. */
    public Attributes(String userId, String name, String type, String pkg, String url, String time,
                      boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.isCurrentUser = isCurrentUser;
    }

    public Attributes(String userId, String name, String type, String pkg, String infoName,
                      boolean isHidden, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }
}

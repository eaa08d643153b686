package com.calroro.computerlauncher2.model;

import java.util.List;

/** A theme of the store: colours, wallpaper, widget look and the icon pack that comes with it. */
public class ThemeItem {
    public String id;
    public String name;
    public String category;
    public String thumbImage;
    public String wallpaperUrl;
    public String themeColor;
    public String textColor;
    public String appFilterFile;
    public int downloadCount;
    public boolean isPaid;
    public String widgetBackground;
    public String widgetBg1;
    public String widgetEmpty;
    public String widgetFill;
    public String widgetTextColor;
    public IconPack iconPack;
    public List<ThemeWidget> widgets;

    /** The theme's icon pack: an archive to download and the names of its icons. */
    public static class IconPack {
        public String id;
        public String iconPackUrl;
        public long iconPackSize;
        public String updatedAt;
        public String menuIcon;
        public String searchIcon;
        public String notificationIcon;
        public String phoneIcon;
        public String messagesIcon;
        public String chromeIcon;
        public String gmailIcon;
        public String youtubeIcon;
        public String mapsIcon;
        public String photosIcon;
        public String driveIcon;
        public String calendarIcon;
        public String cameraIcon;
        public String playStoreIcon;
        public String folderIcon;
    }

    /** A widget that comes with the theme. */
    public static class ThemeWidget {
        public Widget widget;
    }

    /** A widget's look in the store. */
    public static class Widget {
        public String id;
        public String previewImage;
    }
}

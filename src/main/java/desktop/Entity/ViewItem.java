/*
 * Holds one desktop entry as a plain mutable record of public fields. These include identity,
 * placement, theming, badge, widget sizing and animation state. Each constructor fills only its
 * own subset of fields, and every field it skips keeps the default from its declaration. No method
 * here reads or checks any value, so callers are responsible for keeping fields consistent.
 */
package desktop.Entity;

import android.graphics.Bitmap;
import android.view.View;

public class ViewItem {
    public String label="";
    public String type;
    public String infoName;
    public String pkg;
    public boolean isHidden;
    public int noti_count;
    public String resIdName;
    public boolean useMask = false;
    public Bitmap icon;
    /**
     * Items not given a folder report "Desktop", because no constructor assigns this field.
     */
    public String parentFolder = "Desktop";
    public boolean useTheme = false;
    public boolean isResizeEnabled = false;
    public int colorPos;
    /**
     * Starts at -1 and is assigned by no constructor, so it stays -1 until a caller sets it.
     */
    public long mID = -1;
    public String rename="";
    public boolean isLocked = false;
    public boolean isSystemWidget = false;
    /**
     * Spans default to one cell each way, and no constructor changes them.
     */
    public int spanX = 1;
    public int spanY = 1;
    /**
     * These four coordinates start at -1 and are never set by a constructor, so every new item
     * keeps -1 until a caller places it.
     */
    public int xP = -1;
    public int yP = -1;
    public int xL = -1;
    public int yL = -1;
    public int pageNo;
    public String userId = "";
    public boolean isCurrentUser = true;
    /**
     * The animated position starts at -1f while the animation start point and progress start at
     * 0f.
     */
    public float animatedX = -1f;
    public float animatedY = -1f;
    public boolean isAnimating = false;
    public float animStartX = 0f;
    public float animStartY = 0f;
    public float animProgress = 0f;
    public Bitmap tempBmp;

    public int folderIconIndex;
    public String color;
    public String url;
    public String time;
    public int notiColor;
    public View view;
    public boolean isDraging;

    /**
     * As a packed ARGB int, -1 is the same value as opaque white.
     */
    public int tintColor = -1;
    /**
     * Marked transient, so serializers that honour the modifier leave this flag out.
     */
    public transient boolean quietAdd;

    // For Widgets
    public int widgetId;
    /**
     * Widget size defaults to 150 by 150 dp, and both resize directions start enabled.
     */
    public int widgetWidthDp = 150;
    public int widgetHeightDp = 150;
    public boolean canResizeH = true;
    public boolean canResizeV = true;

    // Theme Override
    public String themePackage;
    public String themeResIdName;

    /**
     * Leaves resIdName, the theme fields, useTheme and useMask at their defaults.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Same as the fullest constructor below except that it takes no resIdName, which stays null.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Leaves every field at its declared default, for example label "", userId "" and
     * isCurrentUser true.
     */
    public ViewItem() {
    }

    /**
     * The explicit false for isHidden and isLocked matches their defaults, and userId stays "".
     */
    public ViewItem(String label, String type, String infoName, String resIdName, String pkg, int noti_count, int pageNo) {
        this.label = label;
        this.type = type;
        this.infoName = infoName;
        this.resIdName = resIdName;
        this.pkg = pkg;
        isHidden = false;
        isLocked = false;
        this.noti_count = noti_count;
        this.pageNo = pageNo;
    }

    public ViewItem(String label, String type, String resIdName, String pkg, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.pageNo = pageNo;
    }

    /**
     * The leading int keeps this overload apart from the five-argument one above, and infoName is
     * set here as well.
     */
    public ViewItem(int pageNo, String label, String type, String resIdName, String infoName, String pkg) {
        this.pageNo = pageNo;
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.infoName = infoName;
        this.pkg = pkg;
    }

    /**
     * url and time are plain strings taken by position after pkg, so swapping them compiles
     * without error.
     */
    public ViewItem(String label, String type, String pkg, String url, String time, int pageNo) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.pageNo = pageNo;
    }

    /**
     * Differs from the url/time overload only by the boolean fifth parameter, which picks this
     * one.
     */
    public ViewItem(String label, String type, String pkg, String infoName, boolean isHidden, int pageNo) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.pageNo = pageNo;
    }

    /**
     * Themed variant without userId, rename or infoName. These stay "", "" and null.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.pageNo = pageNo;
    }

    /**
     * Sets the most fields of any constructor. A null label or rename passed here replaces the ""
     * default.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean useTheme, boolean useMask, String resIdName, String themePackage, String themeResIdName, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.resIdName = resIdName;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }
}

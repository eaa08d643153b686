package unnamed;

import android.graphics.Bitmap;

import desktop.Entity.ViewItem;

/**
 * One item on a home page as the home screen lays it out: what it opens (package, class, path,
 * widget), how it is shown (labels, icon, badge, colours) and where it sits, both as a grid cell
 * (cell, spanX, spanY) and in pixels (x, y, width, height). gridX and gridY are the saved pixel
 * position that the grid arrangement snaps back to a cell. The stored form is a ViewItem.
 */
public class HomeItem {
    /** Item types, numbered as the tap, menu and icon switches read them (1 app ... 8 system icon). */
    public static final int TYPE_APP = 1;
    public static final int TYPE_WIDGET = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_CONTACT = 4;
    public static final int TYPE_FOLDER = 5;
    public static final int TYPE_HIDDEN_FOLDER = 6;
    public static final int TYPE_LOCKED_FOLDER = 7;
    public static final int TYPE_SYSTEM = 8;
    public static final int TYPE_URL = 9;
    public static final int TYPE_AD = 10;
    public static final int TYPE_MUSIC_WIDGET = 11;

    public long id = -1L;
    public int type;
    public int itemType;
    public int kind;
    public int category;
    public int layoutType;
    public int widgetType;
    public int displayType;
    public int state = 1;

    public String packageName;
    public String className;
    public String activityName;
    public String label = "";
    public String title = "";
    public String customLabel = "";
    public String key;
    public String identifier;
    public String desktopName = "Desktop";
    public String folderId;
    public String hiddenLabel;
    public String iconName;
    public String iconPath;
    public String iconUri;
    public String itemPath;
    public String themeIconName;
    public String themePackage;
    public String tileColor;
    public String colorHex;
    public String userSerial = "";

    public boolean isApp;
    public boolean isAppItem;
    public boolean isWidget;
    public boolean hiddenApp;
    public boolean locked;
    public boolean isCurrentUser = true;
    public boolean detached;
    public boolean hasAppIcon = true;
    public boolean useThemeIcon;
    public boolean applyIconShape;

    public int widgetId;
    public int badgeCount;
    public int badgeColor;
    public int notificationCount;
    public int notificationColor;
    public int childCount;
    public long timestamp;

    public int page;
    public int containerId;
    public int columns;
    public FolderTarget cell = new FolderTarget(-1, -1, 1, 1);
    public FolderTarget span = cell;
    /** The folder cell that a drag of this item hovers. */
    public FolderTarget folder;
    public int spanX = 1;
    public int spanY = 1;
    public int x = -1;
    public int y = -1;
    public int width;
    public int height;
    public int gridX = -1;
    public int gridY = -1;
    public int offsetX;
    public int offsetY;

    public Bitmap icon;
    public Bitmap iconBitmap;

    /** The stored row this item was read from, if any. */
    public ViewItem viewItem;

    public static int typeOf(String type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "AppIcon":
                return TYPE_APP;
            case "SystemIcon":
                return TYPE_SYSTEM;
            case "FileIcon":
            case "FileFolderIcon":
                return TYPE_FILE;
            case "AppWidget":
                return TYPE_WIDGET;
            case "AppFolderIcon":
                return TYPE_FOLDER;
            case "ContactIcon":
                return TYPE_CONTACT;
            case "URLIcon":
                return TYPE_URL;
            case "HiddenAppFolderIcon":
                return TYPE_HIDDEN_FOLDER;
            case "LockedAppFolderIcon":
                return TYPE_LOCKED_FOLDER;
            case "AppAdIcon":
                return TYPE_AD;
            case "MusicWidget":
                return TYPE_MUSIC_WIDGET;
            default:
                return 0;
        }
    }

    public static HomeItem fromViewItem(ViewItem viewItem) {
        HomeItem item = new HomeItem();
        item.viewItem = viewItem;
        item.id = viewItem.mID;
        item.type = item.itemType = item.layoutType = typeOf(viewItem.type);
        // The locked and hidden apps folders long-press into the system items' menu, whose rows
        // (ContextMenuClickListener) open them and unlock the locked apps.
        if (item.type == TYPE_LOCKED_FOLDER || item.type == TYPE_HIDDEN_FOLDER) {
            item.layoutType = TYPE_SYSTEM;
        }
        item.packageName = viewItem.pkg;
        item.className = item.activityName = viewItem.infoName;
        item.label = item.title = viewItem.label == null ? "" : viewItem.label;
        item.customLabel = viewItem.rename == null ? "" : viewItem.rename;
        item.key = item.identifier = viewItem.pkg;
        item.isApp = item.isAppItem = item.type == TYPE_APP;
        item.isWidget = item.type == TYPE_WIDGET || viewItem.isSystemWidget;
        item.widgetId = viewItem.widgetId;
        item.hiddenApp = viewItem.isHidden;
        item.locked = viewItem.isLocked;
        item.isCurrentUser = viewItem.isCurrentUser;
        item.desktopName = viewItem.parentFolder;
        item.folderId = item.type == TYPE_FOLDER ? viewItem.label : null;
        item.page = item.containerId = viewItem.pageNo;
        item.userSerial = viewItem.userId;
        item.spanX = viewItem.spanX;
        item.spanY = viewItem.spanY;
        item.cell = item.span = new FolderTarget(-1, -1, viewItem.spanX, viewItem.spanY);
        item.x = item.gridX = viewItem.xP;
        item.y = item.gridY = viewItem.yP;
        if (item.isWidget) {
            item.widgetType = item.type;
            item.width = viewItem.widgetWidthDp;
            item.height = viewItem.widgetHeightDp;
        }
        item.notificationCount = item.badgeCount = viewItem.noti_count;
        item.notificationColor = item.badgeColor = viewItem.notiColor;
        item.tileColor = viewItem.color;
        item.itemPath = viewItem.url;
        item.iconName = viewItem.resIdName;
        item.themePackage = viewItem.themePackage;
        item.themeIconName = viewItem.themeResIdName;
        item.useThemeIcon = viewItem.useTheme;
        item.applyIconShape = viewItem.useMask;
        item.icon = item.iconBitmap = viewItem.icon;
        item.state = item.computeState();
        return item;
    }

    /** The item with the saved place of the orientation shown: landscape places are kept in xL, yL. */
    public static HomeItem fromViewItem(ViewItem viewItem, boolean landscape) {
        HomeItem item = fromViewItem(viewItem);
        if (landscape) {
            item.x = item.gridX = viewItem.xL;
            item.y = item.gridY = viewItem.yL;
        }
        return item;
    }

    /** The stored row with this item's current values written into it. */
    public ViewItem toViewItem() {
        ViewItem out = new ViewItem();
        out.mID = id;
        out.type = viewItem != null && typeOf(viewItem.type) == type ? viewItem.type : typeName(type);
        out.pkg = packageName;
        out.infoName = className;
        out.label = label;
        out.rename = customLabel;
        out.isHidden = hiddenApp;
        out.isLocked = locked;
        out.isSystemWidget = isWidget && type != TYPE_WIDGET;
        out.widgetId = widgetId;
        out.parentFolder = desktopName == null ? "Desktop" : desktopName;
        out.pageNo = page;
        out.userId = userSerial;
        out.spanX = cell.isValid() ? cell.spanX : spanX;
        out.spanY = cell.isValid() ? cell.spanY : spanY;
        out.xP = x;
        out.yP = y;
        if (viewItem != null) {
            out.xL = viewItem.xL;
            out.yL = viewItem.yL;
            out.isCurrentUser = viewItem.isCurrentUser;
            out.colorPos = viewItem.colorPos;
            out.time = viewItem.time;
        }
        if (isWidget) {
            out.widgetWidthDp = width;
            out.widgetHeightDp = height;
        }
        out.noti_count = notificationCount;
        out.notiColor = notificationColor;
        out.color = tileColor;
        out.url = itemPath;
        out.resIdName = iconName;
        out.themePackage = themePackage;
        out.themeResIdName = themeIconName;
        out.useTheme = useThemeIcon;
        out.useMask = applyIconShape;
        out.icon = icon;
        return out;
    }

    public static String typeName(int type) {
        switch (type) {
            case TYPE_APP:
                return "AppIcon";
            case TYPE_SYSTEM:
                return "SystemIcon";
            case TYPE_FILE:
                return "FileIcon";
            case TYPE_WIDGET:
                return "AppWidget";
            case TYPE_FOLDER:
                return "AppFolderIcon";
            case TYPE_CONTACT:
                return "ContactIcon";
            case TYPE_URL:
                return "URLIcon";
            case TYPE_HIDDEN_FOLDER:
                return "HiddenAppFolderIcon";
            case TYPE_LOCKED_FOLDER:
                return "LockedAppFolderIcon";
            case TYPE_AD:
                return "AppAdIcon";
            case TYPE_MUSIC_WIDGET:
                return "MusicWidget";
            default:
                return null;
        }
    }

    /** The row it came from, or a new one built from its values. */
    public ViewItem getViewItem() {
        return viewItem != null ? viewItem : toViewItem();
    }

    /** The row that the icon loaders look icons up by. */
    public ViewItem iconKey() {
        return getViewItem();
    }

    /** 1 while the item is shown; 0 once it is hidden or detached from the page. */
    public int computeState() {
        return hiddenApp || detached ? 0 : 1;
    }

    public boolean hasIcon() {
        Bitmap bitmap = icon != null ? icon : iconBitmap;
        return bitmap != null && !bitmap.isRecycled();
    }

    public boolean hasPosition() {
        return x >= 0 && y >= 0;
    }

    /** Placed by pixels, with a size, rather than only by cell. */
    public boolean isPlaced() {
        return hasPosition() && width > 0 && height > 0;
    }

    /** A cell that holds nothing to open or show. */
    public boolean isEmptySlot() {
        return type == 0 && packageName == null && !isWidget
                && (title == null || title.isEmpty()) && (label == null || label.isEmpty());
    }

    /** System icons keep one cell each and are placed after the rest. */
    public boolean isFixed() {
        return type == TYPE_SYSTEM;
    }

    public boolean isFolder() {
        return type == TYPE_FOLDER || type == TYPE_HIDDEN_FOLDER || type == TYPE_LOCKED_FOLDER;
    }
}

/*
 * Holds one page item, with a public field for each table column, named like its column except mID
 * (id) and notiCount (noti_count). Flags are stored as 1 or 0, and String fields may be null.
 */
package unnamed;

/** A row of the launcher's page items (ViewItemTable) as AppDao reads and writes it. */
public final class AppEntity {
    /**
     * The row id, the key that updateItem matches.
     */
    public long mID;
    public String userId;
    public int xP;
    public int yP;
    public int xL;
    public int yL;
    public String label;
    public String type;
    public String pkg;
    public int widgetId;
    public boolean useMask;
    public String parentFolder;
    public String resIdName;
    public String url;
    public boolean useTheme;
    public String themePackage;
    public String themeResIdName;
    public String time;
    public int notiCount;
    public int folderIconIndex;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isSystemWidget;
    public String infoName;
    public boolean isCurrentUser;
    public int spanX;
    public int spanY;
    public int widgetWidthDp;
    public int widgetHeightDp;
    public int pageNo;
    public String rename;
    public boolean isResizeEnabled;
}

package unnamed;

public final class SettingsData {
    public String title;
    public String message;
    public String link;
    public String imageUrl;
    public String packageName;
    /**
     * Only description starts as an empty string. The other strings start null.
     */
    public String description = "";
    public int versionCode;
    public boolean debugMode = false;
    public boolean showBanner = true;

    // A row of GestureDataTable: the gesture and the action bound to it.
    public int id;
    public String userId;
    public String gestureName;
    public String appName;
    public String info;
    public String gestureActionType;
    public boolean isLocked;
    public boolean isCurrentUser = true;
    public String label;
}

package unnamed;

/** One row of TaskBarAppPackageTable: an app pinned to the taskbar. */
public class TaskBarAppPackageItem {
    public int id;
    public String userId;
    public String name;
    public String packageName;
    public String info;
    public boolean isLocked;
    public boolean isCurrentUser = true;
}

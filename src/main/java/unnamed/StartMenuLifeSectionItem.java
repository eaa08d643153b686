package unnamed;

/** One row of StartMenuLifeSectionTable: a tile of the start menu's "life at a glance" section. */
public class StartMenuLifeSectionItem {
    public int id;
    public String userId;
    public String name;
    public String packageName;
    public String info;
    public boolean isLocked;
    public boolean isCurrentUser = true;
    public String color;
    public String resourceId;
}

/*
 * Holds one app row in public fields; setValues fills the user, package, activity, lock and
 * profile fields through init and then copies the given label into both name and label, whereas
 * init alone leaves label untouched and returns the entry for chaining.
 */
package unnamed;

/** A taskbar or launcher app row: the app's package, activity, label and state. */
public class AppEntry {
    public int id;
    public int rank;
    public String userId;
    public String name;
    public String label;
    public String pkg;
    public String packageName;
    public String cls;
    public String className;
    public String activityInfo;
    public String activityName;
    public String info;
    public String iconName;
    public String iconPath;
    public String variant;
    public String type;
    public String extra;
    public boolean locked;
    public boolean isLocked;
    /**
     * Both profile flags start true, so an entry never initialised counts as the current user's.
     */
    public boolean currentUser = true;
    public boolean isCurrentUser = true;
    public boolean enabled = true;
    public boolean pinned;

    /** Sets the entry from an app, naming it by label. */
    public void setValues(String userId, String label, String pkg, String activityInfo, boolean locked, boolean currentUser) {
        init(userId, label, pkg, activityInfo, locked, currentUser);
        // Set after init, so label ends up equal to name.
        this.label = label;
    }

    public AppEntry init(String userId, String name, String pkg, String activityInfo, boolean locked, boolean currentUser) {
        this.userId = userId;
        this.name = name;
        this.pkg = pkg;
        this.activityInfo = activityInfo;
        this.locked = locked;
        this.currentUser = currentUser;
        return this;
    }
}

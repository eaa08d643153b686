package unnamed;

/** A hidden app's row: its id, label, package and user. */
public class HiddenAppEntry {
    public int id;
    public String name;
    public String label;
    public String packageName;
    public String pkg;
    public String pkgName;
    public String userKey;
    public boolean isCurrentUser = true;
}

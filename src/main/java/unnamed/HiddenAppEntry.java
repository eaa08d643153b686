package unnamed;

/** A hidden app's row: an app entry (id, label, package, user) with its user's key. */
public class HiddenAppEntry extends AppEntry {
    public String pkgName;
    public String userKey;
}

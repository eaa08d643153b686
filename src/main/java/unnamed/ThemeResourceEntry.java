package unnamed;

/**
 * An icon of the applied theme: the launcher key or package (and activity) it replaces, with the
 * theme's drawable name as value; or a row of ThemeInfoTable (drawable id, package, info,
 * background id and icon name).
 */
public class ThemeResourceEntry {
    public String key;
    public String value;
    public String packageName;
    public String activityName;
    public int drawableId;
    public String pkgName;
    public String info;
    public int bgId;
    public String iconName;
}

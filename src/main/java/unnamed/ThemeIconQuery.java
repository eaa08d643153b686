/*
 * Runs one query over ThemeInfoTable in a database callback and turns each row into a
 * ThemeResourceEntry, returning all of them as a list. The statement is closed even when reading a
 * row throws.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Reads the applied theme's icons (ThemeInfoTable, kind 27), each as a ThemeResourceEntry keyed
 * like MainActivity.registerIcon keys them: the package, and the activity when there is one.
 */
public final class ThemeIconQuery implements CollectionPredicate {
    public final byte kind;

    public ThemeIconQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        ArrayList<ThemeResourceEntry> entries = new ArrayList<>();
        Statement statement = ((Database) database).prepare("SELECT drawableID, pkgName, info, bg_id, iconName FROM ThemeInfoTable");
        try {
            while (statement.step()) {
                ThemeResourceEntry entry = new ThemeResourceEntry();
                // NULL integer columns become 0 and NULL text columns become null, so every row
                // yields an entry.
                entry.drawableId = statement.isNull(0) ? 0 : (int) statement.getLong(0);
                entry.pkgName = statement.isNull(1) ? null : statement.getText(1);
                entry.info = statement.isNull(2) ? null : statement.getText(2);
                entry.bgId = statement.isNull(3) ? 0 : (int) statement.getLong(3);
                entry.iconName = statement.isNull(4) ? null : statement.getText(4);
                entry.packageName = entry.pkgName;
                entry.activityName = entry.info;
                // An empty or null activity gives the package alone as the key, otherwise
                // package/activity: for example pkgName "a.b" with info "Main" gives "a.b/Main".
                entry.key = entry.info == null || entry.info.isEmpty() ? entry.pkgName : entry.pkgName + "/" + entry.info;
                entry.value = entry.iconName;
                entries.add(entry);
            }
        } finally {
            statement.close();
        }
        return entries;
    }
}

package unnamed;

/**
 * Clears one table: 29 the theme's app icons, 26 the local theme info, 12 the taskbar apps, 1 the
 * widget rows of the desktop; any other kind clears the start menu's tiles.
 */
public final class DbQueryAction implements CollectionPredicate {
    public final byte kind;

    public DbQueryAction(byte kind) {
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        String sql;
        switch (kind) {
            case 29:
                sql = "DELETE FROM ThemeAppIconsTable";
                break;
            case 26:
                sql = "DELETE FROM LocalThemeInfoTable";
                break;
            case 12:
                sql = "DELETE FROM TaskBarAppPackageTable";
                break;
            case 1:
                sql = "DELETE FROM ViewItemTable WHERE isSystemWidget = 1";
                break;
            default:
                sql = "DELETE FROM StartMenuLifeSectionTable";
                break;
        }
        SqlStatement statement = ((Database) database).prepareStatement(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}

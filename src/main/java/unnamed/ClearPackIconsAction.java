package unnamed;

/** Drops every icon-pack icon set on desktop items, so they show their own icons again. */
public final class ClearPackIconsAction implements CollectionPredicate {
    public final byte kind;

    public ClearPackIconsAction(byte kind) {
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        SqlStatement statement = ((Database) database).prepareStatement(
                "UPDATE ViewItemTable SET themePackage = NULL, themeResIdName = NULL, useTheme = 0");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}

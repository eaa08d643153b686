package unnamed;

/**
 * Inserts start menu tiles into StartMenuLifeSectionTable (kind 27), each given as a
 * StartMenuLifeSectionItem or as the RequestState that LifeQuery reads a tile into (name,
 * package, colour and icon).
 */
public final class CapturingBlock implements CollectionPredicate {
    public final MultiValueHolder dao;
    public final Object[] entries;
    public final byte kind;

    public CapturingBlock(MultiValueHolder dao, Object[] entries, byte kind) {
        this.dao = dao;
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Database db = (Database) database;
        for (Object entry : entries) {
            SqlStatement insert = db.prepareStatement("INSERT INTO StartMenuLifeSectionTable"
                    + " (userId, Name, Package, Info, isLocked, isCurrentUser, color, resourceId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
            try {
                if (entry instanceof StartMenuLifeSectionItem) {
                    StartMenuLifeSectionItem tile = (StartMenuLifeSectionItem) entry;
                    DaoWriteAction.bind(insert, 1, tile.userId);
                    DaoWriteAction.bind(insert, 2, tile.name);
                    DaoWriteAction.bind(insert, 3, tile.packageName);
                    DaoWriteAction.bind(insert, 4, tile.info);
                    insert.bindString(5, tile.isLocked ? "1" : "0");
                    insert.bindString(6, tile.isCurrentUser ? "1" : "0");
                    DaoWriteAction.bind(insert, 7, tile.color);
                    DaoWriteAction.bind(insert, 8, tile.resourceId);
                } else {
                    // statusText holds the user id, errorMessage the activity, loading whether it
                    // is locked and enabled whether it is the current user's.
                    RequestState tile = (RequestState) entry;
                    DaoWriteAction.bind(insert, 1, tile.statusText);
                    DaoWriteAction.bind(insert, 2, tile.adUnitId);
                    DaoWriteAction.bind(insert, 3, tile.placement);
                    DaoWriteAction.bind(insert, 4, tile.errorMessage);
                    insert.bindString(5, tile.loading ? "1" : "0");
                    insert.bindString(6, tile.enabled ? "1" : "0");
                    DaoWriteAction.bind(insert, 7, tile.adUnitName);
                    DaoWriteAction.bind(insert, 8, tile.adUnitType);
                }
                insert.step();
            } finally {
                insert.close();
            }
        }
        return null;
    }
}

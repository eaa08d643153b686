package unnamed;

/** Reads every recent item (RecentAppPackageTable, kind 5), newest first. */
public final class EntryQuery implements CollectionPredicate {
    public final byte kind;

    public EntryQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        return RecentDao.readAll(database);
    }
}

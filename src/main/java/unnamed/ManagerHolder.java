package unnamed;

/** Holds the store (a CacheStore) that a manager keeps its entries in. */
public final class ManagerHolder {
    public final Object store;

    public ManagerHolder(Object store) {
        this.store = store;
    }
}

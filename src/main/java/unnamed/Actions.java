package unnamed;

/** Actions run on each listener of a SetWrapper. */
public final class Actions {
    /** Refreshes the listener. */
    public static final CollectionPredicate REFRESH_ACTION = listener -> {
        ((Refreshable) listener).refresh();
        return null;
    };

    private Actions() {
    }
}

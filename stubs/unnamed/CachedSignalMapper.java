package unnamed;

/**
 * Stand-in: maps the ads SDK's cached app set result to its signal; a result that is not already a
 * signal (Play services is not rebuilt) gives the empty signal.
 */
public final class CachedSignalMapper implements CollectionPredicate {
    public static final CachedSignalMapper instance = new CachedSignalMapper();

    @Override
    public Object invoke(Object value) {
        return value instanceof SignalData ? value : new SignalData(null, -1, (byte) 0);
    }
}

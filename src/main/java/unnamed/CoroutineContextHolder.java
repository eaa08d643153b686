package unnamed;

/**
 * The database connection that a coroutine holds while it runs its queries, kept in its context;
 * its prepared statements are cached by SQL (DispatchingLoader mode 0).
 */
public final class CoroutineContextHolder {
    public final Database connection;

    public CoroutineContextHolder(Database connection) {
        this.connection = connection;
    }
}

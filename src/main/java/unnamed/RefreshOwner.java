package unnamed;

/** Owns the thing that a refresh coroutine refreshes. */
public class RefreshOwner {
    public final Refreshable refresher;

    public RefreshOwner(Refreshable refresher) {
        this.refresher = refresher;
    }
}

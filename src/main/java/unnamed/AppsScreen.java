package unnamed;

/** The all-apps screen; its list adapter is the one the search box filters. */
public final class AppsScreen {

    public Object adapter;
}

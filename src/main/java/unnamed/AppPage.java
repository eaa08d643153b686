package unnamed;

/** A page of the apps list: its adapter (an AppsListAdapter) and the activity it lists the apps of. */
public final class AppPage {
    public final Object adapter;
    public final Object host;

    public AppPage(Object adapter, Object host) {
        this.adapter = adapter;
        this.host = host;
    }
}

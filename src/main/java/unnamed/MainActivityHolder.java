package unnamed;

/** Holds the launcher's main activity for a task that refreshes it. */
public final class MainActivityHolder {
    public final Object activity;

    public MainActivityHolder(Object activity) {
        this.activity = activity;
    }
}

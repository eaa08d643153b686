package unnamed;

/** An observer registered for activity times, with the listener that receives them. */
public final class ThemeEntry {
    public final ActivityTimeListener listener;

    public ThemeEntry(ActivityTimeListener listener) {
        this.listener = listener;
    }
}

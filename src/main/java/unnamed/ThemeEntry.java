package unnamed;

/** An observer registered for activity times, with the listener that receives them. */
public final class ThemeEntry {
    public final wea listener;

    public ThemeEntry(wea listener) {
        this.listener = listener;
    }
}

package unnamed;

/** A change of a window's picture-in-picture mode: enabled while it is in that mode. */
public final class ScrollEvent {
    public final boolean enabled;

    public ScrollEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

package unnamed;

/**
 * The holder of one window of a timeline: its media item, whether it can seek and is dynamic, its
 * live settings and its length (the unset time when it is not known). placeholder marks a window
 * whose real details are not known yet.
 */
public final class WindowInfo {
    /** The id of the only window of a single-window timeline. */
    public static final Object SINGLE_WINDOW_UID = new Object();

    public MediaEntry mediaItem;
    public boolean isSeekable;
    public boolean isDynamic;
    public Object liveConfiguration;
    public long durationUs;
    public boolean placeholder;

    public WindowInfo set(MediaEntry mediaItem, boolean isSeekable, boolean isDynamic, Object liveConfiguration,
            long durationUs) {
        this.mediaItem = mediaItem;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.durationUs = durationUs;
        this.placeholder = false;
        return this;
    }
}

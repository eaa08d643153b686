package unnamed;

/**
 * A media source made of child sources: the event dispatchers its children's events go out
 * through, and how a child's period ids, windows and media times map to its own (unchanged,
 * unless a kind of source maps them).
 */
public abstract class MediaSourceManager {
    public final ClassNames windowEvents;
    public final LayoutResult periodEvents;

    protected MediaSourceManager(ClassNames windowEvents, LayoutResult periodEvents) {
        this.windowEvents = windowEvents;
        this.periodEvents = periodEvents;
    }

    /** The id of the child's period in this source; null drops the child's events. */
    public PeriodId resolvePeriodId(Object childId, PeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    /** The window of this source that the child's window is. */
    public int resolveWindow(Object childId) {
        return 0;
    }

    /** The media time in this source of a time in the child. */
    public long adjustMediaTime(long mediaTimeMs, Object childId) {
        return mediaTimeMs;
    }
}

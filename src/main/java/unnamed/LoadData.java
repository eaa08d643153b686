package unnamed;

/** The media a load is for: the span of media time it covers. */
public final class LoadData {
    public final long startTimeMs;
    public final long endTimeMs;

    public LoadData(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}

package unnamed;

/**
 * Ids for the tracks of a stream: a prefix (the program) and a running track id; advance moves to
 * the next track, and formatId names it as "prefix/id".
 */
public final class TrackIds {
    public final String prefix;
    public final int first;
    public final int step;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIds(String prefix, int first, int step) {
        this.prefix = prefix;
        this.first = first;
        this.step = step;
    }

    public void advance() {
        trackId = trackId == Integer.MIN_VALUE ? first : trackId + step;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("advance() must be called first");
        }
    }
}

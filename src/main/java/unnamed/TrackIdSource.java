package unnamed;

/**
 * Hands out track ids for a program: the first id, then one step further each time; the format
 * id joins the program number and the track id.
 */
public final class TrackIdSource {
    public final String prefix;
    public final int firstId;
    public final int step;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIdSource(int programNumber, int firstId, int step) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstId = firstId;
        this.step = step;
    }

    public void nextId() {
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + step;
        formatId = prefix + trackId;
    }

    /** Throws when no id has been handed out yet. */
    public void checkReady() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}

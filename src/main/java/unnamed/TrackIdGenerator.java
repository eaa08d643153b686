package unnamed;

/** Gives the tracks of a stream their ids: a prefix for the program and a new id for each track. */
public final class TrackIdGenerator {
    public final String prefix;
    public final int firstId;
    public final int step;
    public int d = Integer.MIN_VALUE;
    public String formatId;

    public TrackIdGenerator(String prefix, int firstId, int step) {
        this.prefix = prefix;
        this.firstId = firstId;
        this.step = step;
    }

    /** Takes the next id. */
    public void a() {
        d = d == Integer.MIN_VALUE ? firstId : d + step;
        formatId = prefix + d;
    }

    /** Fails when no id was taken yet. */
    public void b() {
        if (d == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}

package unnamed;

/** A moment as milliseconds since the epoch. */
public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }
}

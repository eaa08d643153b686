package unnamed;

/** Maps times in a stream to positions to seek to. */
public interface SeekMap {

    long getDurationUs();

    SeekPointPair getSeekPoints(long timeUs);

    boolean isSeekable();
}

package unnamed;

/** A seek map that also tells whether its stream is live. */
public interface SeekTable extends SeekMap {
    boolean isLive();
}

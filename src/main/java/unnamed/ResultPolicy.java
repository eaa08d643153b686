package unnamed;

/** Which fetched results are kept for the later decoding step. */
public interface ResultPolicy {
    boolean accepts(Object key);
}

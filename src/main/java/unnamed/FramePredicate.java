package unnamed;

/** Chooses the ID3 frames worth decoding by tag version and the bytes of their id. */
public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}

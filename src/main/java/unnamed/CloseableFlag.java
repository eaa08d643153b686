package unnamed;

/** Something held that is let go with release. */
public interface CloseableFlag {
    void release();
}

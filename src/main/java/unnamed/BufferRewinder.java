package unnamed;

/** Hands out a buffer from its start each time; reset releases what it holds. */
public interface BufferRewinder {
    Object rewind();

    void reset();
}

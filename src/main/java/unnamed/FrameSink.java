package unnamed;

/** What the steps of a change list apply their changes to; clear empties it. */
public interface FrameSink {
    void clear();
}

package unnamed;

/** A subscription that can be closed. */
public class CloseableSubscription implements java.io.Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}

package unnamed;

/** A connection that can be closed. */
public class CloseableConnection implements java.io.Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}

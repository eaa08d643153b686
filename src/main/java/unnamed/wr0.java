package unnamed;

/** A connection that can be closed. */
public class wr0 implements java.io.Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}

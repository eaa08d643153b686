package unnamed;

/** The receiver a suspended select clause waits on, kept while it is suspended. */
public final class ReceiverRef {
    public Object receiver;
}

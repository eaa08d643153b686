package unnamed;

/** The context a task runs in, carried from the thread that queues it to the one that runs it. */
public final class k9c {
    public static final k9c ROOT = new k9c(null);

    public final k9c parent;

    public k9c(k9c parent) {
        this.parent = parent;
    }
}

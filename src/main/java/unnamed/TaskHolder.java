package unnamed;

/** Holds the explorer task a home refresh finishes. */
public final class TaskHolder {
    public ExplorerTask task;
}

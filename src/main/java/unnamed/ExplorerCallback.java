package unnamed;

/** Called back when the file explorer task it holds has finished. */
public final class ExplorerCallback {
    public final ExplorerTask task;

    public ExplorerCallback(ExplorerTask task) {
        this.task = task;
    }
}

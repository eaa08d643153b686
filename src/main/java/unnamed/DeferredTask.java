package unnamed;

/**
 * Work handed to another thread or posted to run later: execute runs it, as does run. Kind 9
 * refreshes the file list of the holder that asked for a refresh.
 */
public class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void execute() {
        if (kind == 9) {
            ((FileListFragment) ((MultiTypeHolder) target).value).scheduleRefresh();
        }
    }

    @Override
    public void run() {
        execute();
    }
}

package unnamed;

/**
 * One piece of background work as it is stored: its id, the class of the worker that runs it,
 * its state and the package that asked for it.
 */
public class WorkInfoItem {
    public String id;
    public String workerClassName;
    public WorkState state;
    public String packageName;

    public WorkInfoItem(String id, String workerClassName, WorkState state, String packageName) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.state = state;
        this.packageName = packageName;
    }
}

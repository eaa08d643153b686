package unnamed;

/** A request to start or stop a piece of work, for its key. */
public final class WorkToken {
    public final WorkSpecKey workSpec;

    public WorkToken(WorkSpecKey workSpec) {
        this.workSpec = workSpec;
    }
}

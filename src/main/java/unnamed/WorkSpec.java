package unnamed;

/** Names one run of a piece of background work: its spec id and generation. */
public final class WorkSpec {
    public final String workSpecId;
    public final int generation;

    public WorkSpec(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}

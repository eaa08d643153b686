package unnamed;

/** Names one run of a piece of background work: the work's id and its generation. */
public final class WorkId {

    public final String workSpecId;
    public final int generation;

    public WorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}

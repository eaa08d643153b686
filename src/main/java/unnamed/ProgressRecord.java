package unnamed;

/** The system id (a job or alarm id) assigned to one generation of a work spec (SystemIdInfo). */
public final class ProgressRecord {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public ProgressRecord(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }
}

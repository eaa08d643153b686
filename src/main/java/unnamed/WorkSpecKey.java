package unnamed;

/** Names a piece of background work: its spec id and the generation of the spec. */
public final class WorkSpecKey {
    public final String id;
    public final int generation;

    public WorkSpecKey(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkSpecKey && ((WorkSpecKey) other).id.equals(id) && ((WorkSpecKey) other).generation == generation;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + id + ", generation=" + generation + ")";
    }
}

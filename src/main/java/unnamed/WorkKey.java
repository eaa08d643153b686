package unnamed;

/** The key of a piece of scheduled work: its id and generation. */
public final class WorkKey {

    public final String id;
    public final int generation;

    public WorkKey(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkKey && ((WorkKey) other).id.equals(this.id) && ((WorkKey) other).generation == this.generation;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode() * 31 + this.generation;
    }
}

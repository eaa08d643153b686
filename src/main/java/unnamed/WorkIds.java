package unnamed;

/** Makes the id of a piece of background work from its spec. */
public final class WorkIds {

    private WorkIds() {
    }

    public static WorkId idOf(WorkSpecKey spec) {
        return new WorkId(spec.id, spec.generation);
    }
}

package unnamed;

/** After one step of a chain of futures succeeded, gives the next future to wait for. */
public final class SuccessHandler {
    public final byte kind;
    public final WorkerHolder worker;
    public final CagePuzzle puzzle;
    public final ObservableFuture next;

    public SuccessHandler(WorkerHolder worker, CagePuzzle puzzle, ObservableFuture next, byte kind) {
        this.kind = kind;
        this.worker = worker;
        this.puzzle = puzzle;
        this.next = next;
    }

    public ObservableFuture apply(Object previousResult) {
        return next;
    }
}

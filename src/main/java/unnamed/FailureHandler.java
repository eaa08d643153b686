package unnamed;

/**
 * Takes the failure of one step of a chain of futures: the puzzle records it, and null is the
 * step's result so that the next step still runs.
 */
public final class FailureHandler {
    public final byte kind;
    public final CagePuzzle puzzle;

    public FailureHandler(CagePuzzle puzzle, byte kind) {
        this.kind = kind;
        this.puzzle = puzzle;
    }

    public Object apply(Throwable failure) {
        puzzle.failure = failure;
        return null;
    }
}

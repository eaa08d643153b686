package unnamed;

/** Resolves a puzzle that has nothing to wait for, with no result. */
public final class ResolveTask implements Runnable {
    public final byte kind;
    public final CagePuzzle puzzle;

    public ResolveTask(CagePuzzle puzzle, byte kind) {
        this.kind = kind;
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        puzzle.onSuccess(null);
    }
}

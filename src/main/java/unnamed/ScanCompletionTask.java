package unnamed;

/** Hands the loaded word table to the word game, unless a new game started meanwhile. */
public final class ScanCompletionTask implements Runnable {
    public final byte kind;
    public final CanvasView owner;
    public final int gameId;
    public final TableBuilder table;

    public ScanCompletionTask(CanvasView owner, int gameId, TableBuilder table, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.gameId = gameId;
        this.table = table;
    }

    @Override
    public void run() {
        if (gameId != owner.gameId) {
            return;
        }
        owner.table = table;
        owner.invalidate();
    }
}

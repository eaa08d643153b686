package unnamed;

/**
 * Progress of one game as a challenge counts it: whether it is solved, the time taken, the moves
 * made and the penalty (or the score a game ranks by). BackgroundTask2 reads the last three under
 * the names mode, level and turn; they hold the same values.
 */
public final class GameState {

    public final boolean solved;
    public final long elapsedMs;
    public final int moves;
    public final long penalty;
    public final long mode;
    public final int level;
    public final long turn;

    public GameState(boolean solved, long elapsedMs, int moves, long penalty) {
        this.solved = solved;
        this.elapsedMs = mode = elapsedMs;
        this.moves = level = moves;
        this.penalty = turn = penalty;
    }
}

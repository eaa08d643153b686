package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Random;

/**
 * The phone's move search for flip discs: the phone plays the light discs (-1). ChessSearch looks
 * one move ahead, then deeper while time is left, up to three moves at level 1 and five at level 2.
 * Equal moves are broken at random from the given seed.
 */
public final class FlipDiscsSearch implements AiSearch {

    public final byte kind;
    public final int[] board;
    public final int level;
    public final Random random;

    public FlipDiscsSearch(int[] board, int level, long seed, byte kind) {
        this.kind = kind;
        this.board = board;
        this.level = level;
        this.random = new Random(seed);
    }

    /** The best move of the deepest search that ended before the deadline. */
    @Override
    public int search() {
        ArrayList moves = FlipDiscsGame.legalMovesFor(board, -1);
        if (moves.isEmpty()) {
            return -1;
        }
        ChessSearch search = new ChessSearch(SystemClock.uptimeMillis() + AiWorker.MAX_MILLIS);
        int maxDepth = level <= 0 ? 1 : level == 1 ? 3 : 5;
        int best = (Integer) moves.get(0);
        for (int depth = 1; depth <= maxDepth; depth++) {
            int found = -1;
            int bestScore = Integer.MIN_VALUE;
            for (Object move : moves) {
                int[] next = board.clone();
                FlipDiscsGame.placeDisc(next, (Integer) move, -1, true);
                // A little noise keeps equal moves from always going the same way.
                int score = -search.negamax(1, depth - 1, -100100, 100100, false, next) * 4 + random.nextInt(4);
                if (search.timeUp) {
                    return best;
                }
                if (score > bestScore) {
                    bestScore = score;
                    found = (Integer) move;
                }
            }
            best = found;
        }
        return best;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * The phone's move search for flip discs: the phone plays the light discs (-1). Level 0 looks one
 * move ahead, level 1 three and level 2 five, scoring boards by corner-weighted cells and mobility.
 * Equal moves are broken at random from the given seed.
 */
public final class FlipDiscsSearch implements AiSearch {
    /** Corners are worth most; cells next to an empty corner give it away. */
    private static final int[] WEIGHTS = {
            100, -20, 10, 5, 5, 10, -20, 100,
            -20, -50, -2, -2, -2, -2, -50, -20,
            10, -2, 1, 1, 1, 1, -2, 10,
            5, -2, 1, 0, 0, 1, -2, 5,
            5, -2, 1, 0, 0, 1, -2, 5,
            10, -2, 1, 1, 1, 1, -2, 10,
            -20, -50, -2, -2, -2, -2, -50, -20,
            100, -20, 10, 5, 5, 10, -20, 100 };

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

    @Override
    public int search() {
        int player = -1;
        ArrayList moves = FlipDiscsGame.legalMovesFor(board, player);
        if (moves.isEmpty()) {
            return -1;
        }
        int depth = level <= 0 ? 1 : level == 1 ? 3 : 5;
        int best = -1;
        int bestScore = Integer.MIN_VALUE;
        for (Object move : moves) {
            int cell = (Integer) move;
            int[] next = board.clone();
            FlipDiscsGame.placeDisc(next, cell, player, true);
            // A little noise keeps equal moves from always going the same way.
            int score = -negamax(next, -player, depth - 1, -Integer.MAX_VALUE, Integer.MAX_VALUE) * 4 + random.nextInt(4);
            if (score > bestScore) {
                bestScore = score;
                best = cell;
            }
        }
        return best;
    }

    /** The board's value for player, searched depth moves further. */
    public static int negamax(int[] board, int player, int depth, int alpha, int beta) {
        ArrayList moves = FlipDiscsGame.legalMovesFor(board, player);
        if (moves.isEmpty()) {
            if (FlipDiscsGame.legalMovesFor(board, -player).isEmpty()) {
                // Game over: the disc difference decides, far above any positional score.
                int diff = FlipDiscsGame.countDiscs(board, player) - FlipDiscsGame.countDiscs(board, -player);
                return diff * 10000;
            }
            return depth <= 0 ? evaluate(board, player) : -negamax(board, -player, depth - 1, -beta, -alpha);
        }
        if (depth <= 0) {
            return evaluate(board, player);
        }
        int best = -Integer.MAX_VALUE;
        for (Object move : moves) {
            int[] next = board.clone();
            FlipDiscsGame.placeDisc(next, (Integer) move, player, true);
            int score = -negamax(next, -player, depth - 1, -beta, -alpha);
            if (score > best) {
                best = score;
            }
            if (best > alpha) {
                alpha = best;
            }
            if (alpha >= beta) {
                break;
            }
        }
        return best;
    }

    /** Weighted cells plus mobility, from player's side. */
    public static int evaluate(int[] board, int player) {
        int score = 0;
        for (int cell = 0; cell < 64; cell++) {
            score += WEIGHTS[cell] * board[cell] * player;
        }
        score += 5 * (FlipDiscsGame.legalMovesFor(board, player).size() - FlipDiscsGame.legalMovesFor(board, -player).size());
        return score;
    }
}

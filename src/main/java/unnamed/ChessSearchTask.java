package unnamed;

import java.util.Random;

/**
 * The phone's chess move: an alpha-beta search over material and piece placement, 1, 2 or 3 plies
 * deep by level with a capture search at the end; the easy level also plays a little at random.
 * Positions seen before in the game count as draws, so the phone steers clear of repeating.
 */
public final class ChessSearchTask implements AiSearch {

    public static final int[] VALUE = {0, 100, 320, 330, 500, 900, 0};
    public static final int MATE = 100000;

    public final ChessPosition root;
    public final int level;
    public final long[] repeated;
    public final Random random;

    public ChessSearchTask(ChessPosition root, int level, long[] repeated, long seed) {
        this.root = root;
        this.level = level;
        this.repeated = repeated;
        this.random = new Random(seed);
    }

    @Override
    public final int search() {
        int[] moves = new int[256];
        int n = root.generateMoves(moves);
        if (n == 0) return -1;
        int depth = level <= 0 ? 1 : level == 1 ? 2 : 3;
        int best = moves[0], bestScore = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            ChessPosition next = root.copy();
            next.play(moves[i]);
            int score = -negamax(next, depth - 1, -MATE * 2, MATE * 2, 1);
            // Easy plays with a wide margin of error; the other levels only break ties at random.
            score += level <= 0 ? random.nextInt(120) : random.nextInt(8);
            if (score > bestScore) {
                bestScore = score;
                best = moves[i];
            }
        }
        return best;
    }

    public final int negamax(ChessPosition p, int depth, int alpha, int beta, int ply) {
        for (long h : repeated) if (h == p.hash) return 0;
        if (p.halfMoveClock >= 100) return 0;
        int[] moves = new int[256];
        int n = p.generateMoves(moves);
        if (n == 0) return p.inCheck() ? -MATE + ply : 0;
        if (depth <= 0) return quiesce(p, alpha, beta, 4);
        for (int i = 0; i < n; i++) {
            ChessPosition next = p.copy();
            next.play(moves[i]);
            int score = -negamax(next, depth - 1, -beta, -alpha, ply + 1);
            if (score >= beta) return score;
            if (score > alpha) alpha = score;
        }
        return alpha;
    }

    /** Plays out captures only, so a search does not stop in the middle of an exchange. */
    public final int quiesce(ChessPosition p, int alpha, int beta, int left) {
        int stand = evaluate(p);
        if (stand >= beta || left == 0) return stand;
        if (stand > alpha) alpha = stand;
        int[] moves = new int[256];
        int n = p.generateMoves(moves);
        for (int i = 0; i < n; i++) {
            int m = moves[i];
            if (p.board[ChessPosition.target(m)] == 0 && ChessPosition.flag(m) != 1) continue;
            ChessPosition next = p.copy();
            next.play(m);
            int score = -quiesce(next, -beta, -alpha, left - 1);
            if (score >= beta) return score;
            if (score > alpha) alpha = score;
        }
        return alpha;
    }

    /** Material and a pull towards the centre (pawns also forward), from the side to move. */
    public static int evaluate(ChessPosition p) {
        int score = 0;
        for (int s = 0; s < 64; s++) {
            int q = p.board[s];
            if (q == 0) continue;
            int type = Math.abs(q), color = q > 0 ? 1 : -1;
            int row = s >> 3, col = s & 7;
            int centre = 6 - (Math.abs(2 * row - 7) + Math.abs(2 * col - 7)) / 2;
            int v = VALUE[type];
            if (type == 1) v += 6 * (color > 0 ? 6 - row : row - 1) + centre;
            else if (type != 6) v += 3 * centre;
            score += color * v;
        }
        return score * p.side;
    }
}

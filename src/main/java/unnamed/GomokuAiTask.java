package unnamed;

import android.os.SystemClock;

import java.util.Random;

/**
 * The phone's move at five in a row. On its own thread it rates every empty cell next to the
 * stones on a copy of the board, for the lines it would make for the phone and the lines it would
 * block for the other side; the hard level takes the best cell, the easy one any of the good ones
 * and blocks less keenly. Back on the view's thread it plays the cell, no sooner than 450 ms after
 * the human's move, unless a new game has started since.
 */
public final class GomokuAiTask implements Runnable {
    private static final int SIZE = GomokuRules.SIZE;
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    public final GomokuView view;
    public final int[] board;
    public final int player;
    public final boolean hard;
    public final long startTime;
    public final int session;
    /** The chosen cell; -1 until it has been worked out. */
    public int move = -1;

    public GomokuAiTask(GomokuView view, int[] board, int player, boolean hard, long startTime, int session) {
        this.view = view;
        this.board = board;
        this.player = player;
        this.hard = hard;
        this.startTime = startTime;
        this.session = session;
    }

    @Override
    public void run() {
        if (move < 0) {
            move = chooseMove();
            view.postDelayed(this, Math.max(0L, startTime + 450L - SystemClock.uptimeMillis()));
            return;
        }
        GomokuView v = view;
        if (v.gameSession != session) return;
        v.aiThinking = false;
        v.placeStone(move);
        v.invalidate();
    }

    public int chooseMove() {
        int empty = -1;
        boolean any = false;
        long[] scores = new long[board.length];
        long best = -1;
        for (int i = 0; i < board.length; i++) {
            if (board[i] != 0) {
                any = true;
                continue;
            }
            if (empty < 0) empty = i;
            if (!nearStone(i)) continue;
            long attack = rate(i, player), defence = rate(i, 3 - player);
            scores[i] = hard ? attack * 11 / 10 + defence : attack + defence / 2;
            best = Math.max(best, scores[i]);
        }
        // An empty board opens in the middle.
        if (!any) return (SIZE / 2) * SIZE + SIZE / 2;
        if (best < 0) return empty;
        int pick = -1, count = 0;
        Random random = new Random();
        for (int i = 0; i < board.length; i++) {
            if (board[i] != 0 || !nearStone(i)) continue;
            boolean good = hard ? scores[i] == best : scores[i] * 2 >= best;
            // Reservoir choice among the cells that qualify.
            if (good && random.nextInt(++count) == 0) pick = i;
        }
        return pick >= 0 ? pick : empty;
    }

    private boolean nearStone(int index) {
        int column = index % SIZE, row = index / SIZE;
        for (int dr = -2; dr <= 2; dr++) {
            for (int dc = -2; dc <= 2; dc++) {
                int c = column + dc, r = row + dr;
                if (c >= 0 && c < SIZE && r >= 0 && r < SIZE && board[r * SIZE + c] != 0) return true;
            }
        }
        return false;
    }

    /** How much a stone of {@code who} on the cell is worth: the lines through it, by length and open ends. */
    public long rate(int index, int who) {
        int column = index % SIZE, row = index / SIZE;
        long total = 0;
        for (int[] d : DIRECTIONS) {
            int count = 0, open = 0;
            for (int sign = -1; sign <= 1; sign += 2) {
                int c = column + sign * d[0], r = row + sign * d[1];
                while (c >= 0 && c < SIZE && r >= 0 && r < SIZE && board[r * SIZE + c] == who) {
                    count++;
                    c += sign * d[0];
                    r += sign * d[1];
                }
                if (c >= 0 && c < SIZE && r >= 0 && r < SIZE && board[r * SIZE + c] == 0) open++;
            }
            total += lineValue(count, open);
        }
        return total;
    }

    /** The worth of a line of {@code count} stones beside the cell with {@code open} free ends. */
    private static long lineValue(int count, int open) {
        if (count >= 4) return 1_000_000L;
        if (open == 0) return 0;
        switch (count) {
            case 3: return open == 2 ? 50_000L : 5_000L;
            case 2: return open == 2 ? 4_000L : 400L;
            case 1: return open == 2 ? 150L : 20L;
            default: return open == 2 ? 2L : 1L;
        }
    }
}

/*
 * Runs time-limited negamax alpha-beta searches for two games played on 64-square int boards,
 * where a square holds 0 or a piece signed by its owner. In negamax (FlipDiscsGame), a side with
 * no move passes. In negamaxScore (KingGame), a side with no move loses. Both methods share the
 * deadline, the node counter and the timeUp flag. After the deadline every pending call returns 0,
 * so callers must check timeUp before trusting a score. timeUp is never cleared, so one instance
 * serves one deadline.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public final class ChessSearch {
    public final long deadline;
    public boolean timeUp = false;
    public int nodeCount = 0;

    public ChessSearch(long deadline) { this.deadline = deadline; }

    // Negamax with alpha-beta. `player` is the side to move at this node.
    public int negamax(int player, int depth, int alpha, int beta, boolean justPassed, int[] bd) {
        // The clock is read only when the incremented count is a multiple of 512 (its low nine
        // bits are zero), for example at nodes 512 and 1024. This keeps the cost of uptimeMillis
        // calls low.
        if ((++nodeCount & 511) == 0 && SystemClock.uptimeMillis() > deadline) timeUp = true;
        if (timeUp) return 0;

        ArrayList<Integer> moves = FlipDiscsGame.legalMovesFor(bd, player);
        if (moves.isEmpty()) {
            // With no legal move, the turn passes to the opponent at the same depth. If the
            // opponent has just passed too, the game is over and is scored from the final discs.
            if (justPassed) {
                int diff = FlipDiscsGame.countDiscs(bd, player) - FlipDiscsGame.countDiscs(bd, -player);
                // Final results sit far above any heuristic value. A win by 4 discs gives 100004,
                // a loss by 4 gives -100004, and a draw gives 0.
                if (diff > 0) return 100000 + diff;
                if (diff < 0) return -100000 + diff;
                return 0;
            }
            return -negamax(-player, depth, -beta, -alpha, true, bd);
        }
        if (depth <= 0) {
            int[] W = FlipDiscsGame.POSITION_WEIGHTS;
            int score = 0, empty = 0;
            for (int i = 0; i < 64; i++) {
                if (bd[i] == player) score += W[i];
                else if (bd[i] == -player) score -= W[i];
                else empty++;
            }
            // Mobility counts 6 points per move of difference. For example, 10 moves against the
            // opponent's 7 adds 18.
            int mobP = moves.size(), mobO = FlipDiscsGame.legalMovesFor(bd, -player).size();
            score += (mobP - mobO) * 6;
            // When fewer than 14 squares are empty, each disc of margin adds 2 more points.
            if (empty < 14) score += 2 * (FlipDiscsGame.countDiscs(bd, player) - FlipDiscsGame.countDiscs(bd, -player));
            return score;
        }
        // -100100 is below the lowest final score, -100000 - 64, so the first searched move always
        // replaces it.
        int best = -100100;
        for (int move : moves) {
            int[] nb = bd.clone();
            FlipDiscsGame.placeDisc(nb, move, player, true);
            int v = -negamax(-player, depth - 1, -beta, -alpha, false, nb);
            // Once time has run out, the partial result is dropped so that no half-searched value
            // gets through.
            if (timeUp) return 0;
            if (v > best) best = v;
            if (v > alpha) alpha = v;
            if (alpha >= beta) break;
        }
        return best;
    }

    // Negamax with alpha-beta, no passes
    public int negamaxScore(int[] bd, int player, int depth, int alpha, int beta, int ply) {
        if ((++nodeCount & 511) == 0 && SystemClock.uptimeMillis() > deadline) timeUp = true;
        if (timeUp) return 0;
        ArrayList<int[]> moves = KingGame.legalMoves(bd, player);
        // Adding ply makes quicker losses score lower. The winner sees a loss at ply 3 as +99997
        // and one at ply 5 as +99995, so shorter wins are preferred.
        if (moves.isEmpty()) return -100000 + ply;  // side-to-move loses
        // At depth zero, the search keeps going while the first listed move is a capture. The ply
        // limit of 40 bounds that extension.
        if ((depth <= 0 && !KingGame.isCapture(moves.get(0))) || ply > 40) {
            // static eval from side-to-move perspective
            int ev = 0;
            for (int i = 0; i < 64; i++) {
                if (bd[i] == 0) continue;
                int r = i >> 3, c = i & 7, v;
                if (Math.abs(bd[i]) == 2) {
                    v = 175;
                } else {
                    // For example, a positive piece on row 2 gets ad 5 and is worth 120. One on
                    // row 7 gets ad 0 and is worth 100 + 10 = 110.
                    int ad = bd[i] > 0 ? (7 - r) : r; v = 100 + ad * 4;
                    if (ad == 0) v += 10;
                }
                if (r >= 2 && r <= 5 && c >= 2 && c <= 5) v += 6;  // center control
                ev += (bd[i] > 0 ? v : -v);
            }
            // ev is scored from the positive side's view. Multiplying by player flips the sign
            // when player is -1.
            return ev * player;
        }
        int best = -100001;
        for (int[] mv : moves) {
            int[] nb = bd.clone();
            KingGame.applyMove(nb, mv);
            int v = -negamaxScore(nb, -player, depth - 1, -beta, -alpha, ply + 1);
            if (timeUp) return 0;
            if (v > best) best = v;
            if (v > alpha) alpha = v;
            if (alpha >= beta) break;
        }
        return best;
    }
}

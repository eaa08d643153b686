package unnamed;

import java.util.ArrayList;

/**
 * The rules of checkers that ChessSearch's checkers search reads, handed on to CheckersView. The
 * board is 8x8, held as 64 squares (row * 8 + column): 1 and 2 are the
 * first side's man and king, -1 and -2 the other side's, 0 empty. The first side's men move up
 * the board (toward row 0) and the other side's down; a man reaching the far row becomes a king,
 * and kings move one step either way. A move is the path of squares its piece visits (from, then
 * each landing square). Capturing is compulsory: when any capture exists, only captures are legal,
 * and a capture goes on jumping while it can (a man that is crowned stops there).
 */
public final class KingGame {
    private KingGame() {
    }

    /** Every legal move of player (1 or -1): its captures when it has any, else its steps. */
    public static ArrayList<int[]> legalMoves(int[] board, int player) {
        return CheckersView.legalMovesFor(board, player);
    }

    /** Whether the move jumps (its first step spans two rows). */
    public static boolean isCapture(int[] move) {
        return Math.abs(move[1] / 8 - move[0] / 8) == 2;
    }

    /** Plays the move on the board: the piece goes along its path, takes what it jumps and may be crowned. */
    public static void applyMove(int[] board, int[] move) {
        CheckersView.apply(board, move);
    }
}

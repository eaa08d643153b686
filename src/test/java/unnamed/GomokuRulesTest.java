package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GomokuRulesTest {

    private static int[] board(int player, int... cells) {
        int[] board = new int[225];
        for (int cell : cells) {
            board[cell] = player;
        }
        return board;
    }

    @Test
    public void findsTheLineOfFiveThroughTheLastMove() {
        // A row of five, played last in its middle: the line runs end to end.
        assertArrayEquals(new int[]{30, 31, 32, 33, 34}, GomokuRules.findWinningLine(board(1, 30, 31, 32, 33, 34), 32));
        // An anti-diagonal of five from the top right.
        assertArrayEquals(new int[]{70, 56, 42, 28, 14}, GomokuRules.findWinningLine(board(2, 14, 28, 42, 56, 70), 70));
        // Six in a row counts too.
        assertArrayEquals(new int[]{0, 16, 32, 48, 64, 80}, GomokuRules.findWinningLine(board(1, 0, 16, 32, 48, 64, 80), 48));
    }

    @Test
    public void noLineForFourOrAcrossTheBoardEdge() {
        assertNull(GomokuRules.findWinningLine(board(1, 30, 31, 32, 33), 33));
        // Cells 12 to 16 wrap from the end of row 0 to the start of row 1: no line.
        assertNull(GomokuRules.findWinningLine(board(1, 12, 13, 14, 15, 16), 14));
        // A stone of the other player breaks the row.
        int[] mixed = board(1, 30, 31, 33, 34, 35);
        mixed[32] = 2;
        assertNull(GomokuRules.findWinningLine(mixed, 31));
    }
}

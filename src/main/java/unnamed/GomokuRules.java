package unnamed;

/** The rules of five in a row on the 15 x 15 board (cells 0 to 224, row by row). */
public final class GomokuRules {
    public static final int SIZE = 15;
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    private GomokuRules() {
    }

    /**
     * The cells of the line of five or more of the same stone through the cell just played,
     * from one end to the other; null when the move makes no such line.
     */
    public static int[] findWinningLine(int[] board, int index) {
        int player = board[index];
        if (player == 0) {
            return null;
        }
        int column = index % SIZE;
        int row = index / SIZE;
        for (int[] direction : DIRECTIONS) {
            int back = 0;
            while (owns(board, player, column - (back + 1) * direction[0], row - (back + 1) * direction[1])) {
                back++;
            }
            int forward = 0;
            while (owns(board, player, column + (forward + 1) * direction[0], row + (forward + 1) * direction[1])) {
                forward++;
            }
            int length = back + forward + 1;
            if (length >= 5) {
                int[] line = new int[length];
                for (int i = 0; i < length; i++) {
                    int step = i - back;
                    line[i] = (row + step * direction[1]) * SIZE + column + step * direction[0];
                }
                return line;
            }
        }
        return null;
    }

    private static boolean owns(int[] board, int player, int column, int row) {
        return column >= 0 && column < SIZE && row >= 0 && row < SIZE && board[row * SIZE + column] == player;
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * The rules of checkers on an 8x8 board held as 64 squares (row * 8 + column): 1 and 2 are the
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
        ArrayList<int[]> captures = new ArrayList<>();
        ArrayList<int[]> steps = new ArrayList<>();
        for (int square = 0; square < 64; square++) {
            int piece = board[square];
            if (piece == 0 || Integer.signum(piece) != player) {
                continue;
            }
            ArrayList<Integer> path = new ArrayList<>();
            path.add(square);
            addJumps(board.clone(), square, piece, path, captures);
            if (captures.isEmpty()) {
                for (int[] direction : directions(piece)) {
                    int row = square / 8 + direction[0];
                    int column = square % 8 + direction[1];
                    if (onBoard(row, column) && board[row * 8 + column] == 0) {
                        steps.add(new int[]{square, row * 8 + column});
                    }
                }
            }
        }
        return captures.isEmpty() ? steps : captures;
    }

    /** Adds every longest jump sequence of the piece from square, with path so far. */
    private static void addJumps(int[] board, int square, int piece, ArrayList<Integer> path, ArrayList<int[]> out) {
        boolean jumped = false;
        for (int[] direction : directions(piece)) {
            int overRow = square / 8 + direction[0];
            int overColumn = square % 8 + direction[1];
            int toRow = overRow + direction[0];
            int toColumn = overColumn + direction[1];
            if (!onBoard(toRow, toColumn)) {
                continue;
            }
            int over = overRow * 8 + overColumn;
            int to = toRow * 8 + toColumn;
            if (board[over] == 0 || Integer.signum(board[over]) == Integer.signum(piece) || board[to] != 0) {
                continue;
            }
            jumped = true;
            int captured = board[over];
            board[over] = 0;
            board[square] = 0;
            board[to] = piece;
            path.add(to);
            if (Math.abs(piece) == 1 && toRow == (piece > 0 ? 0 : 7)) {
                out.add(toArray(path));
            } else {
                addJumps(board, to, piece, path, out);
            }
            path.remove(path.size() - 1);
            board[to] = 0;
            board[square] = piece;
            board[over] = captured;
        }
        if (!jumped && path.size() > 1) {
            out.add(toArray(path));
        }
    }

    private static int[][] directions(int piece) {
        if (Math.abs(piece) == 2) {
            return new int[][]{{-1, -1}, {-1, 1}, {1, -1}, {1, 1}};
        }
        return piece > 0 ? new int[][]{{-1, -1}, {-1, 1}} : new int[][]{{1, -1}, {1, 1}};
    }

    private static boolean onBoard(int row, int column) {
        return row >= 0 && row < 8 && column >= 0 && column < 8;
    }

    private static int[] toArray(ArrayList<Integer> path) {
        int[] move = new int[path.size()];
        for (int i = 0; i < move.length; i++) {
            move[i] = path.get(i);
        }
        return move;
    }

    /** Whether the move jumps (its first step spans two rows). */
    public static boolean isCapture(int[] move) {
        return Math.abs(move[1] / 8 - move[0] / 8) == 2;
    }

    /** Plays the move on the board: the piece goes along its path, takes what it jumps and may be crowned. */
    public static void applyMove(int[] board, int[] move) {
        int piece = board[move[0]];
        board[move[0]] = 0;
        for (int i = 1; i < move.length; i++) {
            int from = move[i - 1];
            int to = move[i];
            if (Math.abs(to / 8 - from / 8) == 2) {
                board[(from + to) / 2] = 0;
            }
        }
        int last = move[move.length - 1];
        if (Math.abs(piece) == 1 && last / 8 == (piece > 0 ? 0 : 7)) {
            piece *= 2;
        }
        board[last] = piece;
    }
}

/*
 * Holds the full game state (board, side to move, castling rights, en passant square, clocks) plus
 * a Zobrist hash. generateMoves gets legal moves by taking pseudoMoves, playing each on a copy and
 * rejecting those that leave the mover's king attacked. play mutates in place and recomputes the
 * hash from scratch, so callers that need the original position call copy() first.
 */
package unnamed;

import java.util.Random;

/**
 * A chess position for ChessGame and its search. Squares run 0..63 from the top left (a8) to the
 * bottom right (h1), row by row; white sits at the bottom. Pieces are 1 pawn, 2 knight, 3 bishop,
 * 4 rook, 5 queen, 6 king, positive for white and negative for black. A move packs its from square
 * in bits 0-5, its target in bits 6-11, a promotion piece in bits 12-14 and a flag in bits 15-16
 * (1 en passant, 2 castling, 3 double pawn step).
 */
public final class ChessPosition {

    /**
     * Indexed by piece + 6, giving 0..12 with white pieces above 6 and black below, then by
     * square.
     */
    public static final long[][] ZOBRIST = new long[13][64];
    public static final long ZOBRIST_SIDE;
    /**
     * One key for each castling-rights value from 0 to 15.
     */
    public static final long[] ZOBRIST_CASTLE = new long[16];
    /**
     * One key per file; only the file of the en passant square is hashed.
     */
    public static final long[] ZOBRIST_EP = new long[8];
    /**
     * Square-index offsets. A move off the side of the board wraps onto another row, so users also
     * check the column distance.
     */
    public static final int[] KNIGHT = {-17, -15, -10, -6, 6, 10, 15, 17};
    public static final int[] KING = {-9, -8, -7, -1, 1, 7, 8, 9};
    public static final int[] BISHOP_DIRS = {-9, -7, 7, 9};
    public static final int[] ROOK_DIRS = {-8, -1, 1, 8};

    static {
        // A fixed seed makes the keys the same in every run, so equal positions always hash alike.
        Random r = new Random(0x5EED5EEDL);
        for (long[] row : ZOBRIST) for (int i = 0; i < 64; i++) row[i] = r.nextLong();
        ZOBRIST_SIDE = r.nextLong();
        for (int i = 0; i < 16; i++) ZOBRIST_CASTLE[i] = r.nextLong();
        for (int i = 0; i < 8; i++) ZOBRIST_EP[i] = r.nextLong();
    }

    public final int[] board = new int[64];
    /** 1 when white is to move, -1 for black. */
    public int side = 1;
    /** Castling rights: 1 white short, 2 white long, 4 black short, 8 black long. */
    public int castling = 15;
    /** The square a pawn may capture en passant, or -1. */
    public int epSquare = -1;
    /**
     * Reset by captures and pawn moves and otherwise incremented by play; the search scores 100 as
     * a draw.
     */
    public int halfMoveClock;
    public int ply;
    /**
     * Kept equal to computeHash() by initial and play.
     */
    public long hash;

    /**
     * Black's pieces fill rows 0 and 1 as negatives and white's fill rows 6 and 7. The back rank
     * order is rook, knight, bishop, queen, king, bishop, knight, rook.
     */
    public static ChessPosition initial() {
        ChessPosition p = new ChessPosition();
        int[] back = {4, 2, 3, 5, 6, 3, 2, 4};
        for (int c = 0; c < 8; c++) {
            p.board[c] = -back[c];
            p.board[8 + c] = -1;
            p.board[48 + c] = 1;
            p.board[56 + c] = back[c];
        }
        p.hash = p.computeHash();
        return p;
    }

    /**
     * For example, a white double step from 52 to 36 packs as 52 | 36 << 6 | 3 << 15 = 100660.
     */
    public static int move(int from, int to, int promotion, int flag) {
        return from | to << 6 | promotion << 12 | flag << 15;
    }

    public static int target(int move) {
        return (move >> 6) & 63;
    }

    public static int promotion(int move) {
        return (move >> 12) & 7;
    }

    public static int flag(int move) {
        return (move >> 15) & 3;
    }

    /**
     * The board array is copied element by element, so playing on the copy leaves this position
     * untouched.
     */
    public final ChessPosition copy() {
        ChessPosition p = new ChessPosition();
        System.arraycopy(board, 0, p.board, 0, 64);
        p.side = side;
        p.castling = castling;
        p.epSquare = epSquare;
        p.halfMoveClock = halfMoveClock;
        p.ply = ply;
        p.hash = hash;
        return p;
    }

    public final long computeHash() {
        long h = 0;
        for (int s = 0; s < 64; s++) if (board[s] != 0) h ^= ZOBRIST[board[s] + 6][s];
        if (side < 0) h ^= ZOBRIST_SIDE;
        h ^= ZOBRIST_CASTLE[castling];
        if (epSquare >= 0) h ^= ZOBRIST_EP[epSquare & 7];
        return h;
    }

    /**
     * Returns -1 when that color has no king on the board.
     */
    public final int kingSquare(int color) {
        for (int s = 0; s < 64; s++) if (board[s] == 6 * color) return s;
        return -1;
    }

    public final boolean inCheck() {
        int k = kingSquare(side);
        return k >= 0 && attacked(k, -side);
    }

    /** Whether a piece of {@code by} attacks square {@code s}. */
    public final boolean attacked(int s, int by) {
        int row = s >> 3, col = s & 7;
        // pawns: a white pawn attacks upwards, so it stands one row below
        int pr = row + (by > 0 ? 1 : -1);
        if (pr >= 0 && pr < 8) {
            if (col > 0 && board[pr * 8 + col - 1] == by) return true;
            if (col < 7 && board[pr * 8 + col + 1] == by) return true;
        }
        // The column-distance test rejects wrapped targets. From square 0, offset 6 lands on 6,
        // whose column is 6 away, so it is skipped.
        for (int d : KNIGHT) {
            int t = s + d;
            if (t >= 0 && t < 64 && Math.abs((t & 7) - col) <= 2 && board[t] == 2 * by) return true;
        }
        for (int d : KING) {
            int t = s + d;
            if (t >= 0 && t < 64 && Math.abs((t & 7) - col) <= 1 && board[t] == 6 * by) return true;
        }
        // slides also matches queens, so they are caught along both diagonals and lines.
        return slides(s, by, BISHOP_DIRS, 3) || slides(s, by, ROOK_DIRS, 4);
    }

    /**
     * Walks each ray until it leaves the board or meets the first piece. It reports an attack only
     * if that piece is the given slider or a queen of color by.
     */
    public final boolean slides(int s, int by, int[] dirs, int piece) {
        for (int d : dirs) {
            int t = s, c = s & 7;
            while (true) {
                int nt = t + d;
                // A column change greater than 1 means the step wrapped past the board edge.
                if (nt < 0 || nt >= 64 || Math.abs((nt & 7) - c) > 1) break;
                t = nt;
                c = t & 7;
                int q = board[t];
                if (q == 0) continue;
                if (q == piece * by || q == 5 * by) return true;
                break;
            }
        }
        return false;
    }

    /** Fills {@code out} with the legal moves of the side to move and returns how many there are. */
    public final int generateMoves(int[] out) {
        // Pseudo-legal moves go into a scratch buffer of 256 entries; only those that pass the
        // king test are copied into out.
        int[] pseudo = new int[256];
        int n = pseudoMoves(pseudo), count = 0;
        for (int i = 0; i < n; i++) {
            ChessPosition next = copy();
            next.play(pseudo[i]);
            // side is still the mover here, because play flipped side only on next.
            int k = next.kingSquare(side);
            if (k >= 0 && !next.attacked(k, -side)) out[count++] = pseudo[i];
        }
        return count;
    }

    public final int pseudoMoves(int[] out) {
        int n = 0;
        for (int s = 0; s < 64; s++) {
            // Multiplying by side makes the mover's pieces positive whichever color is to move.
            int p = board[s] * side;
            if (p <= 0) continue;
            int row = s >> 3, col = s & 7;
            switch (p) {
                case 1: {
                    // White pawns move towards row 0 (offset -8) and promote there; black moves
                    // the other way and promotes on row 7.
                    int dir = side > 0 ? -8 : 8;
                    int last = side > 0 ? 0 : 7, start = side > 0 ? 6 : 1;
                    int t = s + dir;
                    if (t >= 0 && t < 64 && board[t] == 0) {
                        n = addPawn(out, n, s, t, last);
                        // The double step needs both squares empty. Flag 3 makes play record the
                        // skipped square as epSquare.
                        if (row == start && board[t + dir] == 0) out[n++] = move(s, t + dir, 0, 3);
                    }
                    for (int dc = -1; dc <= 1; dc += 2) {
                        int c = col + dc;
                        if (c < 0 || c > 7 || t < 0 || t >= 64) continue;
                        int ct = t + dc;
                        // A capture needs an enemy piece on the diagonal; otherwise the move is
                        // allowed only onto the en passant square.
                        if (board[ct] * side < 0) n = addPawn(out, n, s, ct, last);
                        else if (ct == epSquare) out[n++] = move(s, ct, 0, 1);
                    }
                    break;
                }
                case 2:
                    for (int d : KNIGHT) {
                        int t = s + d;
                        if (t >= 0 && t < 64 && Math.abs((t & 7) - col) <= 2 && board[t] * side <= 0) out[n++] = move(s, t, 0, 0);
                    }
                    break;
                case 6:
                    for (int d : KING) {
                        int t = s + d;
                        if (t >= 0 && t < 64 && Math.abs((t & 7) - col) <= 1 && board[t] * side <= 0) out[n++] = move(s, t, 0, 0);
                    }
                    n = addCastles(out, n, s);
                    break;
                default:
                    // A queen gets both diagonal and straight rays.
                    if (p == 3 || p == 5) n = addSlides(out, n, s, BISHOP_DIRS);
                    if (p == 4 || p == 5) n = addSlides(out, n, s, ROOK_DIRS);
            }
        }
        return n;
    }

    /**
     * A move onto the last row yields four moves, promoting to queen, rook, bishop and knight in
     * that order.
     */
    public final int addPawn(int[] out, int n, int from, int to, int lastRow) {
        if (to >> 3 == lastRow) {
            for (int promo = 5; promo >= 2; promo--) out[n++] = move(from, to, promo, 0);
        } else {
            out[n++] = move(from, to, 0, 0);
        }
        return n;
    }

    /**
     * Each ray stops before the mover's own piece and includes the first enemy piece as a capture.
     */
    public final int addSlides(int[] out, int n, int s, int[] dirs) {
        for (int d : dirs) {
            int t = s, c = s & 7;
            while (true) {
                int nt = t + d;
                if (nt < 0 || nt >= 64 || Math.abs((nt & 7) - c) > 1) break;
                t = nt;
                c = t & 7;
                if (board[t] * side > 0) break;
                out[n++] = move(s, t, 0, 0);
                if (board[t] != 0) break;
            }
        }
        return n;
    }

    /**
     * The king must stand on its home square and not be in check. The squares between king and
     * rook must be empty, and the square the king passes over must not be attacked. The landing
     * square is tested later by generateMoves.
     */
    public final int addCastles(int[] out, int n, int s) {
        int home = side > 0 ? 60 : 4;
        if (s != home || attacked(s, -side)) return n;
        int shortRight = side > 0 ? 1 : 4, longRight = side > 0 ? 2 : 8;
        if ((castling & shortRight) != 0 && board[s + 1] == 0 && board[s + 2] == 0 && board[s + 3] == 4 * side
                && !attacked(s + 1, -side)) {
            out[n++] = move(s, s + 2, 0, 2);
        }
        if ((castling & longRight) != 0 && board[s - 1] == 0 && board[s - 2] == 0 && board[s - 3] == 0
                && board[s - 4] == 4 * side && !attacked(s - 1, -side)) {
            out[n++] = move(s, s - 2, 0, 2);
        }
        return n;
    }

    /** Plays a move (assumed legal) and passes the turn. */
    public final void play(int m) {
        int from = m & 63, to = target(m), promo = promotion(m), flag = flag(m);
        int piece = board[from];
        // En passant counts as a capture even though the target square is empty.
        boolean capture = board[to] != 0 || flag == 1;
        // A promoted piece takes the mover's sign.
        board[to] = promo != 0 ? promo * side : piece;
        board[from] = 0;
        // The captured pawn sits on the target's file and the mover's row: from 27 to 20 it
        // removes 28.
        if (flag == 1) board[(to & 7) | (from & 56)] = 0;
        if (flag == 2) {
            // Short castling moves the rook from from + 3 to from + 1; long castling moves it from
            // from - 4 to from - 1.
            int rookFrom = to > from ? from + 3 : from - 4, rookTo = to > from ? from + 1 : from - 1;
            board[rookTo] = board[rookFrom];
            board[rookFrom] = 0;
        }
        // The skipped square is the midpoint of the double step; for example, 52 to 36 gives 44.
        epSquare = flag == 3 ? (from + to) / 2 : -1;
        // A king move clears both of that color's rights (bits 1 and 2 for white, 4 and 8 for
        // black).
        if (Math.abs(piece) == 6) castling &= side > 0 ? ~3 : ~12;
        // Moving from or capturing on a corner clears that rook's right: 63 and 56 are white's
        // short and long corners, 7 and 0 black's.
        if (from == 63 || to == 63) castling &= ~1;
        if (from == 56 || to == 56) castling &= ~2;
        if (from == 7 || to == 7) castling &= ~4;
        if (from == 0 || to == 0) castling &= ~8;
        halfMoveClock = capture || Math.abs(piece) == 1 ? 0 : halfMoveClock + 1;
        ply++;
        side = -side;
        // The hash is rebuilt from the whole board rather than updated piece by piece.
        hash = computeHash();
    }
}

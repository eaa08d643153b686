/*
 * Plays checkers on a 64-cell int board where cell = row*8+col, so row = cell>>3 and col = cell&7.
 * legalMovesFor builds the move list: jump paths found by the recursive collectJumps, or else
 * single steps. playMove saves undo state, plays a path through apply and hands over through
 * advanceTurn, which either ends the game or starts the phone's search. makeMove grows a tapped
 * path in partial until it matches a whole legal move. applyMove does the same for a code received
 * online, and performSlide pops history to undo.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Checkers (English draughts) on the dark squares of an 8x8 board stored row-major. Side 1 (red)
 * starts at the bottom and moves up; side -1 (white) starts at the top. Men step diagonally
 * forward, kings both ways; a jump is a must, and a jump goes on while it can, unless a man is
 * crowned on the far row. A side with no move left loses; forty moves each with no capture make a
 * draw. A move is its path of cells, sent online as "a-b-c". Against the phone it plays white.
 */
public final class CheckersView extends BoardGameView implements FlippingBoardGame {

    public static final int RED = 0xFFC62828, WHITE = 0xFFF3EAD7;
    public static final int[] DIFFICULTY_STRINGS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    /**
     * Search depth per difficulty, picked by levelIndex in advanceTurn. Depth 1 also gets much
     * wider random noise in searchMove.
     */
    public static final int[] SEARCH_DEPTH = {1, 4, 7};
    /**
     * Counted in single moves by either side, so 80 is forty each. playMove resets it on any
     * capture or crowning.
     */
    public static final int QUIET_DRAW = 80;

    /** 1 red man, 2 red king, -1 white man, -2 white king, 0 empty. */
    public int[] board = new int[64];
    /**
     * Either 1 or -1, the sign of the pieces allowed to move.
     */
    public int currentPlayer = 1;
    public int quietMoves;
    /**
     * Kept in step with board and currentPlayer by resetGame, advanceTurn and performSlide. Input,
     * drawing and the phone's answer all read it, and the phone's answer is an index into it.
     */
    public ArrayList<int[]> legalMoves = new ArrayList<>();
    /** The path tapped so far for the move being made. */
    public final ArrayList<Integer> partial = new ArrayList<>();
    /**
     * The cells of the previous move's path, or null. It is highlighted and used to animate the
     * moving piece.
     */
    public int[] lastMove;
    /** Each move pushes {currentPlayer, quietMoves}, then the board, then the last move. */
    public final ArrayList history = new ArrayList();
    public final Random random = new Random();

    public CheckersView(GameActivity activity) {
        super(activity, "checkers", DIFFICULTY_STRINGS, 1);
    }

    @Override
    public final String getGameId() {
        return "CHECKERS";
    }

    // ---- rules ------------------------------------------------------------------------

    public static boolean onBoard(int row, int col) {
        return row >= 0 && row < 8 && col >= 0 && col < 8;
    }

    /** Every legal move of {@code player}: the jumps if there is any, else the steps. */
    public static ArrayList<int[]> legalMovesFor(int[] b, int player) {
        ArrayList<int[]> jumps = new ArrayList<>();
        ArrayList<int[]> steps = new ArrayList<>();
        for (int cell = 0; cell < 64; cell++) {
            int piece = b[cell];
            if (piece == 0 || Integer.signum(piece) != player) continue;
            // 13 cells are the start plus up to 12 landings. Each jump takes a different enemy
            // piece, and a side starts with 12.
            int[] path = new int[13];
            path[0] = cell;
            int[] work = b.clone();
            // Jumps are searched on a copy with the mover's own square emptied, so a king's path
            // may pass back over where it started.
            work[cell] = 0;
            collectJumps(work, piece, cell, path, 1, jumps);
            int row = cell >> 3, col = cell & 7;
            for (int dr = -1; dr <= 1; dr += 2) {
                // A man only moves toward -player: red (1) goes up with dr = -1, white goes down
                // with dr = +1. Kings try both rows.
                if (Math.abs(piece) == 1 && dr != -player) continue;
                for (int dc = -1; dc <= 1; dc += 2) {
                    int r = row + dr, c = col + dc;
                    if (onBoard(r, c) && b[r * 8 + c] == 0) steps.add(new int[]{cell, r * 8 + c});
                }
            }
        }
        // If any piece of the side can jump, only jumps are returned. This is what makes capturing
        // a must.
        return jumps.isEmpty() ? steps : jumps;
    }

    /** Follows every jump from {@code at}; the captured pieces are marked 9 so none is jumped twice. */
    private static void collectJumps(int[] b, int piece, int at, int[] path, int length, ArrayList<int[]> out) {
        int player = Integer.signum(piece);
        int row = at >> 3, col = at & 7;
        boolean extended = false;
        // a man crowned on the far row ends its move there
        boolean crowned = length > 1 && Math.abs(piece) == 1 && row == (player > 0 ? 0 : 7);
        if (!crowned) {
            for (int dr = -1; dr <= 1; dr += 2) {
                if (Math.abs(piece) == 1 && dr != -player) continue;
                for (int dc = -1; dc <= 1; dc += 2) {
                    int mr = row + dr, mc = col + dc, lr = row + 2 * dr, lc = col + 2 * dc;
                    if (!onBoard(lr, lc)) continue;
                    int middle = b[mr * 8 + mc];
                    // Skipped when the middle square is empty, already taken (9) or the side's own
                    // piece, or when the landing is occupied.
                    if (middle == 9 || middle == 0 || Integer.signum(middle) == player || b[lr * 8 + lc] != 0) continue;
                    // The middle is marked, the path extended from the landing, and the square
                    // restored afterwards, so sibling branches see the board as before.
                    b[mr * 8 + mc] = 9;
                    path[length] = lr * 8 + lc;
                    collectJumps(b, piece, lr * 8 + lc, path, length + 1, out);
                    b[mr * 8 + mc] = middle;
                    extended = true;
                }
            }
        }
        // Only paths that cannot go on are stored, so stopping partway through a capture run is
        // never legal. A piece with no jump (length 1) adds nothing.
        if (!extended && length > 1) {
            int[] move = new int[length];
            System.arraycopy(path, 0, move, 0, length);
            out.add(move);
        }
    }

    /** Plays {@code path} on {@code b}; returns how many pieces it took. */
    public static int apply(int[] b, int[] path) {
        int piece = b[path[0]];
        b[path[0]] = 0;
        int taken = 0;
        for (int i = 1; i < path.length; i++) {
            int from = path[i - 1], to = path[i];
            // A row change of 2 marks a jump, and the taken piece is at the midpoint. For example,
            // 42 to 24 clears (42+24)/2 = 33.
            if (Math.abs((to >> 3) - (from >> 3)) == 2) {
                b[(from + to) / 2] = 0;
                taken++;
            }
        }
        int end = path[path.length - 1];
        int row = end >> 3;
        // Crowning doubles the code, 1 to 2 or -1 to -2. Kings reaching a back row are unchanged.
        if (Math.abs(piece) == 1 && row == (piece > 0 ? 0 : 7)) piece *= 2;
        b[end] = piece;
        return taken;
    }

    public static int countPieces(int[] b, int player) {
        int n = 0;
        for (int p : b) if (p != 0 && Integer.signum(p) == player) n++;
        return n;
    }

    /**
     * The phone's choice: the index of its move in the legal list, from the deepest ChessSearch up
     * to {@code depth} that ended before the deadline.
     */
    public static int searchMove(int[] b, int player, int depth, Random random) {
        ArrayList<int[]> moves = legalMovesFor(b, player);
        // -1 means the side has no move.
        if (moves.isEmpty()) return -1;
        // One ChessSearch, and so one deadline AiWorker.MAX_MILLIS from now, covers every depth of
        // the deepening loop.
        ChessSearch search = new ChessSearch(SystemClock.uptimeMillis() + AiWorker.MAX_MILLIS);
        int best = 0;
        for (int d = 1; d <= depth; d++) {
            int found = 0, bestValue = Integer.MIN_VALUE;
            for (int i = 0; i < moves.size(); i++) {
                int[] next = b.clone();
                apply(next, moves.get(i));
                // The negamax score from the opponent's side is negated back. The random term
                // breaks ties: up to 59 on the easiest level, up to 3 otherwise.
                int value = -search.negamaxScore(next, -player, d - 1, -1000000, 1000000, 1) + random.nextInt(depth <= 1 ? 60 : 4);
                // A depth that runs out of time is dropped whole. The choice of the last finished
                // depth is kept, or index 0 if depth 1 did not finish.
                if (search.timeUp) return best;
                if (value > bestValue) {
                    bestValue = value;
                    found = i;
                }
            }
            best = found;
        }
        return best;
    }

    // ---- game ---------------------------------------------------------------------------

    @Override
    public final void resetGame() {
        finishTurn();
        board = new int[64];
        for (int cell = 0; cell < 64; cell++) {
            int row = cell >> 3, col = cell & 7;
            // Only dark squares, where row+col is odd, get pieces: white on rows 0-2 and red on
            // rows 5-7, 12 each.
            if ((row + col) % 2 == 0) continue;
            if (row < 3) board[cell] = -1;
            else if (row > 4) board[cell] = 1;
        }
        currentPlayer = 1;
        quietMoves = 0;
        lastMove = null;
        partial.clear();
        history.clear();
        legalMoves = legalMovesFor(board, currentPlayer);
    }

    public final void playMove(int[] path) {
        // Pushed before the board changes; performSlide pops these three in reverse.
        history.add(new int[]{currentPlayer, quietMoves});
        history.add(board.clone());
        history.add(lastMove);
        int before = Math.abs(board[path[0]]);
        int taken = apply(board, path);
        // Crowning shows as the absolute code going from 1 to 2.
        boolean crowned = Math.abs(board[path[path.length - 1]]) != before;
        // For example, a plain step after 10 quiet moves makes 11, while a capture or a crowning
        // makes 0.
        quietMoves = taken > 0 || crowned ? 0 : quietMoves + 1;
        lastMove = path;
        partial.clear();
        if (vsPhone) moveInProgress = true;
        playSound(taken > 0 ? SoundEffect.WOOD_CAPTURE : SoundEffect.WOOD_MOVE);
        if (taken > 0) {
            int end = path[path.length - 1];
            // The burst takes the captured side's colour, which is white when red moves. Ten
            // particles are used per piece taken.
            effects.burst(columnToX(end & 7) + cellSize / 2f, rowToY(end >> 3) + cellSize / 2f, 160f,
                    currentPlayer > 0 ? WHITE : RED, 10 * taken);
        }
        animStartMillis = SystemClock.uptimeMillis();
        // 0.18 s per leg of the path, so a double jump across three cells takes 0.36 s.
        animDurationSeconds = 0.18f * (path.length - 1);
        advanceTurn(-currentPlayer);
        invalidate();
    }

    /** Hands the move to {@code player}; a side without a move has lost. */
    public final void advanceTurn(int player) {
        currentPlayer = player;
        legalMoves = legalMovesFor(board, player);
        int red = countPieces(board, 1), white = countPieces(board, -1);
        String detail = formatString(new Object[]{red, white}, R.string.g_checkers_result);
        if (legalMoves.isEmpty() || quietMoves >= QUIET_DRAW) {
            // A side with no move loses even at the quiet limit. Only reaching the limit with
            // moves left is a draw (0).
            int winner = quietMoves >= QUIET_DRAW && !legalMoves.isEmpty() ? 0 : -player;
            if (online) {
                // Online, the result is 0 for a draw, 1 for red (side 1) and 2 for white.
                endGame(winner == 0 ? 0 : winner > 0 ? 1 : 2, detail);
            } else if (winner == 0) {
                finishMove(formatString(new Object[0], R.string.game_draw), formatString(new Object[0], R.string.g_checkers_quiet), 0, 0, SoundEffect.DRAW);
            } else if (vsPhone) {
                boolean won = winner > 0;
                // Against the phone the human is red, so a red win is the player's. The red count
                // is passed on only then.
                finishMove(formatString(new Object[0], won ? R.string.game_you_win : R.string.game_phone_wins), detail,
                        won ? 1 : -1, won ? red : 0, won ? SoundEffect.WIN : SoundEffect.LOSE);
            } else {
                finishMove(formatString(new Object[0], winner > 0 ? R.string.g_checkers_red_wins : R.string.g_checkers_white_wins),
                        detail, 0, 0, SoundEffect.WIN);
            }
            return;
        }
        if (vsPhone && player < 0) {
            // The search gets a copy of the board and a seed drawn now, so later changes to board
            // or random do not reach it.
            final int[] snapshot = board.clone();
            final int depth = SEARCH_DEPTH[levelIndex];
            final long seed = random.nextLong();
            startAiThinking(() -> searchMove(snapshot, -1, depth, new Random(seed)), move -> {
                // The answer is played only while white is still to move, the game is not over and
                // the index fits the current list. A result arriving after the turn changed or the
                // game ended is dropped.
                if (move < legalMoves.size() && currentPlayer < 0 && !gameOver) playMove(legalMoves.get(move));
            });
        }
    }

    @Override
    public final void performSlide() {
        // Pops lastMove, then board, then the info pair, the reverse of playMove's push order.
        do {
            lastMove = (int[]) LayoutFactory.popLast(1, history);
            board = (int[]) LayoutFactory.popLast(1, history);
            int[] info = (int[]) LayoutFactory.popLast(1, history);
            currentPlayer = info[0];
            quietMoves = info[1];
        } while (vsPhone && currentPlayer < 0 && !history.isEmpty());
        partial.clear();
        animStartMillis = 0;
        legalMoves = legalMovesFor(board, currentPlayer);
        // If history ran out on white's turn, the phone is asked to move again.
        if (vsPhone && currentPlayer < 0) advanceTurn(currentPlayer);
    }

    @Override
    public final boolean canUndoMove() {
        // Against the phone, at least six entries (a red move and the reply) are needed, so an
        // undo can land on a red turn.
        return !history.isEmpty() && (!vsPhone || history.size() >= 6);
    }

    @Override
    public final boolean isWhiteTurn() {
        // side 1 moves first, as the first side online
        return currentPlayer > 0;
    }

    @Override
    public final int getPieceColor(int side) {
        return side == 1 ? RED : WHITE;
    }

    @Override
    public final String getPrimaryStatus() {
        if (aiThinking) return formatString(new Object[0], R.string.game_phone_thinking);
        if (vsPhone) return formatString(new Object[0], R.string.g_checkers_your_turn);
        return formatString(new Object[0], currentPlayer > 0 ? R.string.g_checkers_red_turn : R.string.g_checkers_white_turn);
    }

    @Override
    public final String getSecondaryStatus() {
        // the list holds jumps only when there is one
        if (!legalMoves.isEmpty() && Math.abs((legalMoves.get(0)[1] >> 3) - (legalMoves.get(0)[0] >> 3)) == 2) {
            return formatString(new Object[0], R.string.g_checkers_must_jump);
        }
        return formatString(new Object[0], R.string.g_checkers_hint);
    }

    // ---- input --------------------------------------------------------------------------

    @Override
    public final void makeMove(int row, int col) {
        // Online, the base class decides. Offline, input stops when the game is over, and against
        // the phone it is taken only on red's turn.
        boolean canMove = online ? isLocalInteractive() : !gameOver && (!vsPhone || currentPlayer > 0);
        if (!canMove) return;
        int cell = row * 8 + col;
        // the moving piece still stands on its first square, which a king's path may cross again:
        // a tap there that goes on along a path is a step, else it picks the piece up anew
        boolean onPath = false;
        for (int[] move : legalMoves) {
            // The tap is on the path when, after at least one chosen landing, some legal move
            // beginning with partial has this cell next.
            if (partial.size() > 1 && move.length > partial.size() && move[partial.size()] == cell && startsWith(move, partial)) onPath = true;
        }
        if (board[cell] != 0 && Integer.signum(board[cell]) == currentPlayer && !onPath) {
            // picks up a piece that has a move
            for (int[] move : legalMoves) {
                if (move[0] == cell) {
                    partial.clear();
                    partial.add(cell);
                    playSound(SoundEffect.TAP, 0.5f);
                    return;
                }
            }
            // A tap on an own piece with no move does nothing and keeps the current selection.
            return;
        }
        if (partial.isEmpty()) return;
        int length = partial.size();
        for (int[] move : legalMoves) {
            if (move.length <= length || move[length] != cell || !startsWith(move, partial)) continue;
            // For example, with partial [42] and the move [42,24,6], tapping 24 makes [42,24], and
            // tapping 6 then plays the whole move and, online, sends "42-24-6".
            if (move.length == length + 1) {
                playMove(move);
                if (online) Notifier.send(encode(move));
            } else {
                partial.add(cell);
                playSound(SoundEffect.TAP, 0.5f);
            }
            // A tap that continues no legal move leaves the selection as it was.
            return;
        }
    }

    /**
     * Callers check that move is longer than the prefix before calling.
     */
    private static boolean startsWith(int[] move, ArrayList<Integer> prefix) {
        for (int i = 0; i < prefix.size(); i++) if (move[i] != prefix.get(i)) return false;
        return true;
    }

    /**
     * Joins the cell numbers with "-", for example [42, 24, 6] to "42-24-6".
     */
    public static String encode(int[] move) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < move.length; i++) text.append(i > 0 ? "-" : "").append(move[i]);
        return text.toString();
    }

    @Override
    public final boolean applyMove(String code) {
        String text = code.trim();
        // A received code is played only if it equals the encoding of a current legal move;
        // anything else returns false.
        for (int[] move : legalMoves) {
            if (encode(move).equals(text)) {
                playMove(move);
                return true;
            }
        }
        return false;
    }

    // ---- drawing ------------------------------------------------------------------------

    @Override
    public final void drawBoard(Canvas canvas) {
        float cell = cellSize;
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                // Squares with an even row+col are light; the pieces stand on the dark ones.
                fillPaint.setColor((r + c) % 2 == 0 ? 0xFFEBD3A8 : 0xFF8D5A34);
                canvas.drawRect(columnToX(c), rowToY(r), columnToX(c) + cell, rowToY(r) + cell, fillPaint);
            }
        }
        if (lastMove != null) {
            fillPaint.setColor(0x55FFEB3B);
            for (int at : lastMove) canvas.drawRect(columnToX(at & 7), rowToY(at >> 3), columnToX(at & 7) + cell, rowToY(at >> 3) + cell, fillPaint);
        }
        ShapeDrawer.drawFrame(canvas, boardRect, dp(2f));
        float progress = getAnimationProgress();
        // Only the piece on the last move's end square is animated, and only while progress is
        // below 1.
        int moving = lastMove != null && progress < 1f ? lastMove[lastMove.length - 1] : -1;
        for (int at = 0; at < 64; at++) {
            int p = board[at];
            if (p == 0) continue;
            float x = columnToX(at & 7) + cell / 2f, y = rowToY(at >> 3) + cell / 2f;
            if (at == moving) {
                // slides along its path
                float t = progress * (lastMove.length - 1);
                // For example, a three-cell path at progress 0.75 gives t = 1.5, so step 1 and f =
                // 0.5, halfway along the second leg. The cap keeps step+1 inside the path.
                int step = Math.min(lastMove.length - 2, (int) t);
                float f = t - step;
                int from = lastMove[step], to = lastMove[step + 1];
                x = columnToX(from & 7) + (columnToX(to & 7) - columnToX(from & 7)) * f + cell / 2f;
                y = rowToY(from >> 3) + (rowToY(to >> 3) - rowToY(from >> 3)) * f + cell / 2f;
            }
            int color = p > 0 ? RED : WHITE;
            ShapeDrawer.drawDisc(canvas, x, y, cell * 0.4f, color, true);
            if (Math.abs(p) == 2) {
                drawCenteredText(canvas, "\u265B", x, y, cell * 0.42f, p > 0 ? 0xFFFFD54F : 0xFF8D6E63);
            }
        }
        // Same input rule as makeMove: hints are drawn only when a tap would be taken.
        boolean mine = online ? isLocalInteractive() : !gameOver && (!vsPhone || currentPlayer > 0);
        if (!mine || aiThinking) return;
        if (partial.isEmpty()) {
            // the pieces that can move
            strokePaint.setStrokeWidth(dp(2f));
            strokePaint.setColor(0xAAFFFFFF);
            for (int[] move : legalMoves) {
                canvas.drawCircle(columnToX(move[0] & 7) + cell / 2f, rowToY(move[0] >> 3) + cell / 2f, cell * 0.44f, strokePaint);
            }
            return;
        }
        // With a piece picked, the last chosen cell glows and a dot marks each next landing
        // allowed by a legal move that starts with partial.
        int at = partial.get(partial.size() - 1);
        ShapeDrawer.drawGlow(columnToX(at & 7) + cell / 2f, rowToY(at >> 3) + cell / 2f, cell * 0.6f, 0.8f, 0xFFFFEB3B, canvas);
        fillPaint.setColor(0x99FFFFFF);
        for (int[] move : legalMoves) {
            if (move.length > partial.size() && startsWith(move, partial)) {
                int next = move[partial.size()];
                canvas.drawCircle(columnToX(next & 7) + cell / 2f, rowToY(next >> 3) + cell / 2f, cell * 0.16f, fillPaint);
            }
        }
    }

    @Override
    public final boolean drawExtra(Canvas canvas, float cx, float top, float wide) {
        // Piece counts for both sides, red on the left and white on the right. An accent bar marks
        // the side to move while the game runs.
        float offset = Math.min(wide / 4f, dp(56f));
        int[] players = {1, -1};
        for (int i = 0; i < 2; i++) {
            float px = cx + (i == 0 ? -offset : offset);
            ShapeDrawer.drawDisc(px - dp(16f), top - dp(2f), dp(11f), dp(2.5f), players[i] > 0 ? RED : WHITE, canvas);
            drawText(canvas, String.valueOf(countPieces(board, players[i])), px + dp(10f), top, dp(18f), resolveColor(R.color.tg_text_primary));
            if (currentPlayer == players[i] && !gameOver) {
                fillPaint.setColor(resolveColor(R.color.tg_accent));
                canvas.drawRoundRect(px - dp(28f), top + dp(14f), px + dp(24f), top + dp(17f), dp(1.5f), dp(1.5f), fillPaint);
            }
        }
        return true;
    }
}

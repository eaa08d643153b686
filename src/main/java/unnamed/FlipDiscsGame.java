/*
 * Eight-by-eight disc-flipping board game whose cells hold 1 for dark, -1 for light and 0 for
 * empty, indexed row*8+col. placeDisc both tests and plays a capture, legalMovesFor lists cells
 * where it would capture, and advanceTurn uses those lists to hand over the turn, force a pass, or
 * score the end when neither side can move. playMove pushes the prior turn state and board onto
 * history, applies the capture, sizes the flip animation and then advances, while performSlide
 * pops those pairs to undo. drawBoard compares board with previousBoard to animate the new disc
 * and each flipped one. Against the phone, light's turns go to a background search whose answer
 * returns through a callback.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class FlipDiscsGame extends BoardGameView {
    private static final int BLACK = -14013389;
    private static final int WHITE = -790038;
    private static final int BOARD = -13730473;

    public static final int[][] DIRECTIONS = {
        {-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}
    };

    public static final int[] POSITION_WEIGHTS = {
        100, -24, 12, 6, 6, 12, -24, 100,
        -24, -45, -3, -3, -3, -3, -45, -24,
        12, -3, 2, 1, 1, 2, -3, 12,
        6, -3, 1, 0, 0, 1, -3, 6,
        6, -3, 1, 0, 0, 1, -3, 6,
        12, -3, 2, 1, 1, 2, -3, 12,
        -24, -45, -3, -3, -3, -3, -45, -24,
        100, -24, 12, 6, 6, 12, -24, 100
    };

    public static final int[] DIFFICULTY_STRINGS = {
        R.string.game_easy, R.string.game_medium, R.string.game_hard
    };

    // Board cells: 1 = dark, -1 = light, 0 = empty
    public int[] board = new int[64];

    /**
     * Side to move, 1 for dark or -1 for light; dark moves first after a reset.
     */
    public int currentPlayer;
    /**
     * Cell of the latest move, -1 when none. It marks that disc once animation ends and is
     * restored by undo.
     */
    public int lastMove = -1;
    /**
     * Player who was just forced to pass, or 0. Every played move clears it back to 0.
     */
    public int lastPass;
    public final Random random = new Random();
    /**
     * Holds two entries per move, pushed in this order: an int[] of {currentPlayer, lastMove,
     * lastPass}, then a copy of the board. Undo pops them in reverse order.
     */
    public final ArrayList history = new ArrayList();

    /**
     * Total animation length in seconds; drawBoard multiplies progress by it to get the elapsed
     * time.
     */
    public float flipDuration;

    /**
     * Board before the latest move. Null means nothing to animate, so reset and undo clear it.
     */
    public int[] previousBoard;
    /**
     * Cell whose disc drops in during the animation; unlike lastMove, reset and undo leave it
     * alone.
     */
    public int lastMoveCell = -1;

    /**
     * Integer cells open to currentPlayer, kept in ascending order; it is emptied when the game
     * ends.
     */
    public ArrayList legalMoves = new ArrayList();

    public FlipDiscsGame(GameActivity activity) {
        super(activity, "flipdiscs", DIFFICULTY_STRINGS, 1);
    }

    @Override
    public final String getGameId() {
        return "FLIP_DISCS";
    }

    public static int countDiscs(int[] board, int player) {
        int count = 0;
        for (int piece : board) {
            if (piece == player) count++;
        }
        return count;
    }
    /**
     * Tries each empty cell with apply off, so the board is only read; a cell is listed when it
     * would capture at least one disc.
     */
    public static ArrayList legalMovesFor(int[] board, int player) {
        ArrayList moves = new ArrayList();
        for (int cell = 0; cell < 64; cell++) {
            if (board[cell] != 0) continue;
            if (placeDisc(board, cell, player, false) > 0) {
                moves.add(Integer.valueOf(cell));
            }
        }
        return moves;
    }

    // Counts the discs captured by playing at cell; flips them and places the disc when apply is set.
    public static int placeDisc(int[] board, int cell, int player, boolean apply) {
        if (board[cell] != 0) return 0;
        int row = cell >> 3;
        int col = cell & 7;
        int flipped = 0;
        for (int d = 0; d < 8; d++) {
            int dr = DIRECTIONS[d][0];
            int dc = DIRECTIONS[d][1];
            int r = row + dr;
            int c = col + dc;
            int run = 0;
            // Walks past a run of opponent discs in this direction; the run stops at the edge, at
            // an empty cell or at an own disc.
            while (r >= 0 && r < 8 && c >= 0 && c < 8
                    && board[r * 8 + c] == -player) {
                r += dr;
                c += dc;
                run++;
            }
            // The run only counts if it ends on the mover's own disc inside the board. For
            // example, from the start position dark at cell 19 (row 2, col 3) looking down passes
            // light 27 and stops on dark 35, which captures 1.
            if (run > 0 && r >= 0 && r < 8 && c >= 0 && c < 8
                    && board[r * 8 + c] == player) {
                flipped += run;
                if (apply) {
                    for (int i = 1; i <= run; i++) {
                        int index = (row + dr * i) * 8 + col + dc * i;
                        board[index] = player;
                    }
                }
            }
        }
        // A cell that captures nothing is left empty, so an applied call on an illegal cell
        // changes nothing.
        if (apply && flipped > 0) {
            board[cell] = player;
        }
        return flipped;
    }
    /**
     * Hands the turn to player. If that side has no move but the other does, the turn returns to
     * the other side as a pass. If neither side can move, the game is scored. Vs the phone, it
     * starts the search whenever light ends up to move.
     */
    public final void advanceTurn(int player) {
        currentPlayer = player;
        legalMoves = legalMovesFor(board, currentPlayer);
        if (legalMoves.isEmpty()) {
            ArrayList opposingMoves = legalMovesFor(board, -currentPlayer);
            if (opposingMoves.isEmpty()) {
                legalMoves = new ArrayList();
                int dark = countDiscs(board, 1);
                int light = countDiscs(board, -1);
                if (dark != light) {
                    // The bursts appear only for a decisive result, in the winner's disc color.
                    int color = dark > light ? BLACK : WHITE;
                    Particles.burst(boardRect.centerX(), boardRect.centerY(), 300.0F, color, 30);
                    Particles.burst(boardRect.centerX(), boardRect.centerY(), 260.0F, -14006, 30);
                }
                String score = formatString(new Object[] { Integer.valueOf(dark), Integer.valueOf(light) }, R.string.g_flipdiscs_result);
                if (online) {
                    // Online outcome codes: 1 when dark has more discs, 2 when light has more, 0
                    // on a tie; e.g. 40 to 24 gives 1.
                    int outcome = dark <= light ? (dark < light ? 2 : 0) : 1;
                    endGame(outcome, score);
                    return;
                }
                if (dark == light) {
                    finishMove(formatString(new Object[0], R.string.game_draw), score, 0, 0, SoundEffect.DRAW);
                    return;
                }
                if (vsPhone) {
                    // Dark is the human side vs the phone. The win margin is reported only when
                    // the human wins.
                    boolean youWin = dark > light;
                    finishMove(formatString(new Object[0], youWin ? R.string.game_you_win : R.string.game_phone_wins),
                            score, youWin ? 1 : -1,
                            youWin ? dark - light : 0,
                            youWin ? SoundEffect.WIN : SoundEffect.LOSE);
                    return;
                }
                finishMove(formatString(new Object[0], dark > light ? R.string.g_flipdiscs_dark_wins : R.string.g_flipdiscs_light_wins),
                        score, 0, 0, SoundEffect.WIN);
                return;
            }
            // Records the side that could not move, and the turn flips back to the opponent, whose
            // list was already computed.
            lastPass = currentPlayer;
            currentPlayer = -lastPass;
            legalMoves = opposingMoves;
        }
        if (vsPhone && currentPlayer < 0) {
            // The search gets a board copy, so it cannot disturb the live board while the player
            // watches.
            startAiThinking(new FlipDiscsSearch(board.clone(), levelIndex, random.nextLong(), (byte) 1),
                    new PlayerCallback(this, (byte) 21));
        }
    }

    @Override
    public final void resetGame() {
        finishTurn();
        board = new int[64];
        // Starting cross: light on 27 and 36, dark on 28 and 35, the four centre cells.
        board[27] = -1;
        board[36] = -1;
        board[28] = 1;
        board[35] = 1;
        currentPlayer = 1;
        lastMove = -1;
        lastPass = 0;
        history.clear();
        legalMoves = legalMovesFor(board, currentPlayer);
        animStartMillis = 0;
        previousBoard = null;
    }

    @Override
    public final void performSlide() {
        int[] info;
        // Undoes one move per pass, board first and then state, mirroring the push order in
        // playMove. Vs the phone it keeps going past the phone's turns, so a human move plus the
        // phone's reply (four entries) unwinds back to the human's turn.
        do {
            board = (int[])LayoutFactory.popLast(1, history);
            info = (int[])LayoutFactory.popLast(1, history);
            currentPlayer = info[0];
            lastMove = info[1];
            lastPass = info[2];
        } while (vsPhone && currentPlayer < 0 && !history.isEmpty());
        animStartMillis = 0;
        previousBoard = null;
        legalMoves = legalMovesFor(board, currentPlayer);
        // If history ran out on a phone turn, the search is restarted rather than leaving light
        // stuck.
        if (vsPhone && currentPlayer < 0) {
            advanceTurn(currentPlayer);
        }
    }

    @Override
    public final boolean canUndoMove() {
        if (history.isEmpty()) return false;
        return !vsPhone || history.size() >= 2;
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        float cell = cellSize;
        RectF bounds = boardRect;
        fillPaint.setColor(BOARD);
        canvas.drawRect(bounds, fillPaint);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float radius = bounds.width() * 0.75f;
        ShapeDrawer.drawGlow(cx, cy, radius, 0.7f, -11557256, canvas);

        float lineWidth = Math.max(1.0f, dp(1.2f));
        strokePaint.setStrokeWidth(lineWidth);
        for (int line = 1; line < 8; line++) {
            strokePaint.setColor(-14721472);
            canvas.drawLine(columnToX(line), bounds.top, columnToX(line), bounds.bottom, strokePaint);
            canvas.drawLine(bounds.left, rowToY(line), bounds.right, rowToY(line), strokePaint);
            strokePaint.setColor(587202559);
            canvas.drawLine(columnToX(line) + dp(1.2f), bounds.top, columnToX(line) + dp(1.2f), bounds.bottom, strokePaint);
            canvas.drawLine(bounds.left, rowToY(line) + dp(1.2f), bounds.right, rowToY(line) + dp(1.2f), strokePaint);
        }
        fillPaint.setColor(-14721472);
        // Star points sit at the four grid intersections (2,2), (2,6), (6,2) and (6,6).
        int[] dotPositions = {2, 6};
        for (int i = 0; i < 2; i++) {
            int pi = dotPositions[i];
            int[] dotPositions2 = {2, 6};
            for (int j = 0; j < 2; j++) {
                int pj = dotPositions2[j];
                canvas.drawCircle(columnToX(pi), rowToY(pj), cell * 0.06f, fillPaint);
            }
        }
        ShapeDrawer.drawFrame(canvas, bounds, dp(2.0f));

        float progress = getAnimationProgress();
        boolean animating = progress < 1 && previousBoard != null;
        // Elapsed seconds into the move animation, compared against the same step sizes playMove
        // used to size it.
        float scale = progress * flipDuration;
        for (int cellIndex = 0; cellIndex < 64; cellIndex++) {
            int piece = board[cellIndex];
            if (piece == 0) continue;
            int col = cellIndex & 7;
            int row = cellIndex >> 3;
            float px = columnToX(col) + cell / 2;
            float piecePy = rowToY(row) + cell / 2 - cell * 0.03f;
            float size = cell * 0.4f;
            if (animating && cellIndex == lastMoveCell) {
                // The new disc drops in over the first 0.22s, growing from 40% to full size while
                // its lift shrinks from a quarter cell to zero.
                float local = ColorUtils.clamp01(scale / 0.22f);
                float dropScale = 0.4f + ColorUtils.easeGrow(local) * 0.6f;
                float lift = (1 - ColorUtils.easeDrop(local)) * cell * 0.25f;
                drawPiece(px, piecePy - lift, size * dropScale, 1, piece, canvas);
            } else if (animating) {
                int old = previousBoard[cellIndex];
                if (old == 0 || old == piece) {
                    drawPiece(px, piecePy, size, 1, piece, canvas);
                } else {
                    int dx = Math.abs((lastMoveCell >> 3) - row);
                    int dy = Math.abs((lastMoveCell & 7) - col);
                    // Each flip starts 0.12s plus 0.07s per ring of distance from the played cell,
                    // and then turns over 0.3s. For a disc two rings out, it begins at 0.26s and
                    // reaches its midpoint at 0.41s.
                    float delay = 0.12f + Math.max(dx, dy) * 0.07f;
                    float local = ColorUtils.clamp01((scale - delay) / 0.3f);
                    double angle = local * 3.141592653589793;
                    // The horizontal scale goes 1 to 0 to 1 over the half turn; the disc shows its
                    // old color until halfway, and never shrinks below 0.06 so a sliver stays
                    // visible.
                    float scaleX = Math.abs((float)Math.cos(angle));
                    float lift = FileNames.scaledOffset((float)Math.sin(angle), cell, 0.12f, piecePy);
                    int showing = local < 0.5f ? previousBoard[cellIndex] : piece;
                    drawPiece(px, lift, size, Math.max(0.06f, scaleX), showing, canvas);
                }
            } else {
                drawPiece(px, piecePy, size, 1, piece, canvas);
            }
            // The last-move marker waits until no animation is running.
            if (cellIndex == lastMove && !animating) {
                ShapeDrawer.drawGlow(px, piecePy, cell * 0.16f, 0.9f, -42417, canvas);
                fillPaint.setColor(-1750963);
                canvas.drawCircle(px, piecePy, cell * 0.06f, fillPaint);
            }
        }
        // Hints show only when the local player may act: online when this device is interactive,
        // vs the phone on dark's turn, and always in local two-player. makeMove applies the same
        // rule.
        boolean canShowMoves = online ? isLocalInteractive() : (!vsPhone || currentPlayer > 0);
        if (canShowMoves && !aiThinking && !animating) {
            int dotColor = currentPlayer > 0 ? 1426063360 : 2013265919;
            ArrayList legal = legalMoves;
            int size = legal.size();
            for (int i = 0; i < size; i++) {
                Object move = legal.get(i);
                int dc = (Integer)move;
                int col = dc & 7;
                int row = dc >> 3;
                float px = columnToX(col) + cell / 2;
                float py = rowToY(row) + cell / 2;
                fillPaint.setColor(dotColor);
                canvas.drawCircle(px, py, cell * 0.17f, fillPaint);
                strokePaint.setColor(currentPlayer > 0 ? 1711276032 : -1711276033);
                strokePaint.setStrokeWidth(dp(1.2f));
                canvas.drawCircle(px, py, cell * 0.3f, strokePaint);
            }
        }
    }

    /**
     * A flip below 1 squashes the disc horizontally about its centre. Save and restore keep that
     * scale from leaking into later drawing.
     */
    public final void drawPiece(float px, float py, float size, float flip, int piece, Canvas canvas) {
        if (flip < 1) {
            canvas.save();
            canvas.scale(flip, 1, px, py);
        }
        int color = piece > 0 ? BLACK : WHITE;
        float stroke = cellSize * 0.06f;
        ShapeDrawer.drawDisc(px, py, size, stroke, color, canvas);
        if (flip < 1) {
            canvas.restore();
        }
    }

    @Override
    public final boolean drawExtra(Canvas canvas, float cx, float top, float wide) {
        float dotRadius = dp(11.0f);
        float labelOffset = dp(16.0f);
        // Dark's count sits left and light's right of cx, each a quarter of the width away but
        // never more than 56dp.
        float offset = java.lang.Math.min(wide / 4.0f, dp(56.0f));

        int[] players = {1, -1};
        for (int i = 0; i < 2; i++) {
            int player = players[i];
            float px = cx + (i == 0 ? -offset : offset);
            int color = player > 0 ? BLACK : WHITE;
            float stroke = dp(2.5f);
            ShapeDrawer.drawDisc(px - labelOffset, top - dp(2.0f), dotRadius, stroke, color, canvas);
            String count = String.valueOf(countDiscs(board, player));
            drawText(canvas, count, px + dp(10.0f), top, dp(18.0f), resolveColor(R.color.tg_text_primary));
            // An accent bar under a side's count shows it is that side's move while the game is
            // running.
            if (currentPlayer == player && !gameOver) {
                int accent = resolveColor(R.color.tg_accent);
                fillPaint.setColor(accent);
                float left = px - dp(28.0f);
                float barTop = top + dp(14.0f);
                float right = px + dp(24.0f);
                float barBottom = top + dp(17.0f);
                float barW = dp(1.5f);
                float barH = dp(1.5f);
                canvas.drawRoundRect(left, barTop, right, barBottom, barW, barH, fillPaint);
            }
        }
        return true;
    }

    @Override
    public final boolean isWhiteTurn() {
        return currentPlayer > 0;
    }

    @Override
    public final String getPrimaryStatus() {
        if (aiThinking) return formatString(new Object[0], R.string.game_phone_thinking);
        if (vsPhone) return formatString(new Object[0], R.string.g_flipdiscs_your_turn);
        int label = currentPlayer > 0 ? R.string.g_flipdiscs_dark_turn : R.string.g_flipdiscs_light_turn;
        return formatString(new Object[0], label);
    }

    @Override
    public final String getSecondaryStatus() {
        // Pass messages take priority over the hint until the next move clears lastPass. Vs the
        // phone, a positive lastPass means the human passed.
        if (lastPass != 0) {
            if (vsPhone) {
                int label = lastPass > 0 ? R.string.g_flipdiscs_you_pass : R.string.g_flipdiscs_phone_pass;
                return formatString(new Object[0], label);
            }
            int label = lastPass > 0 ? R.string.g_flipdiscs_dark_pass : R.string.g_flipdiscs_light_pass;
            return formatString(new Object[0], label);
        }
        return formatString(new Object[0], R.string.g_flipdiscs_hint);
    }

    @Override
    public final void makeMove(int row, int col) {
        int cell = row * 8 + col;
        boolean canMove = online ? isLocalInteractive() : (!vsPhone || currentPlayer > 0);
        // Taps are ignored when it is not this player's turn or the cell is not in legalMoves.
        if (!canMove || !legalMoves.contains(Integer.valueOf(cell))) return;
        playMove(cell);
        String moveText = String.valueOf(cell);
        // Online, the move is played locally first and then sent as its bare cell index, which
        // applyMove parses on the other side.
        if (online) {
            Notifier.send(moveText);
        }
    }

    @Override
    public final boolean applyMove(String moveText) {
        int cell;
        try {
            // Non-numeric or illegal text returns false before any state changes.
            cell = Integer.parseInt(moveText.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (!legalMoves.contains(Integer.valueOf(cell))) {
            return false;
        }
        playMove(cell);
        return true;
    }

    @Override
    public final int getPieceColor(int player) {
        return player == 1 ? BLACK : WHITE;
    }

    public final void playMove(int cell) {
        // State and board are saved before placeDisc, so undo restores the position as it was
        // before this move.
        int[] turnState = {currentPlayer, lastMove, lastPass};
        history.add(turnState);
        history.add(board.clone());
        previousBoard = board.clone();
        lastMoveCell = cell;
        placeDisc(board, cell, currentPlayer, true);
        int maxDistance = 0;
        // Finds the farthest flipped disc by king-move distance. The new disc was empty before, so
        // it is skipped.
        for (int i = 0; i < 64; i++) {
            int before = previousBoard[i];
            if (before == 0 || before == board[i]) continue;
            int dx = Math.abs((cell >> 3) - (i >> 3));
            int dy = Math.abs((cell & 7) - (i & 7));
            maxDistance = Math.max(maxDistance, Math.max(dx, dy));
        }
        // Uses the same 0.07s step, 0.12s start delay and 0.3s flip length that drawBoard applies
        // per disc.
        flipDuration = GridMath.stagger(maxDistance, 0.07f, 0.12f, 0.3f);
        animStartMillis = SystemClock.uptimeMillis();
        float flipTime = flipDuration;
        animDurationSeconds = flipTime;
        invalidate();
        lastMove = cell;
        lastPass = 0;
        if (vsPhone) {
            moveInProgress = true;
        }
        playSound(SoundEffect.CHIP_FLIP);
        // Advancing comes last because it may end the game or start the phone's search on the new
        // board.
        advanceTurn(-currentPlayer);
    }

    @Override
    public final int getStreak() {
        return 0;
    }

}

/*
 * Keeps a 3x3 board of marks and runs the turns for four modes: two players on one phone, two
 * phone difficulties, and online through GameHelper. handleTouch maps a tap either to a mode
 * button or to a cell, and play places the mark, evaluates the board, and then either finishes the
 * game or passes the turn, scheduling the phone's reply in phone modes. The phone picks its move
 * with chooseMove, a negamax search that easy mode sometimes skips for a random cell. Mode, side
 * and streak persist in the "game_tictactoe" preferences, and generation keeps a delayed phone
 * move from landing on a board that has since been reset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Tic Tac Toe on a 3x3 board: three marks in a row win. Modes: two players on one phone, against
 * the phone (easy plays at random now and then, hard never loses) and online. Against the phone X
 * and O change sides each game, and the score is the run of wins in a row.
 */
public final class TicTacToeView extends BaseGameView implements GameListener {

    /**
     * All eight winning lines as cell indices (row * 3 + column): three rows, three columns and
     * two diagonals.
     */
    public static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    /**
     * Button labels indexed by mode.
     */
    public static final int[] MODE_LABELS = {R.string.game_two_players, R.string.game_vs_easy, R.string.game_vs_hard, R.string.game_online};
    public static final int X_COLOR = 0xFFE5484D, O_COLOR = 0xFF3D7BFF;

    /**
     * Holds "mode", "side" and "streak".
     */
    public final SharedPreferences prefs;
    /** 0 two players, 1 phone (easy), 2 phone (hard), 3 online. */
    public int mode;
    /** 0 empty, 1 X, 2 O. */
    public final int[] board = new int[9];
    /**
     * Uptime at which each cell was filled, which drives the 200ms drawing animation of its mark.
     */
    public final long[] placedAt = new long[9];
    /**
     * 1 when X is to move, 2 for O; every game starts with X.
     */
    public int turn = 1;
    /** The mark the local player holds against the phone or online. */
    public int mySide = 1;
    /**
     * -1 while play goes on, 0 for a draw, otherwise the winning mark.
     */
    public int winner = -1;
    /**
     * The winning row of LINES, or null.
     */
    public int[] winLine;
    /**
     * Set from scheduling a phone move until that move is played; while it is set, canPlay turns
     * away taps.
     */
    public boolean phoneThinking;
    /**
     * Raised by each newGame; a delayed phone move carrying an older value does nothing.
     */
    public int generation;
    /**
     * Wins in a row against the phone, kept in preferences.
     */
    public int streak;
    public int moves;
    public long startMillis;
    public final Random random = new Random();
    public final RectF boardRect = new RectF();
    public final RectF[] modeButtons = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TicTacToeView(GameActivity activity) {
        super(activity);
        mHelper = new GameHelper(this, this);
        prefs = activity.getSharedPreferences("game_tictactoe", Context.MODE_PRIVATE);
        // The stored mode is clamped to 0..2, so online mode is never restored; with nothing
        // stored it defaults to 2, hard.
        mode = Math.max(0, Math.min(2, prefs.getInt("mode", 2)));
        streak = prefs.getInt("streak", 0);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void newGame() {
        // Raising generation first abandons any phone move still pending from the previous game.
        generation++;
        java.util.Arrays.fill(board, 0);
        turn = 1;
        winner = -1;
        winLine = null;
        phoneThinking = false;
        moves = 0;
        startMillis = now();
        if (isPhoneMode()) {
            // the sides change every game
            mySide = prefs.getInt("side", 2) == 1 ? 2 : 1;
            // The new side is stored so the next game flips it again; with no side stored yet the
            // default 2 yields 1, so the first game gives the player X.
            prefs.edit().putInt("side", mySide).apply();
            reportScore(streak);
            // When the player holds O, the phone as X opens the game.
            if (mySide == 2) schedulePhone();
        } else if (mode == 0) {
            // Two players share turns without regard to mySide; online mode skips both branches
            // and keeps mySide, which startNetworkGame sets right after.
            mySide = 1;
            reportScore(0);
        }
        invalidate();
    }

    public final boolean isPhoneMode() {
        return mode == 1 || mode == 2;
    }

    /** The winning mark (1 or 2), 0 for a full board, -1 while play goes on; winLine is set. */
    public final int evaluate() {
        // Lines are checked before fullness, so a last move that fills the board and completes a
        // line counts as a win, not a draw.
        for (int[] line : LINES) {
            int a = board[line[0]];
            if (a != 0 && a == board[line[1]] && a == board[line[2]]) {
                winLine = line;
                return a;
            }
        }
        for (int v : board) if (v == 0) return -1;
        return 0;
    }

    /** Whether a tap on cell {@code cell} is the local player's to make now. */
    public final boolean canPlay() {
        // No tap counts once the game is decided or while the phone's move is pending.
        if (winner >= 0 || phoneThinking) return false;
        // Online, a tap counts only when the helper is ready and it is the local mark's turn.
        if (mode == 3) return mHelper.isReady() && turn == mySide;
        // In two-player mode a tap plays for either mark; against the phone, only on mySide's
        // turn.
        return mode == 0 || turn == mySide;
    }

    /** Puts the mover's mark on {@code cell}; returns whether it was a legal move. */
    public final boolean play(int cell) {
        // Rejects out-of-range cells, taken cells and decided games; the mark placed is whoever's
        // turn it is.
        if (cell < 0 || cell > 8 || board[cell] != 0 || winner >= 0) return false;
        board[cell] = turn;
        placedAt[cell] = SystemClock.uptimeMillis();
        moves++;
        playSound(SoundEffect.PENCIL);
        winner = evaluate();
        if (winner >= 0) {
            finish();
            return true;
        }
        // 3 - turn swaps 1 and 2.
        turn = 3 - turn;
        if (isPhoneMode() && turn != mySide) schedulePhone();
        invalidate();
        return true;
    }

    public final void schedulePhone() {
        phoneThinking = true;
        // The token pins this move to the current game.
        final int token = generation;
        postDelayed(() -> {
            // Drops the move when a new game began, or the game ended, during the 450ms wait.
            if (token != generation || winner >= 0) return;
            phoneThinking = false;
            // Only easy mode passes a random source; hard passes null, so it always searches.
            play(chooseMove(board, turn, mode == 1 ? random : null));
        }, 450L);
    }

    /**
     * The phone's move for {@code side}: the best by minimax, except that with a random source
     * (easy) it plays a random free cell two times in five.
     */
    public static int chooseMove(int[] board, int side, Random random) {
        // Two of the five outcomes (0 and 1) choose a random free cell, which is 40% of moves.
        if (random != null && random.nextInt(5) < 2) {
            int free = 0;
            for (int v : board) if (v == 0) free++;
            // Counts down through the free cells; with free cells 2, 5 and 7 and pick 1, it
            // returns 5. There is always a free cell here, because a full board makes evaluate end
            // the game before a phone move is scheduled.
            int pick = random.nextInt(free);
            for (int i = 0; i < 9; i++) if (board[i] == 0 && pick-- == 0) return i;
        }
        // Each free cell is scored as the negated best reply of the other side; the strict > keeps
        // the lowest index on ties, and a full board returns -1, which play rejects.
        int best = -1, bestScore = Integer.MIN_VALUE;
        for (int i = 0; i < 9; i++) {
            if (board[i] != 0) continue;
            board[i] = side;
            int s = -negamax(board, 3 - side, 1);
            board[i] = 0;
            if (s > bestScore) {
                bestScore = s;
                best = i;
            }
        }
        return best;
    }

    /** Score for the side to move: 10 - depth for a win, 0 for a draw. */
    public static int negamax(int[] board, int side, int depth) {
        for (int[] line : LINES) {
            int a = board[line[0]];
            // A quicker result weighs more: a line completed at depth 1 is worth 9 and at depth 3
            // only 7, so the search takes fast wins and puts off losses.
            if (a != 0 && a == board[line[1]] && a == board[line[2]]) return a == side ? 10 - depth : depth - 10;
        }
        int best = Integer.MIN_VALUE;
        for (int i = 0; i < 9; i++) {
            if (board[i] != 0) continue;
            board[i] = side;
            best = Math.max(best, -negamax(board, 3 - side, depth + 1));
            board[i] = 0;
        }
        // No completed line and no free cell means a draw, scored 0.
        return best == Integer.MIN_VALUE ? 0 : best;
    }

    public final void finish() {
        // Laying out first keeps boardRect current for the burst's position.
        layout();
        if (winLine != null) {
            float cell = boardRect.width() / 3f;
            // The burst is centred on the middle cell of the winning line.
            int c = winLine[1];
            effects.burst(boardRect.left + (c % 3 + 0.5f) * cell, boardRect.top + (c / 3 + 0.5f) * cell, 220f,
                    winner == 1 ? X_COLOR : O_COLOR, 30);
        }
        if (mode == 3) {
            // From the local player's view: 0 is a draw, 1 a win, 2 a loss.
            int result = winner == 0 ? 0 : winner == mySide ? 1 : 2;
            showResult(-1, mHelper.resultText(result), mHelper.getResultDetail(result),
                    result == 1 ? SoundEffect.WIN : result == 0 ? SoundEffect.DRAW : SoundEffect.LOSE);
            return;
        }
        if (mode == 0) {
            String title = formatString(new Object[0], winner == 0 ? R.string.game_draw
                    : winner == 1 ? R.string.g_ttt_x_wins : R.string.g_ttt_o_wins);
            showResult(-1, title, null, winner == 0 ? SoundEffect.DRAW : SoundEffect.WIN);
            return;
        }
        // Against the phone a win adds 1 to the streak, a loss resets it, and a draw leaves it as
        // is.
        if (winner == mySide) streak++;
        else if (winner != 0) streak = 0;
        prefs.edit().putInt("streak", streak).apply();
        String title = formatString(new Object[0], winner == 0 ? R.string.game_draw
                : winner == mySide ? R.string.game_you_win : R.string.game_phone_wins);
        // The reported score is the streak after a win and 0 otherwise.
        showResult(winner == mySide ? streak : 0, title, formatString(new Object[]{streak}, R.string.g_ttt_streak),
                winner == 0 ? SoundEffect.DRAW : winner == mySide ? SoundEffect.WIN : SoundEffect.LOSE);
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The board side is the smaller of the width less 48dp and the height less 170dp, but not
        // under 120dp; at density 1 a 400x800 view gives min(352, 630) = 352.
        float side = Math.max(dp(120f), Math.min(w - dp(48f), h - dp(170f)));
        // In that example the top is (800 - 352 - 90) / 2 + 30 = 209.
        float top = Math.max(dp(48f), (h - side - dp(90f)) / 2f + dp(30f));
        boardRect.set((w - side) / 2f, top, (w + side) / 2f, top + side);
        // Four equal buttons sit 28dp under the board but at least 52dp above the bottom; at 400px
        // wide bw is 90, and the last button ends at 384.1.
        float bw = (w - dp(40f)) / 4f, by = Math.min(h - dp(52f), boardRect.bottom + dp(28f));
        for (int i = 0; i < 4; i++) {
            modeButtons[i].set(dp(16f) + i * (bw + dp(2.7f)), by, dp(16f) + i * (bw + dp(2.7f)) + bw, by + dp(42f));
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Layout runs on each draw so the rectangles follow the view's current size.
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        String status;
        if (winner >= 0) status = winner == 0 ? formatString(new Object[0], R.string.game_draw)
                : formatString(new Object[0], winner == 1 ? R.string.g_ttt_x_wins : R.string.g_ttt_o_wins);
        else if (mode == 3 && mHelper.isReady()) status = mHelper.statusText(turn == mySide);
        else if (phoneThinking) status = formatString(new Object[0], R.string.game_phone_thinking);
        else status = formatString(new Object[0], turn == 1 ? R.string.g_ttt_x_turn : R.string.g_ttt_o_turn);
        // The status is drawn in X's colour on X's turn, in O's colour on O's turn, and in the
        // primary text colour once the game is decided.
        drawCenteredText(canvas, status, getWidth() / 2f, boardRect.top - dp(24f), dp(18f),
                turn == 1 && winner < 0 ? X_COLOR : winner < 0 ? O_COLOR : color(R.color.tg_text_primary));
        tmpRect.set(boardRect.left - dp(10f), boardRect.top - dp(10f), boardRect.right + dp(10f), boardRect.bottom + dp(10f));
        painter.fillRoundRect(canvas, tmpRect, dp(18f), dark ? 0xFF262C3A : 0xFFFFFFFF, true);
        float cell = boardRect.width() / 3f;
        markPaint.setColor(dark ? 0x55FFFFFF : 0x33000000);
        markPaint.setStrokeWidth(dp(3f));
        for (int k = 1; k < 3; k++) {
            canvas.drawLine(boardRect.left + k * cell, boardRect.top + dp(6f), boardRect.left + k * cell, boardRect.bottom - dp(6f), markPaint);
            canvas.drawLine(boardRect.left + dp(6f), boardRect.top + k * cell, boardRect.right - dp(6f), boardRect.top + k * cell, markPaint);
        }
        long t = SystemClock.uptimeMillis();
        markPaint.setStrokeWidth(cell * 0.1f);
        for (int i = 0; i < 9; i++) {
            if (board[i] == 0) continue;
            // p grows from 0 to 1 over the 200ms after the mark was placed.
            float p = Math.min(1f, (t - placedAt[i]) / 200f);
            float cx = boardRect.left + (i % 3 + 0.5f) * cell, cy = boardRect.top + (i / 3 + 0.5f) * cell;
            float r = cell * 0.3f;
            if (board[i] == 1) {
                markPaint.setColor(X_COLOR);
                // X's first stroke draws in the first half of the animation and its second stroke
                // in the second half; at 150ms p is 0.75, so the first stroke is full and the
                // second half-drawn.
                float a = Math.min(1f, p * 2f), b = Math.max(0f, p * 2f - 1f);
                canvas.drawLine(cx - r, cy - r, cx - r + 2 * r * a, cy - r + 2 * r * a, markPaint);
                if (b > 0f) canvas.drawLine(cx + r, cy - r, cx + r - 2 * r * b, cy - r + 2 * r * b, markPaint);
            } else {
                markPaint.setColor(O_COLOR);
                tempRect.set(cx - r, cy - r, cx + r, cy + r);
                // O is drawn as an arc from the top, sweeping 360 * p degrees.
                canvas.drawArc(tempRect, -90f, 360f * p, false, markPaint);
            }
        }
        if (winLine != null) {
            // The glow line runs from the first to the last cell of the winning line.
            int a = winLine[0], b = winLine[2];
            painter.drawGlowLine(boardRect.left + (a % 3 + 0.5f) * cell, boardRect.top + (a / 3 + 0.5f) * cell,
                    boardRect.left + (b % 3 + 0.5f) * cell, boardRect.top + (b / 3 + 0.5f) * cell, dp(6f), 1f,
                    winner == 1 ? X_COLOR : O_COLOR, canvas);
        }
        for (int i = 0; i < 4; i++) {
            RectF r = modeButtons[i];
            boolean on = i == mode;
            painter.fillRoundRect(canvas, r, r.height() / 2f, on ? color(R.color.tg_accent) : (dark ? 0xFF3A4154 : 0xFFE3E6EE), true);
            String label = formatString(new Object[0], MODE_LABELS[i]);
            textPaint.setTextSize(dp(13f));
            // The label shrinks until its width fits the button less 8dp, and never grows above
            // 13dp.
            float size = Math.min(dp(13f), dp(13f) * (r.width() - dp(8f)) / Math.max(1f, textPaint.measureText(label)));
            drawCenteredText(canvas, label, r.centerX(), r.centerY(), size,
                    on ? color(R.color.tg_on_accent) : color(R.color.tg_text_primary));
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only a finger lift acts.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        layout();
        float x = event.getX(), y = event.getY();
        for (int i = 0; i < 4; i++) {
            if (!modeButtons[i].contains(x, y)) continue;
            playSound(SoundEffect.TAP);
            if (i == 3) {
                // Online play starts through the helper; mode turns to 3 only when
                // startNetworkGame is called.
                mHelper.openOnline();
            } else if (i != mode) {
                // Leaving online mode tells the helper before the mode changes.
                if (mode == 3) mHelper.leaveOnline();
                mode = i;
                prefs.edit().putInt("mode", i).apply();
                newGame();
            }
            return;
        }
        if (!boardRect.contains(x, y) || !canPlay()) return;
        float cell = boardRect.width() / 3f;
        // Row and column are clamped to 2, so a tap on the bottom or right edge stays on the
        // board; with 100px cells, a tap at (250, 120) from the board's corner gives row 1, column
        // 2, cell 5.
        int cell9 = Math.min(2, (int) ((y - boardRect.top) / cell)) * 3 + Math.min(2, (int) ((x - boardRect.left) / cell));
        if (board[cell9] != 0) return;
        // Online, the move is sent first and then played locally; tryRemoteMove checks the
        // confirmation later.
        if (mode == 3) mHelper.sendMove(String.valueOf(cell9));
        play(cell9);
    }

    @Override
    public final GameState getGameState() {
        // Reports whether the game is decided, the elapsed milliseconds, the move count and the
        // streak.
        return new GameState(winner >= 0, now() - startMillis, moves, streak);
    }

    // ---- online ---------------------------------------------------------------------------

    @Override
    public final String getGameName() {
        return "TIC_TAC_TOE";
    }

    @Override
    public final void startNetworkGame(int seat, String tag) {
        mode = 3;
        newGame();
        // mySide is set after newGame because newGame leaves it alone in online mode; seat 1 plays
        // X and any other seat plays O.
        mySide = seat == 1 ? 1 : 2;
        reportScore(0);
    }

    /** Own moves were played when tapped; the confirmation only checks that the cell is ours. */
    @Override
    public final boolean tryRemoteMove(String move) {
        try {
            int cell = Integer.parseInt(move.trim());
            // A confirmation is accepted only when the cell already holds the local mark.
            return cell >= 0 && cell < 9 && board[cell] == mySide;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final boolean tryMove(String move) {
        // Opponent moves are taken only online and only on the opponent's turn; play then checks
        // that the cell is legal.
        if (mode != 3 || turn == mySide) return false;
        try {
            return play(Integer.parseInt(move.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final void reloadPreferences() {
        // Rereads the mode, clamped to 0..2, and starts a new game.
        mode = Math.max(0, Math.min(2, prefs.getInt("mode", 2)));
        newGame();
    }
}

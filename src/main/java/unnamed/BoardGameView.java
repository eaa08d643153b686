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

/**
 * Base view for two-player games on an 8×8 board. It lays out the board and the
 * mode, level, undo and online buttons, draws the status panel, handles taps,
 * keeps the win streak and runs the AI on a background thread.
 */
public abstract class BoardGameView extends BaseGameView implements GameListener {

    /**
     * Gap between the board and its frame, set by layoutBoard: 10dp in landscape and 12dp in
     * portrait.
     */
    public float boardPadding;

    /** Start time of the running animation, or 0 when none is running. */
    public long animStartMillis;
    /**
     * Divides the elapsed time in getAnimationProgress, so it must be positive while
     * animStartMillis is non-zero.
     */
    public float animDurationSeconds;

    /**
     * While true, board taps, undo and online moves are all refused.
     */
    public boolean aiThinking;

    /** Win streak against the phone. */
    public int streak;

    /** True while a game is under way; switching mode then breaks the streak. */
    public boolean moveInProgress;

    /** Bumped whenever an AI search starts or the game resets; passed to the search as a stamp. */
    public int moveCount;

    /**
     * Side of one cell in pixels, floored to a whole number. Board taps are ignored until
     * layoutBoard makes it positive.
     */
    public float cellSize;

    public boolean online;

    /** Whether the board is drawn upside down for the local player. */
    public boolean flipped;

    /**
     * Always square, eight cells of cellSize on each side.
     */
    public final RectF boardRect = new RectF();

    /**
     * Fixed order of mode, level, undo and online. onTouch and drawGame both rely on these
     * indices.
     */
    public final RectF[] buttonRects = { new RectF(), new RectF(), new RectF(), new RectF() };

    /** Side the local player holds online (1 or 2). */
    public int localSide = 1;

    public final RectF panelRect = new RectF();

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * boardRect grown by boardPadding on every side. It is drawn as the panel and border behind
     * the board.
     */
    public final RectF buttonsBackgroundRect = new RectF();

    /**
     * String resource ids of the level names, indexed by levelIndex. This must not be empty,
     * because the level button wraps with % levels.length.
     */
    public final int[] levels;

    /**
     * A separate file per game, "game_" plus storageKey, holding the "vs_phone" and "level" keys.
     */
    public final SharedPreferences prefs;

    /** True when playing against the phone, false for two players on one device. */
    public boolean vsPhone;

    /** Index into {@link #levels} of the active difficulty. */
    public int levelIndex;

    /** The online helper, as the games call it when they send a move. */
    public GameHelper connection, Notifier;

    /**
     * levelIndex is read from the saved "level" value and kept within the levels array, so a stale
     * saved index cannot overrun it.
     */
    public BoardGameView(GameActivity activity, String storageKey,
                                int[] levels, int defaultLevel) {
        super(activity);
        this.levels = levels;
        prefs = activity.getSharedPreferences("game_".concat(storageKey), Context.MODE_PRIVATE);

        vsPhone = prefs.getBoolean("vs_phone", true);
        levelIndex = PrefsUtil.getClampedInt(prefs, "level", defaultLevel, levels.length - 1, 0);
        strokePaint.setStyle(Paint.Style.STROKE);
        secondary = new GameHelper(this, this);
        connection = Notifier = secondary;
    }

    // ---- Per-game model (implemented by the concrete game) ----------------

    /** Return the status line shown under the buttons when playing offline. */
    public abstract String getPrimaryStatus();

    /** Return an optional second status line; null hides it. */
    public abstract String getSecondaryStatus();

    /** Whose turn it is; compared against {@code localSide == 1} when online. */
    public abstract boolean isWhiteTurn();

    /** Apply a move received as text and return whether it was accepted. */
    public boolean applyMove(String code) {
        return applyRemoteMove(code);
    }

    public boolean applyRemoteMove(String code) {
        return false;
    }

    /** True when the game has a move that can be undone. */
    public abstract boolean canUndoMove();

    // ---- Shared on-card controls -------------------------------------------

    /** Piece colour of {@code side}. */
    public int getPieceColor(int side) {
        // Any side other than 1 gets the second colour, so 3 - side gives the opponent's colour.
        if (side == 1) {
            return -858414;
        }
        return -4180422;
    }

    public int getStreak() {
        // Two-player mode reports 0 but keeps the stored count.
        return vsPhone ? streak : 0;
    }

    // ---- Play state --------------------------------------------------------

    @Override
    public final String getExtraLabel() {
        return "";
    }

    /** Finishes a game with the given texts; a positive result grows the streak
     *  against the phone, a negative one resets it. */
    public final void finishMove(String newStatus, String resultText,
                                    int result, int who, SoundEffect sound) {
        // A draw (result 0) leaves the streak unchanged.
        moveInProgress = false;
        gameOver = true;
        if (vsPhone) {
            if (result > 0) {
                streak++;
            } else if (result < 0) {
                streak = 0;
            }
        }
        recordResult(who);
        showResult(who, newStatus, resultText, sound);
    }

    /** Starts a new game: cancels a pending AI move and breaks a streak in progress. */
    public final void onNewGame() {
        // Bumping the counter leaves any running AI search with an outdated stamp.
        moveCount++;
        aiThinking = false;
        if (moveInProgress && vsPhone) {
            streak = 0;
        }
        moveInProgress = false;
        gameOver = false;
        post(new GameViewTask(this, (byte) 2));
    }

    /** Clears the last game before a new one starts; the games call it first thing on a reset. */
    public final void finishTurn() {
        onNewGame();
    }

    // ---- drawing --------------------------------------------------------

    /** Draw the pieces into {@link #boardRect}. */
    public abstract void drawBoard(Canvas canvas);

    /** Draws an optional extra status line; returns true when one was drawn. */
    public boolean drawExtraStatus(Canvas canvas, float centerX, float y, float maxWidth) {
        return drawExtra(canvas, centerX, y, maxWidth);
    }

    public boolean drawExtra(Canvas canvas, float centerX, float y, float maxWidth) {
        return false;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Layout runs on every draw so that the rects used for hit-testing match the current size.
        layoutBoard();
        int width = getWidth();
        int height = getHeight();
        boolean dark = isDarkMode();
        GamePainter gamePainter = painter;
        gamePainter.drawBackground(canvas, width, height, dark);
        // Online play forces vsPhone to false, so the label shows the saved offline mode instead.
        int modeLabel = (online ? prefs.getBoolean("vs_phone", true) : vsPhone)
                ? R.string.game_vs_phone
                : R.string.game_two_players;
        int turnSide = 0;
        String modeText = formatText(new Object[0], modeLabel);
        String levelText;
        if (vsPhone) {
            int levelName = levels[levelIndex];
            levelText = formatText(new Object[0], levelName);
        } else {
            levelText = "";
        }
        String[] labels = {modeText, levelText, formatText(new Object[0], R.string.g_board1_undo),
                formatText(new Object[0], R.string.game_online)};
        // The undo conditions are the same ones onTouch checks before undoing.
        boolean[] enabled = {true, vsPhone, !online && !aiThinking && canUndoMove(), true};
        for (int i = 0; i < 4; i++) {
            // The level button is neither drawn nor tappable unless playing against the phone.
            if (i != 1 || vsPhone) {
                GameButtons.drawButton(canvas, this, buttonRects[i], labels[i],
                        i == 0 ? !online : i == 3 && online, enabled[i], dp(13.0F));
            }
        }
        float radius = dp(10.0F);
        float inset = dp(5.0F);
        gamePainter.drawPanel(canvas, buttonsBackgroundRect, radius, inset);
        float borderRadius = dp(10.0F);
        int borderColor = isDarkMode() ? -10864094 : -7710157;
        painter.drawBorder(canvas, buttonsBackgroundRect, borderRadius, borderColor, 7);
        drawBoard(canvas);
        float centerX = panelRect.centerX();
        float statusY = dp(24.0F) + panelRect.top;
        float y;
        if (online) {
            if (!gameOver) {
                // turnSide is 1 on the local player's turn and 2 on the opponent's. It stays 0
                // once the game is over.
                turnSide = isWhiteTurn() == (localSide == 1) ? 1 : 2;
            }
            float indicatorY = dp(28.0F) + panelRect.top;
            GameHelper.drawTurnIndicator(canvas, this, secondary, centerX, indicatorY,
                    Math.min(panelRect.width(), dp(340.0F)), 1.0F,
                    getPieceColor(localSide), getPieceColor(3 - localSide), turnSide);
            y = dp(64.0F) + indicatorY;
        } else {
            String primary = getPrimaryStatus();
            drawFittedText(centerX, statusY, dp(16.0F), panelRect.width(),
                    resolveColor(R.color.tg_text_primary), canvas, primary);
            y = statusY + dp(26.0F);
        }
        if (drawExtraStatus(canvas, centerX, y, panelRect.width())) {
            y += dp(30.0F);
        }
        String secondaryText = getSecondaryStatus();
        // The secondary line is dropped when the lines above have already reached the bottom of
        // the panel.
        if (secondaryText != null && y < panelRect.bottom) {
            drawFittedText(centerX, y, dp(13.0F), panelRect.width(),
                    resolveColor(R.color.tg_text_secondary), canvas, secondaryText);
        }
    }

    /** Draws text centred at (x, y), shrinking it (not below 9dp) to fit {@code maxWidth}. */
    public final void drawFittedText(float x, float y, float size, float maxWidth, int color,
                                     Canvas canvas, String text) {
        Paint paint = textPaint;
        paint.setTextSize(size);
        float measured = paint.measureText(text);
        drawLabel(canvas, text, x, y,
                measured > maxWidth && measured > 0.0F ? Math.max(dp(9.0F), size * maxWidth / measured) : size,
                color);
    }

    public final float columnToX(int col) {
        float left = boardRect.left;
        // When flipped, column 0 is drawn rightmost. For example, with left 10 and cellSize 40,
        // flipped column 2 gives (7 - 2) * 40 + 10 = 210.
        return (flipped ? 7 - col : col) * cellSize + left;
    }

    public final float cellX(int col) {
        return columnToX(col);
    }

    public final float cellY(int row) {
        return rowToY(row);
    }

    public final float rowToY(int row) {
        float top = boardRect.top;
        return (flipped ? 7 - row : row) * cellSize + top;
    }

    @Override
    public final void reset() {
        online = false;
        flipped = false;
        vsPhone = prefs.getBoolean("vs_phone", true);
        restartGame();
        invalidate();
    }

    @Override
    public final void startOnline(int side, String extra) {
        online = true;
        localSide = side;
        vsPhone = false;
        // Only FlippingBoardGame games turn the board, and only for side 2.
        flipped = shouldFlipBoard() && side == 2;
        restartGame();
        invalidate();
    }

    /** Whether the board is turned around when the local player holds side 2 online. */
    public boolean shouldFlipBoard() {
        return this instanceof FlippingBoardGame;
    }

    // ==== Layout =========================================================

    /** Layout: a landscape screen puts the buttons and status in a side panel next to the
     *  board, portrait puts the buttons above and the status below it. */
    public final void layoutBoard() {
        final float W = getWidth(), H = getHeight();
        final float outer = dp(8.0F), buttonH = dp(44.0F);
        // The layout is landscape only when the width exceeds 1.15 times the height.
        if (W > 1.15F * H) {
            boardPadding = dp(10.0F);
            float board = H - 2f * outer - 2f * boardPadding;
            float panel = Math.max(dp(150.0F), Math.min(dp(280.0F), W - board - 4f * outer));
            // If the panel's minimum width leaves no room, the board shrinks instead of the panel.
            if (2f * boardPadding + board + panel + 4f * outer > W) {
                board = W - panel - 4f * outer - 2f * boardPadding;
            }
            // The board is at least 120dp wide, and the cells are floored to whole pixels. For
            // example, 500px gives a cellSize of 62 and a board of 496.
            cellSize = (float) Math.floor(Math.max(dp(120.0F), board) / 8.0F);
            board = cellSize * 8.0F;
            // The board and the panel are centred together as one block.
            float boardLeft = (W - (2f * boardPadding + board + 2f * outer + panel)) / 2f + boardPadding;
            boardRect.set(boardLeft, (H - board) / 2f, boardLeft + board, (board + H) / 2f);
            float panelLeft = boardRect.right + boardPadding + 2f * outer;
            // Buttons start level with the board top, but never above the outer margin.
            float buttonTop = Math.max(outer, boardRect.top);
            for (int i = 0; i < 4; i++) {
                // The level button is not drawn online, so the later buttons move up a slot.
                int slot = online && i > 1 ? i - 1 : i;
                float top = GridMath.position(buttonH, outer, slot, buttonTop);
                buttonRects[i].set(panelLeft, top, panelLeft + panel, top + buttonH);
            }
            // buttonRects[3] is the lowest button whether or not the online slot shift applies.
            panelRect.set(panelLeft, buttonRects[3].bottom + outer, panel + panelLeft, H - outer);
        } else {
            // In portrait, the four buttons sit in one row at most 480dp wide, centred.
            float bw = Math.min(W - 2f * outer, dp(480.0F)), left = (W - bw) / 2f;
            float buttonW = GridMath.span(outer, 3.0F, bw, 4.0F);
            for (int i = 0; i < buttonRects.length; i++)
                buttonRects[i].set(GridMath.position(buttonW, outer, i, left), outer, GridMath.position(buttonW, outer, i, left) + buttonW, outer + buttonH);
            // The panel is taller online to make room for the turn indicator.
            float infoH = dp(online ? 108.0F : 92.0F);
            float top = outer + buttonH + outer;
            boardPadding = dp(12.0F);
            float board = Math.min(W - 2f * outer - 2f * boardPadding, H - top - infoH - 2f * boardPadding);
            board = Math.max(dp(120.0F), board);
            cellSize = (float) Math.floor(board / 8);
            board = cellSize * 8;
            // 30% of any leftover height goes above the board and the rest below it.
            float boardTop = top + boardPadding + Math.max(0f, H - top - infoH - board - 2f * boardPadding) * 0.3f;
            boardRect.set((W - board) / 2f, boardTop, (W + board) / 2f, boardTop + board);
            float panelTop = boardRect.bottom + boardPadding;
            // The panel is clipped to the view height on short screens.
            panelRect.set(outer, panelTop, W - outer, Math.min(H, panelTop + infoH));
        }
        buttonsBackgroundRect.set(boardRect.left - boardPadding, boardRect.top - boardPadding, boardRect.right + boardPadding, boardRect.bottom + boardPadding);
    }

    /** Undoes the last move; called from the undo button. */
    public abstract void performSlide();

    /**
     * Returns animation progress from 0 to 1. It returns 1 when no animation runs, clears
     * animStartMillis once done, and otherwise requests another frame.
     */
    public final float getAnimationProgress() {
        if (animStartMillis == 0) return 1f;
        float p = (SystemClock.uptimeMillis() - animStartMillis) / 1000f / animDurationSeconds;
        if (p >= 1f) { animStartMillis = 0; return 1f; }
        postInvalidateOnAnimation();
        return Math.max(0f, p);
    }

    // ==== inputs ===========================================================

    @Override public final void onTouch(MotionEvent event) {
        // Only a finger lift acts, so a gesture triggers at most once.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        layoutBoard();
        float x = event.getX(), y = event.getY();
        // A game's own buttons take precedence over the shared ones.
        if (onHitTest(x, y)) return;
        if (buttonRects[3].contains(x, y)) {
            playSound(SoundEffect.TAP);
            secondary.openOnline();
            return;
        }

        if (buttonRects[0].contains(x, y)) {
            playSound(SoundEffect.TAP);
            if (online) {
                // The mode button leaves an online game and restores the saved offline mode.
                secondary.leave();
                online = false;
                flipped = false;
                vsPhone = prefs.getBoolean("vs_phone", true);
                restartGame();
                return;
            }
            if (moveInProgress && vsPhone) {
                streak = 0; // switching mode during a game against the phone breaks the streak
            }
            // The new mode is saved, so reset and leaving online play restore it.
            vsPhone ^= true;
            prefs.edit().putBoolean("vs_phone", vsPhone).apply();
            restartGame();
            return;
        }

        if (vsPhone && buttonRects[1].contains(x, y)) {
            // Cycles through the levels, wrapping from the last back to the first.
            levelIndex = (levelIndex + 1) % levels.length;
            prefs.edit().putInt("level", levelIndex).apply();
            playSound(SoundEffect.TAP);
            restartGame();
            return;
        }

        if (buttonRects[2].contains(x, y)) {     // Undo, offline only
            if (!online && !aiThinking && canUndoMove()) {
                playSound(SoundEffect.SLIDE);
                performSlide();
            }
            return;
        }

        // Written as !(cellSize > 0) so that a NaN cell size is rejected too.
        if (aiThinking || !(cellSize > 0)) return;
        if (!boardRect.contains(x, y)) return;
        // Online, only the player whose turn it is may tap the board.
        if (online && !isLocalInteractive()) return;

        // Clamped so that a tap on the far edge cannot yield index 8.
        int col = Math.min(7, (int) ((x - boardRect.left) / cellSize));
        int row = Math.min(7, (int) ((y - boardRect.top) / cellSize));
        // Turns screen cells back into board coordinates when flipped. makeMove takes the row
        // first.
        makeMove(flipped ? 7 - row : row, flipped ? 7 - col : col);
    }

    /** Hit-test for extra buttons drawn by a game; returns true when the tap was consumed. */
    public boolean onHitTest(float x, float y) {
        return false;
    }

    /** Hit a board cell by (row, col), already flipped when the board is turned. */
    public abstract void makeMove(int row, int col);

    /** True when online, connected and it is the local player's turn. */
    public final boolean isLocalInteractive() {
        return online && secondary.isConnected() && isWhiteTurn() == (localSide == 1);
    }

    // ---- Online moves ------------------------------------------------------

    @Override public final boolean onOpponentMove(String move) {
        // A move from the opponent is applied only on the opponent's turn. Otherwise it is refused
        // without touching the board.
        if (online && isWhiteTurn() != (localSide == 1) && !gameOver && !aiThinking) {
            boolean applied = applyMove(move);
            invalidate();
            return applied;
        }
        return false;
    }

    @Override public final boolean onLocalMove(String move) {
        if (online && isWhiteTurn() == (localSide == 1) && !gameOver && !aiThinking) {
            boolean applied = applyMove(move);
            invalidate();
            return applied;
        }
        return false;
    }

    /** Show the end-of-game result; {@code winner} 0 means a draw. */
    public final void endGame(int winner, String reason) {
        moveInProgress = false;
        gameOver = true;
        // Any winner that is neither 0 nor localSide counts as the opponent.
        String status = winner == 0                       ? formatText(new Object[0], R.string.game_draw)
                      : winner == localSide ? formatText(new Object[0], R.string.game_you_win)
                      : secondary.getOpponentWinText();
        String detail = secondary.getResultDetail(winner);
        String note = reason != null ? Strings.concat(reason, "\n", detail) : detail;
        SoundEffect sound = winner == 0                    ? SoundEffect.DRAW
                    : winner == localSide ? SoundEffect.WIN
                    : SoundEffect.LOSE;
        showResult(-1, status, note, sound);
    }

    // ---- AI thinking ---------------------------------------------------------

    /** Runs the AI search on a background thread; taps on the board are ignored meanwhile. */
    public final void startAiThinking(AiSearch search, AiCallback callback) {
        aiThinking = true;
        // This stamp goes stale as soon as onNewGame or another search bumps moveCount.
        int stamp = ++moveCount;
        long startMillis = SystemClock.uptimeMillis();
        Thread thread = new Thread(new AiWorker(this, search, startMillis, stamp, callback, (byte) 0), "board1-ai");
        // The search thread runs one step below normal thread priority (5).
        thread.setPriority(4);
        thread.start();
        // The redraw shows undo disabled while thinking.
        invalidate();
    }
}

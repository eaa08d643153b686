/*
 * The board lives in lit and switchedAt, which startNewGame sizes to size*size for the level.
 * handleTouch turns a released touch into either a press on a cell or a button action. press
 * changes the board, the move count and the fade times, and drawGame reads all of these on every
 * frame. layout recomputes the board and button rectangles from the view size both when drawing
 * and when handling a touch, so a hit lands on what is drawn. getGameState stops the clock once
 * the puzzle is solved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Lights Out: a tap switches a light and its four neighbours; the puzzle is solved when every
 * light is off. Each puzzle is made by random taps on a dark board, so it can always be solved.
 * The level sets the board (4x4, 5x5, 6x6); fewer moves is the better score.
 */
public final class LightsView extends BaseGameView {

    /**
     * These are indexed by level 0 to 2, like the three arrays that follow.
     */
    public static final int[] SIZES = {4, 5, 6};
    /**
     * This is how many random taps scramble each level: 5 on the 4x4 board, 9 on 5x5, 14 on 6x6.
     */
    public static final int[] SCRAMBLE_TAPS = {5, 9, 14};
    public static final int[] LEVEL_LABELS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    /**
     * These keys go to settings.resolveLevel together with the stored level.
     */
    public static final String[] LEVEL_KEYS = {"easy", "medium", "hard"};

    public final SharedPreferences prefs;
    public int level;
    /**
     * The initial 5 and 25 describe a 5x5 board until startNewGame resizes everything for the
     * level.
     */
    public int size = 5;
    public boolean[] lit = new boolean[25];
    /** When each cell last switched, for its fade. */
    public long[] switchedAt = new long[25];
    public int moves;
    public long startMillis;
    /**
     * This holds -1 while unsolved; press sets it to the elapsed time at the solving tap.
     */
    public long solvedMillis = -1L;
    public boolean solved;
    public final RectF boardRect = new RectF();
    public final RectF levelButton = new RectF();
    public final RectF newButton = new RectF();

    public LightsView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_lights", Context.MODE_PRIVATE);
        // The stored level is clamped to 0..2 so that a bad value can't index past SIZES; it
        // defaults to 1 when nothing is stored.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 1)));
        // When settings is null, the stored level stands.
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        // Both arrays are reallocated because the side changes with the level; level 0 gives a 4x4
        // board, 16 cells.
        size = SIZES[level];
        lit = new boolean[size * size];
        switchedAt = new long[size * size];
        Random random = newRandom(0);
        // Random taps from the dark board; a cell tapped twice cancels out, so taps keep going
        // until the board has lights on.
        int taps = SCRAMBLE_TAPS[level];
        do {
            for (int i = 0; i < taps; i++) toggle(random.nextInt(size * size), lit, size);
        } while (countLit() == 0);
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        // This reports zero moves for the fresh board.
        reportScore(0);
    }

    /** Switches cell {@code index} and its orthogonal neighbours on a board of side {@code n}. */
    public static void toggle(int index, boolean[] board, int n) {
        // Cells are numbered in row-major order: with n = 5, index 7 is row 1, column 2, and its
        // neighbours are 2, 12, 6 and 8.
        int row = index / n, col = index % n;
        board[index] = !board[index];
        // Each edge test skips a neighbour that would fall off the board, so a corner tap switches
        // three cells and an edge tap switches four.
        if (row > 0) board[index - n] = !board[index - n];
        if (row < n - 1) board[index + n] = !board[index + n];
        if (col > 0) board[index - 1] = !board[index - 1];
        if (col < n - 1) board[index + 1] = !board[index + 1];
    }

    public final int countLit() {
        int count = 0;
        for (boolean on : lit) if (on) count++;
        return count;
    }

    /** The player's tap on cell {@code index}. */
    public final void press(int index) {
        // Taps after the puzzle is solved, or outside the board, are ignored, so moves stops
        // counting at the win.
        if (solved || index < 0 || index >= lit.length) return;
        toggle(index, lit, size);
        long t = SystemClock.uptimeMillis();
        int row = index / size, col = index % size;
        for (int i = 0; i < lit.length; i++) {
            // A Manhattan distance of at most 1 picks out the same cells that toggle switched,
            // restarting their fade.
            if (Math.abs(i / size - row) + Math.abs(i % size - col) <= 1) switchedAt[i] = t;
        }
        moves++;
        reportScore(moves);
        playSound(SoundEffect.SWITCH);
        // When every light is off the game ends; solvedMillis keeps the time so that getGameState
        // freezes the clock.
        if (countLit() == 0) {
            solved = true;
            solvedMillis = now() - startMillis;
            effects.burstConfetti(boardRect.centerX(), boardRect.centerY(), 300f, 0xFFFFD24A, 40);
            showResult(moves, formatString(new Object[0], R.string.g_lights_solved),
                    formatString(new Object[]{moves}, R.string.game_moves), SoundEffect.WIN);
        }
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The board side is the smaller of the width minus 32dp and the height minus 150dp,
        // leaving room below for the move count and the buttons; it is never less than 120dp.
        float side = Math.min(w - dp(32f), h - dp(150f));
        side = Math.max(dp(120f), side);
        // The board is centred horizontally, and vertically in the space left after 120dp for the
        // text and buttons, but it starts at least 12dp from the top.
        float left = (w - side) / 2f, top = Math.max(dp(12f), (h - side - dp(120f)) / 2f);
        boardRect.set(left, top, left + side, top + side);
        // The buttons sit 56dp below the board; each is at most 150dp wide, and the two are 16dp
        // apart on either side of the centre.
        float by = boardRect.bottom + dp(56f);
        float bw = Math.min(dp(150f), (w - dp(48f)) / 2f);
        levelButton.set(w / 2f - bw - dp(8f), by, w / 2f - dp(8f), by + dp(46f));
        newButton.set(w / 2f + dp(8f), by, w / 2f + bw + dp(8f), by + dp(46f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // The layout is recomputed on every frame, so size changes apply without any separate
        // callback.
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        tmpRect.set(boardRect.left - dp(8f), boardRect.top - dp(8f), boardRect.right + dp(8f), boardRect.bottom + dp(8f));
        painter.fillRoundRect(canvas, tmpRect, dp(18f), dark ? 0xFF2A3040 : 0xFF3A4256, true);
        float cell = boardRect.width() / size;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < lit.length; i++) {
            float x = boardRect.left + (i % size) * cell, y = boardRect.top + (i / size) * cell;
            tempRect.set(x + dp(4f), y + dp(4f), x + cell - dp(4f), y + cell - dp(4f));
            // The fade rises from 0 to 1 over 180 ms from the cell's last switch; for example, 90
            // ms after a cell turns on, on is 0.5 and its colour is halfway from dark to yellow.
            float fade = Math.min(1f, (t - switchedAt[i]) / 180f);
            float on = lit[i] ? fade : 1f - fade;
            int color = androidx.core.graphics.ColorUtils.blendARGB(0xFF232838, 0xFFFFD24A, on);
            // The glow is drawn only while a cell is more than half lit.
            if (on > 0.5f) GamePainter.drawGlow(tempRect.centerX(), tempRect.centerY(), cell * 0.7f, 0.45f * on, 0xFFFFD24A, canvas);
            painter.fillRoundRect(canvas, tempRect, cell * 0.18f, color, true);
        }
        int text = color(R.color.tg_text_primary);
        drawCenteredText(canvas, formatString(new Object[]{moves}, R.string.game_moves), getWidth() / 2f,
                boardRect.bottom + dp(28f), dp(16f), text);
        // The level button is greyed when settings are locked, matching the check in handleTouch.
        drawButton(canvas, levelButton, formatString(new Object[0], LEVEL_LABELS[level]), !settingsLocked());
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
        // The how-to hint shows only before the first move.
        if (moves == 0 && !solved) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_lights_how), getWidth() / 2f,
                    levelButton.bottom + dp(24f), dp(13f), color(R.color.tg_text_secondary));
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(15f), color(R.color.tg_on_accent));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the lifting of a finger acts, so each tap counts once.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        layout();
        float x = event.getX(), y = event.getY();
        if (boardRect.contains(x, y)) {
            float cell = boardRect.width() / size;
            // The column and row are clamped to size - 1, because a touch exactly on the right or
            // bottom edge divides to size.
            int col = Math.min(size - 1, (int) ((x - boardRect.left) / cell));
            int row = Math.min(size - 1, (int) ((y - boardRect.top) / cell));
            press(row * size + col);
        } else if (levelButton.contains(x, y) && !settingsLocked()) {
            // The level cycles easy, medium, hard, then back to easy; it is saved at once, and the
            // new game takes the new board size.
            level = (level + 1) % 3;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            startNewGame();
        } else if (newButton.contains(x, y)) {
            playSound(SoundEffect.TAP);
            startNewGame();
        }
    }

    @Override
    public final GameState getGameState() {
        // Once the puzzle is solved, the elapsed time is the stored solve time; until then it
        // keeps running from startMillis.
        long elapsed = solved ? solvedMillis : now() - startMillis;
        return new GameState(solved, elapsed, moves, moves);
    }
}

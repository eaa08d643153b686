/*
 * startNewGame draws a random picture, derives row and column clues from it with runs, and clears
 * the player's grid. Touches change cells only through setCell, which compares the filled cells
 * against the clues after every change and ends the game on the first match. That match is with
 * the clues, not the hidden picture. Marked cells count as empty. layout runs on every draw and
 * touch, so the grid, the clue margins and the buttons follow the view's size.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picture Cross (a nonogram): the numbers beside each row and above each column give the runs of
 * filled cells in it. Cells are filled (or marked as empty) by tapping or dragging; the picture is
 * done when every row and column matches its numbers. The level sets the grid (5, 8 or 10 cells a
 * side); the time taken is the score.
 */
public final class PictureCrossView extends BaseGameView {

    /**
     * Indexed by level, 0 to 2, in step with LEVEL_LABELS and LEVEL_KEYS.
     */
    public static final int[] SIZES = {5, 8, 10};
    public static final int[] LEVEL_LABELS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    public static final String[] LEVEL_KEYS = {"easy", "medium", "hard"};

    public final SharedPreferences prefs;
    public int level;
    public int size = 5;
    /**
     * Row-major: the cell at row r and column c is index r * size + c, in both picture and cells.
     */
    public boolean[] picture = new boolean[25];
    /** 0 empty, 1 filled, 2 marked empty. */
    public int[] cells = new int[25];
    public int[][] rowClues = new int[0][], colClues = new int[0][];
    public boolean markMode;
    /** The value a drag writes into each cell it passes, or -1 when no drag is on. */
    public int dragValue = -1;
    public int moves;
    /**
     * solvedMillis stays -1 until the grid is solved, then holds the time taken.
     */
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public final RectF gridRect = new RectF();
    public final RectF modeButton = new RectF();
    public final RectF levelButton = new RectF();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PictureCrossView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_picture_cross", Context.MODE_PRIVATE);
        // The stored level is clamped to 0..2 so it always indexes SIZES and the label arrays.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 0)));
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        size = SIZES[level];
        Random random = newRandom(0);
        picture = new boolean[size * size];
        do {
            // Each cell is filled with a 58% chance. The whole picture is redrawn until no row or
            // column is blank.
            for (int i = 0; i < picture.length; i++) picture[i] = random.nextInt(100) < 58;
        } while (!hasFilledLines());
        cells = new int[size * size];
        rowClues = new int[size][];
        colClues = new int[size][];
        for (int k = 0; k < size; k++) {
            // Row k reads from k * size with step 1; column k reads from k with step size. With
            // size 5, column 2 reads cells 2, 7, 12, 17 and 22.
            rowClues[k] = runs(picture, k * size, 1, size);
            colClues[k] = runs(picture, k, size, size);
        }
        markMode = false;
        dragValue = -1;
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        // Reports a score of 0 so the new round starts with no score shown.
        reportScore(0);
    }

    /** Every row and column of the picture has a filled cell, so no clue is empty. */
    public final boolean hasFilledLines() {
        for (int k = 0; k < size; k++) {
            // Reads the size field, which startNewGame sets before calling this.
            if (runs(picture, k * size, 1, size).length == 0 || runs(picture, k, size, size).length == 0) return false;
        }
        return true;
    }

    /** The runs of filled cells along one line of {@code count} cells from {@code start} by {@code step}. */
    public static int[] runs(boolean[] grid, int start, int step, int count) {
        ArrayList<Integer> out = new ArrayList<>();
        int run = 0;
        for (int i = 0; i < count; i++) {
            if (grid[start + i * step]) {
                run++;
            } else if (run > 0) {
                out.add(run);
                run = 0;
            }
        }
        // A run that reaches the end of the line is added here. A line with no filled cells gives
        // an empty array.
        if (run > 0) out.add(run);
        int[] result = new int[out.size()];
        for (int i = 0; i < result.length; i++) result[i] = out.get(i);
        return result;
    }

    public final boolean matchesClues() {
        boolean[] filled = new boolean[cells.length];
        // Only state 1 counts as filled; marks (2) are treated as empty, as the clues expect.
        for (int i = 0; i < cells.length; i++) filled[i] = cells[i] == 1;
        for (int k = 0; k < size; k++) {
            if (!java.util.Arrays.equals(runs(filled, k * size, 1, size), rowClues[k])) return false;
            if (!java.util.Arrays.equals(runs(filled, k, size, size), colClues[k])) return false;
        }
        return true;
    }

    /** Sets cell {@code index} to {@code value} (0 empty, 1 filled, 2 marked). */
    public final void setCell(int index, int value) {
        // Writing a cell's current value is not a move and plays no sound. A solved grid takes no
        // more changes.
        if (solved || index < 0 || index >= cells.length || cells[index] == value) return;
        cells[index] = value;
        moves++;
        playSoundVolume(SoundEffect.PENCIL, value == 1 ? 1f : 0.5f);
        if (matchesClues()) {
            solved = true;
            solvedMillis = now() - startMillis;
            // Truncated to whole seconds, so 12,900 ms scores 12.
            int seconds = (int) (solvedMillis / 1000L);
            reportScore(seconds);
            effects.burstConfetti(gridRect.centerX(), gridRect.centerY(), 300f, 0xFF2BB673, 40);
            showResult(seconds, formatString(new Object[0], R.string.g_cross_solved),
                    formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
        }
    }

    public final int longestClue(int[][] clues) {
        // Starts at 1, so a clue margin at least one number wide is always reserved.
        int n = 1;
        for (int[] c : clues) n = Math.max(n, c.length);
        return n;
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        int rowSpace = longestClue(rowClues), colSpace = longestClue(colClues);
        float availW = w - dp(20f), availH = h - dp(90f);
        // Each clue number takes 0.6 of a cell, and the cell size is picked so the grid plus its
        // clue margin fits both ways. With size 5 and row clues up to 3 long, the width must hold
        // 5 + 1.8 = 6.8 cells.
        float cell = Math.min(availW / (size + rowSpace * 0.6f), availH / (size + colSpace * 0.6f));
        // The grid and its row-clue margin are centred together, then the grid is shifted right
        // past the margin.
        float gw = cell * size, left = (w - gw - rowSpace * cell * 0.6f) / 2f + rowSpace * cell * 0.6f;
        float top = dp(8f) + colSpace * cell * 0.6f;
        gridRect.set(left, top, left + gw, top + gw);
        // Buttons sit 16dp below the grid, but never lower than 50dp from the bottom.
        float by = Math.min(h - dp(50f), gridRect.bottom + dp(16f));
        float bw = Math.min(dp(150f), (w - dp(48f)) / 2f);
        modeButton.set(w / 2f - bw - dp(8f), by, w / 2f - dp(8f), by + dp(42f));
        levelButton.set(w / 2f + dp(8f), by, w / 2f + bw + dp(8f), by + dp(42f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        float cell = gridRect.width() / size;
        int ink = color(R.color.tg_text_primary);
        painter.fillRoundRect(canvas, gridRect, dp(4f), dark ? 0xFF262C3A : 0xFFFFFFFF, true);
        boolean[] filled = new boolean[cells.length];
        for (int i = 0; i < cells.length; i++) filled[i] = cells[i] == 1;
        for (int k = 0; k < size; k++) {
            // A row or column whose filled cells already match its clue draws those numbers green.
            boolean rowDone = java.util.Arrays.equals(runs(filled, k * size, 1, size), rowClues[k]);
            boolean colDone = java.util.Arrays.equals(runs(filled, k, size, size), colClues[k]);
            int[] rc = rowClues[k];
            for (int j = 0; j < rc.length; j++) {
                // The last clue sits half a clue width left of the grid and earlier ones further
                // out. With 3 clues, j = 2 is 0.3 cells out and j = 0 is 1.5 cells out.
                float x = gridRect.left - (rc.length - j - 0.5f) * cell * 0.6f;
                drawCenteredText(canvas, String.valueOf(rc[j]), x, gridRect.top + (k + 0.5f) * cell, cell * 0.42f,
                        rowDone ? 0xFF2BB673 : ink);
            }
            int[] cc = colClues[k];
            for (int j = 0; j < cc.length; j++) {
                float y = gridRect.top - (cc.length - j - 0.5f) * cell * 0.6f;
                drawCenteredText(canvas, String.valueOf(cc[j]), gridRect.left + (k + 0.5f) * cell, y, cell * 0.42f,
                        colDone ? 0xFF2BB673 : ink);
            }
        }
        for (int i = 0; i < cells.length; i++) {
            float x = gridRect.left + (i % size) * cell, y = gridRect.top + (i / size) * cell;
            if (cells[i] == 1) {
                tempRect.set(x + dp(1.5f), y + dp(1.5f), x + cell - dp(1.5f), y + cell - dp(1.5f));
                painter.fillRoundRect(canvas, tempRect, dp(3f), solved ? 0xFF2BB673 : (dark ? 0xFFDCE3F2 : 0xFF2A3142), false);
            } else if (cells[i] == 2) {
                linePaint.setStrokeWidth(dp(1.5f));
                linePaint.setColor(0xFFE5484D);
                float m = cell * 0.3f;
                canvas.drawLine(x + m, y + m, x + cell - m, y + cell - m, linePaint);
                canvas.drawLine(x + cell - m, y + m, x + m, y + cell - m, linePaint);
            }
        }
        for (int k = 0; k <= size; k++) {
            // Every fifth line, counting the outer edge at 0, is drawn thicker. On a 5 or 10 grid
            // both edges are thick; on an 8 grid only k = 0 and k = 5 are.
            boolean major = k % 5 == 0;
            linePaint.setStrokeWidth(major ? dp(2f) : dp(1f));
            linePaint.setColor(major ? (dark ? 0xAAFFFFFF : 0xAA000000) : (dark ? 0x33FFFFFF : 0x33000000));
            canvas.drawLine(gridRect.left + k * cell, gridRect.top, gridRect.left + k * cell, gridRect.bottom, linePaint);
            canvas.drawLine(gridRect.left, gridRect.top + k * cell, gridRect.right, gridRect.top + k * cell, linePaint);
        }
        drawButton(canvas, modeButton, formatString(new Object[0], markMode ? R.string.g_cross_mark : R.string.g_cross_fill), true);
        drawButton(canvas, levelButton, formatString(new Object[0], LEVEL_LABELS[level]), !settingsLocked());
        // The how-to hint shows only until the first cell changes.
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_cross_how), getWidth() / 2f,
                    modeButton.bottom + dp(20f), dp(12f), color(R.color.tg_text_secondary));
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(15f), color(R.color.tg_on_accent));
    }

    public final int cellAt(float x, float y) {
        if (!gridRect.contains(x, y)) return -1;
        float cell = gridRect.width() / size;
        // Math.min keeps float rounding at the far edge from producing index size.
        return Math.min(size - 1, (int) ((y - gridRect.top) / cell)) * size + Math.min(size - 1, (int) ((x - gridRect.left) / cell));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        layout();
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        int index = cellAt(x, y);
        if (action == MotionEvent.ACTION_DOWN) {
            if (index < 0) return;
            // The first cell decides what the drag writes: its state toggles against the mode.
            int target = markMode ? 2 : 1;
            // In fill mode, pressing a filled cell makes the drag erase (0), while pressing an
            // empty or marked cell makes it fill (1).
            dragValue = cells[index] == target ? 0 : target;
            setCell(index, dragValue);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A writing drag changes only empty cells, so it never overwrites a mark with a fill
            // or a fill with a mark. An erasing drag clears every cell it crosses.
            if (dragValue >= 0 && index >= 0 && (dragValue == 0 || cells[index] == 0)) setCell(index, dragValue);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean wasDrag = dragValue >= 0;
            dragValue = -1;
            // The buttons respond only to a tap that did not start in the grid, since a press
            // there starts a drag. A cancelled gesture does nothing.
            if (wasDrag || action == MotionEvent.ACTION_CANCEL) return;
            if (modeButton.contains(x, y)) {
                markMode = !markMode;
                playSound(SoundEffect.TAP);
            } else if (levelButton.contains(x, y) && !settingsLocked()) {
                // Cycles easy, medium, hard and back, saves the choice, and starts a fresh puzzle
                // at the new size.
                level = (level + 1) % 3;
                prefs.edit().putInt("level", level).apply();
                playSound(SoundEffect.TAP);
                startNewGame();
            }
        }
    }

    @Override
    public final GameState getGameState() {
        // Once solved, the elapsed time stays at the solve time instead of growing.
        long elapsed = solved ? solvedMillis : now() - startMillis;
        return new GameState(solved, elapsed, moves, elapsed / 1000L);
    }
}

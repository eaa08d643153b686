/*
 * Runs a Minesweeper round on three parallel 81-entry arrays (mines, revealed, flagged) indexed
 * row * SIZE + col. A press records the cell under it and schedules longPress; lifting on that
 * same cell cancels the task and opens the cell, laying the mines first if none are laid yet.
 * reveal floods outwards from cells with no neighbouring mine, and after each opening the round
 * ends on a mine or once only mine cells stay closed. onDrawGame paints from the same arrays, and
 * onStart clears them for a new round.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Minesweeper on a 9 × 9 field with 10 mines, laid after the first tap so that it is never a
 * mine. A tap opens a cell (an empty one opens its neighbours too); a long press flags it.
 */
public final class MineFieldView extends BaseGameView {

    public static final int SIZE = 9;
    public static final int MINES = 10;
    public static final long LONG_PRESS = 450L;

    public final boolean[] mines = new boolean[SIZE * SIZE];
    public final boolean[] revealed = new boolean[SIZE * SIZE];
    public final boolean[] flagged = new boolean[SIZE * SIZE];
    public final long[] flagTimes = new long[SIZE * SIZE];
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final TaskRunner3 longPress = new TaskRunner3(this, (byte) 13);
    public final Random random = new Random();
    /** The cell under a press that may still become a long press; negative for none. */
    public int pressedCell = -1;
    public boolean laid;
    public boolean over;

    public MineFieldView(GameActivity activity) {
        super(activity);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setFakeBoldText(true);
    }

    @Override
    public final void onStart() {
        java.util.Arrays.fill(mines, false);
        java.util.Arrays.fill(revealed, false);
        java.util.Arrays.fill(flagged, false);
        laid = false;
        over = false;
        pressedCell = -1;
        invalidate();
    }

    /**
     * Square cells sized by the shorter side: a 900 × 1200 view gives 100-pixel cells.
     */
    public final float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    /**
     * Counts mines in the 3 × 3 block around the cell, skipping positions off the board, so corner
     * cell 0 checks only four; the block includes the cell itself, but every caller asks only
     * about a cell without a mine.
     */
    public final int neighbours(int cell) {
        int count = 0;
        int row = cell / SIZE, col = cell % SIZE;
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 1; c <= col + 1; c++) {
                if (r >= 0 && r < SIZE && c >= 0 && c < SIZE && mines[r * SIZE + c]) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Draws random cells until ten distinct ones other than safeCell hold a mine; only the tapped
     * cell is kept clear, so its neighbours may still be mines.
     */
    public final void layMines(int safeCell) {
        int placed = 0;
        while (placed < MINES) {
            int cell = random.nextInt(SIZE * SIZE);
            if (cell != safeCell && !mines[cell]) {
                mines[cell] = true;
                placed++;
            }
        }
        laid = true;
    }

    public final void reveal(int cell) {
        if (revealed[cell] || flagged[cell]) {
            return;
        }
        // Marking the cell before recursing stops the flood from coming back to it, so each cell
        // is opened at most once; flagged cells stop the flood and stay closed.
        revealed[cell] = true;
        if (!mines[cell] && neighbours(cell) == 0) {
            int row = cell / SIZE, col = cell % SIZE;
            for (int r = row - 1; r <= row + 1; r++) {
                for (int c = col - 1; c <= col + 1; c++) {
                    if (r >= 0 && r < SIZE && c >= 0 && c < SIZE) {
                        reveal(r * SIZE + c);
                    }
                }
            }
        }
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        if (over) {
            return;
        }
        float size = cellSize();
        // The grid is centred, so its offset is taken off first: in a 900 × 1200 view the top
        // offset is 150, and a touch at y 420 falls in row (420 - 150) / 100 = 2.
        int col = (int) ((event.getX() - (getWidth() - size * SIZE) / 2) / size);
        int row = (int) ((event.getY() - (getHeight() - size * SIZE) / 2) / size);
        boolean inside = col >= 0 && col < SIZE && row >= 0 && row < SIZE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedCell = inside ? row * SIZE + col : -1;
                if (pressedCell >= 0) {
                    postDelayed(longPress, LONG_PRESS);
                }
                return;
            case MotionEvent.ACTION_UP: {
                removeCallbacks(longPress);
                int cell = pressedCell;
                pressedCell = -1;
                // A tap counts only if it began on a cell, ended on that same cell, and the cell
                // is neither flagged nor already open.
                if (cell < 0 || !inside || row * SIZE + col != cell || flagged[cell] || revealed[cell]) {
                    return;
                }
                if (!laid) {
                    layMines(cell);
                }
                reveal(cell);
                playSound(SoundEffect.TAP);
                if (mines[cell]) {
                    over = true;
                    // On a mine every mine cell is shown, and over makes onGameTouch ignore
                    // touches until onStart runs.
                    for (int i = 0; i < mines.length; i++) {
                        revealed[i] |= mines[i];
                    }
                    playSound(SoundEffect.BOOM);
                } else {
                    int hidden = 0;
                    for (boolean open : revealed) {
                        hidden += open ? 0 : 1;
                    }
                    // Flagged cells count as hidden; the round is won once 71 of the 81 cells are
                    // open, leaving just the ten mines closed.
                    if (hidden == MINES) {
                        over = true;
                        playSound(SoundEffect.WIN);
                    }
                }
                invalidate();
                return;
            }
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                pressedCell = -1;
                return;
            default:
        }
    }

    @Override
    public final void onDrawGame(Canvas canvas) {
        float size = cellSize();
        float left = (getWidth() - size * SIZE) / 2;
        float top = (getHeight() - size * SIZE) / 2;
        float gap = size * 0.05f;
        numberPaint.setTextSize(size * 0.55f);
        long now = SystemClock.uptimeMillis();
        for (int cell = 0; cell < SIZE * SIZE; cell++) {
            float x = left + (cell % SIZE) * size;
            float y = top + (cell / SIZE) * size;
            rect.set(x + gap, y + gap, x + size - gap, y + size - gap);
            cellPaint.setColor(!revealed[cell] ? 0xFF90A4AE : mines[cell] ? 0xFFE53935 : 0xFFECEFF1);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
            String mark = null;
            if (!revealed[cell] && flagged[cell]) {
                // A fresh flag grows in over 150 ms.
                float grow = Math.min(1.0f, (now - flagTimes[cell]) / 150.0f);
                numberPaint.setColor(0xFFD32F2F);
                numberPaint.setTextSize(size * 0.55f * grow);
                mark = "\u2691";
            } else if (revealed[cell] && !mines[cell] && neighbours(cell) > 0) {
                numberPaint.setColor(0xFF1565C0);
                numberPaint.setTextSize(size * 0.55f);
                mark = String.valueOf(neighbours(cell));
            }
            if (mark != null) {
                // The baseline is moved down by 0.35 of the text size so the mark sits near the
                // middle of the cell rect.
                canvas.drawText(mark, rect.centerX(), rect.centerY() + numberPaint.getTextSize() * 0.35f, numberPaint);
            }
        }
    }
}

/*
 * Tracks which cells of a 6-by-10 grid a finger has passed over, and draws them green or grey.
 * onTouchEvent maps each pointer's current position, and each historical position of the first
 * pointer, to a cell through mark, which counts newly touched cells. It then redraws and runs
 * onDone the first time all 60 cells are touched. The done flag keeps later touches from running
 * onDone again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch check: a grid of cells that turn green where a finger passes. Once every cell has
 * been touched, onDone runs once.
 */
public final class ProbeDialogContent extends View {
    public static final int COLUMNS = 6;
    public static final int ROWS = 10;

    public final Runnable onDone;
    public final boolean[] touched = new boolean[COLUMNS * ROWS];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int touchedCount;
    public boolean done;

    public ProbeDialogContent(Context context, Runnable onDone) {
        super(context);
        this.onDone = onDone;
        setBackgroundColor(0xFF000000);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        for (int p = 0; p < event.getPointerCount(); p++) {
            mark(event.getX(p), event.getY(p));
        }
        for (int h = 0; h < event.getHistorySize(); h++) {
            mark(event.getHistoricalX(h), event.getHistoricalY(h));
        }
        invalidate();
        if (!done && touchedCount == touched.length) {
            done = true;
            onDone.run();
        }
        return true;
    }

    public final void mark(float x, float y) {
        // Before layout the size is zero and no cell can be worked out, so touches are ignored.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: on a 600-pixel-wide view, x = 250 gives 250 * 6 / 600 = 2.5, which truncates to
        // column 2. An x of 600 or more gives column 6 and is dropped below.
        int column = (int) (x * COLUMNS / getWidth());
        int row = (int) (y * ROWS / getHeight());
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return;
        }
        int cell = row * COLUMNS + column;
        if (!touched[cell]) {
            touched[cell] = true;
            touchedCount++;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // Each rectangle is inset by one density-independent pixel on every side, so neighbouring
        // cells show a gap.
        float inset = getResources().getDisplayMetrics().density;
        for (int cell = 0; cell < touched.length; cell++) {
            float left = (cell % COLUMNS) * cellWidth;
            float top = (cell / COLUMNS) * cellHeight;
            paint.setColor(touched[cell] ? 0xFF43A047 : 0xFF424242);
            canvas.drawRect(left + inset, top + inset, left + cellWidth - inset,
                    top + cellHeight - inset, paint);
        }
    }
}

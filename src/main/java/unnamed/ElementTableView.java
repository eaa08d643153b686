/*
 * Draws all 118 elements on a grid, each cell placed by Elements.columnOf and rowOf, shifted right
 * by a 0.55-cell margin and then by the scroll offsets. onSizeChanged sets the cell size, and both
 * it and the drag in onTouchEvent clamp the offsets. The matches array and the highlighted number
 * are set from outside and read only in onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The periodic table, one square cell per element coloured by category, scrolled by
 * {@code offsetX} and {@code offsetY}. Search matches stay bright and the rest fade; the
 * highlighted element (0 for none) gets a ring.
 */
public final class ElementTableView extends View {

    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float cellSize;
    public float offsetX;
    public float offsetY;
    public int highlighted;
    /**
     * Indexed by atomic number, so it needs at least 119 entries; null means no search, and every
     * cell stays bright.
     */
    public boolean[] matches;
    public float lastX;
    public float lastY;

    public ElementTableView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF212121);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(context.getColor(R.color.tg_accent));
    }

    /** The table row, 0 to 6 for the periods, 8 and 9 for the lanthanides and actinides. */
    public static float rowOf(int number) {
        if (number <= 2) return 0;
        if (number <= 10) return 1;
        if (number <= 18) return 2;
        if (number <= 36) return 3;
        if (number <= 54) return 4;
        // Checked after the period bounds: 55 and 56 fall through to row 5, and row 7 is left
        // empty as the gap.
        if (number >= 57 && number <= 71) return 8;
        if (number >= 89 && number <= 103) return 9;
        return number <= 86 ? 5 : 6;
    }

    /** Keeps the table from scrolling further than its edges. */
    public final void clampOffsets() {
        // The table is 19.1 cells wide (18 columns plus a 0.55 margin on each side) and 10 rows
        // tall; e.g. with 40 px cells in a 600 px view, offsetX stays between -164 and 0, and a
        // table narrower than the view is held at 0.
        float width = (18 + 0.55f * 2) * cellSize;
        float height = 10 * cellSize;
        offsetX = Math.max(Math.min(0, getWidth() - width), Math.min(0, offsetX));
        offsetY = Math.max(Math.min(0, getHeight() - height), Math.min(0, offsetY));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The largest cell that fits 19.1 widths and 10 heights, but no smaller than the dpToPx
        // value for 36; e.g. 1080 by 600 gives min(56.5, 60) = 56.5. Offsets are then clamped
        // because they may overshoot at the new size.
        cellSize = Math.max(ViewFactory2.dpToPx(36.0f, getContext()), Math.min(w / 19.1f, h / 10.0f));
        clampOffsets();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float gap = cellSize * 0.06f;
        textPaint.setTextSize(cellSize * 0.36f);
        ringPaint.setStrokeWidth(gap * 2);
        for (int n = 1; n <= 118; n++) {
            float left = offsetX + (Elements.columnOf(n) + 0.55f) * cellSize;
            float top = offsetY + rowOf(n) * cellSize;
            rect.set(left + gap, top + gap, left + cellSize - gap, top + cellSize - gap);
            boolean dim = matches != null && !matches[n];
            cellPaint.setColor(Elements.CATEGORY_COLORS[Elements.categoryOf(n)]);
            cellPaint.setAlpha(dim ? 70 : 255);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
            textPaint.setAlpha(dim ? 90 : 255);
            // Symbols are indexed from 0, unlike matches; the baseline sits 0.35 text sizes below
            // the centre so the letters look centred.
            canvas.drawText(Elements.SYMBOLS[n - 1], rect.centerX(), rect.centerY() + textPaint.getTextSize() * 0.35f, textPaint);
            if (n == highlighted) {
                canvas.drawRoundRect(rect, gap * 2, gap * 2, ringPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                clampOffsets();
                invalidate();
                return true;
            // Other events are consumed as well, so the gesture stays with this view.
            default:
                return true;
        }
    }
}

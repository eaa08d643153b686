/*
 * Draws the products 1 to 144 in a 12 × 12 square on top of TouchHighlightView's own drawing.
 * Cells in the row and column of owner.learn are drawn in the accent colour. A touch is mapped to
 * a clamped cell and stored in the inherited highlightRow and highlightColumn, and its sum goes to
 * hint. Lifting or cancelling posts clearHighlight, and every new down or move removes that post
 * first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;

/**
 * The multiplication square, 12 × 12. Touching a cell shades its row and column and writes the
 * sum it stands for in the hint; the shading clears a moment after the finger lifts.
 */
public final class TableGridView extends TouchHighlightView {

    public static final long CLEAR_DELAY = 1500L;

    public final TimesTablesView owner;
    public final TextView hint;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint();
    /**
     * Posted CLEAR_DELAY ms after a touch ends and removed on each down or move, so a pending post
     * cannot run during a fresh touch.
     */
    public final TaskRunner3 clearHighlight = new TaskRunner3(this, (byte) 11);

    public TableGridView(TimesTablesView owner, Context context, TextView hint) {
        super(context);
        this.owner = owner;
        this.hint = hint;
        rows = 12;
        columns = 12;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(context.getColor(R.color.tg_sheet_cell));
        setContentDescription(context.getString(R.string.ap_times_grid_hint));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The superclass draws first, so the numbers and grid lines are painted over whatever it
        // draws.
        super.onDraw(canvas);
        float cellW = getWidth() / 12.0f;
        float cellH = getHeight() / 12.0f;
        textPaint.setTextSize(Math.min(cellW, cellH) * 0.4f);
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                // Cell (r, c) shows (r + 1)(c + 1). It is accented when its row or column matches
                // owner.learn; for example, learn 7 accents row 7 and column 7 (7, 14 up to 84).
                boolean learnt = r + 1 == owner.learn || c + 1 == owner.learn;
                textPaint.setColor(getContext().getColor(learnt ? R.color.tg_accent : R.color.tg_text_primary));
                // Centres the text horizontally in the cell. Adding 0.35 × text size to the cell
                // middle lowers the baseline so the digits sit near the vertical centre.
                canvas.drawText(String.valueOf((r + 1) * (c + 1)), (c + 0.5f) * cellW,
                        (r + 0.5f) * cellH + textPaint.getTextSize() * 0.35f, textPaint);
            }
        }
        // Only the 11 inner lines on each axis are drawn; the view's own edges form the border.
        for (int i = 1; i < 12; i++) {
            canvas.drawLine(i * cellW, 0, i * cellW, getHeight(), linePaint);
            canvas.drawLine(0, i * cellH, getWidth(), i * cellH, linePaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..11 so a finger dragged outside the view still picks an edge cell. For
        // example, x 500 in a 480 px view gives 500 / 40 = 12, clamped to 11.
        int column = Math.max(0, Math.min(11, (int) (event.getX() / (getWidth() / 12.0f))));
        int row = Math.max(0, Math.min(11, (int) (event.getY() / (getHeight() / 12.0f))));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(clearHighlight);
                // Stops a scrolling parent from taking over the drag, so moving across the grid
                // keeps updating the cell.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The hint and redraw change only when the cell changes, not on every move event.
                if (row != highlightRow || column != highlightColumn) {
                    highlightRow = row;
                    highlightColumn = column;
                    hint.setText(String.format(Locale.getDefault(), "%d \u00d7 %d = %d", row + 1, column + 1,
                            (row + 1) * (column + 1)));
                    invalidate();
                }
                return true;
            default:
                // Any other action, such as up or cancel, schedules the clear, and only an up
                // counts as a click.
                postDelayed(clearHighlight, CLEAR_DELAY);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
        }
    }
}

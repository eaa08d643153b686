package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A grid that shades the row and column under the finger; -1 for either clears that band.
 * The grid has {@code rows} by {@code columns} cells.
 */
public class TouchHighlightView extends View {

    public final Paint bandPaint = new Paint();
    public int rows = 10;
    public int columns = 10;
    public int highlightRow = -1;
    public int highlightColumn = -1;

    public TouchHighlightView(Context context) {
        super(context);
        bandPaint.setColor(0x22000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) columns;
        float cellH = getHeight() / (float) rows;
        if (highlightRow >= 0) {
            canvas.drawRect(0, highlightRow * cellH, getWidth(), (highlightRow + 1) * cellH, bandPaint);
        }
        if (highlightColumn >= 0) {
            canvas.drawRect(highlightColumn * cellW, 0, (highlightColumn + 1) * cellW, getHeight(), bandPaint);
        }
    }
}

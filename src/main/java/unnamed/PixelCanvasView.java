package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The pixel art grid, fitted square in the view: empty cells show a light checkerboard, and grid
 * lines are drawn when the tool has them on. A finger paints with the chosen tool cell by cell;
 * one stroke is one undo step.
 */
public final class PixelCanvasView extends View {

    public final PixelArtTool tool;
    public final Paint paint = new Paint();
    public final Paint linePaint = new Paint();
    /** The canvas as it was when the stroke began, or null between strokes. */
    public int[] strokeStart;
    public boolean strokeChanged;

    public PixelCanvasView(ToolActivity activity, PixelArtTool tool) {
        super(activity);
        this.tool = tool;
        linePaint.setColor(0x33000000);
    }

    public final float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) tool.pixelSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int size = tool.pixelSize;
        float cell = cellSize();
        float left = (getWidth() - cell * size) / 2f, top = (getHeight() - cell * size) / 2f;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int colour = tool.pixels[y * size + x];
                paint.setColor(colour != 0 ? colour : ((x + y) % 2 == 0 ? 0xFFFFFFFF : 0xFFE6E6E6));
                canvas.drawRect(left + x * cell, top + y * cell, left + (x + 1) * cell, top + (y + 1) * cell, paint);
            }
        }
        if (tool.lines) {
            for (int i = 0; i <= size; i++) {
                canvas.drawLine(left + i * cell, top, left + i * cell, top + size * cell, linePaint);
                canvas.drawLine(left, top + i * cell, left + size * cell, top + i * cell, linePaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int size = tool.pixelSize;
        float cell = cellSize();
        if (cell <= 0f) {
            return false;
        }
        int x = (int) Math.floor((event.getX() - (getWidth() - cell * size) / 2f) / cell);
        int y = (int) Math.floor((event.getY() - (getHeight() - cell * size) / 2f) / cell);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                strokeStart = tool.pixels.clone();
                strokeChanged = false;
                paintAt(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // a fill or a pick happens once, where the finger went down
                if (tool.tool != 2 && tool.tool != 3) {
                    paintAt(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (strokeStart != null && strokeChanged) {
                    tool.undoStack.add(strokeStart);
                    tool.redoStack.clear();
                    tool.savePrefs();
                    tool.updateButtons();
                }
                strokeStart = null;
                return true;
            default:
                return true;
        }
    }

    public final void paintAt(int x, int y) {
        if (tool.paintPixel(x, y)) {
            strokeChanged = true;
            invalidate();
        }
    }
}

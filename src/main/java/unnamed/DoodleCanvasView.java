/*
 * Shows a doodle and records new strokes drawn by finger. updateArea fits a rectangle of the
 * drawing's aspect into the view, and both onDraw and onTouchEvent measure from it: strokes are
 * kept in thousandths of its width, so they keep their place when the view or background size
 * changes. Each frame paints the background, then replays every finished stroke and the one in
 * progress onto a transparent layer laid over it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The doodle's drawing area: the background (photo or colour) fitted in the view, the strokes on
 * a layer of their own above it, and the finger drawing a new stroke.
 */
public final class DoodleCanvasView extends View {
    public final DoodleView doodle;
    /**
     * Where the drawing sits, in view pixels; drawing and touch mapping both read it, so it must
     * be refitted whenever the view or the background changes.
     */
    public final RectF area = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final StrokePainter painter = new StrokePainter();
    /**
     * Kept between frames and only reallocated when the area's rounded size changes.
     */
    public Bitmap layer;
    /**
     * The stroke under the finger, null between gestures; it joins the doodle's list only on
     * ACTION_UP.
     */
    public Stroke current;

    public DoodleCanvasView(ToolActivity activity, DoodleView doodle) {
        super(activity);
        this.doodle = doodle;
    }

    /** The background changed: the drawing area is fitted again. */
    public final void refresh() {
        updateArea();
        invalidate();
    }

    /** Fits the drawing's aspect (the photo's, or the doodle's) into the view with a margin. */
    public final void updateArea() {
        Bitmap background = doodle.canvasBitmap;
        float ratio = background != null ? (float) background.getHeight() / background.getWidth() : doodle.aspect;
        float margin = doodle.dp(8f);
        float width = Math.max(1f, getWidth() - margin * 2);
        float height = Math.max(1f, getHeight() - margin * 2);
        // The width is capped by whichever side runs out first. For a 1000 by 600 view with a 16
        // px margin and a 400 by 300 photo (ratio 0.75), the free space is 968 by 568, drawWidth
        // is min(968, 757.3) = 757.3 and drawHeight 568, so the area starts at x 121.3 and y 16.
        float drawWidth = Math.min(width, height / ratio);
        float drawHeight = drawWidth * ratio;
        float left = (getWidth() - drawWidth) / 2f;
        float top = (getHeight() - drawHeight) / 2f;
        area.set(left, top, left + drawWidth, top + drawHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArea();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A draw before onSizeChanged, or with an empty area, fits the area first.
        if (area.width() <= 1f) {
            updateArea();
        }
        Bitmap background = doodle.canvasBitmap;
        if (background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, null, area, paint);
        } else {
            paint.setColor(doodle.backgroundColour);
            canvas.drawRect(area, paint);
        }
        int width = Math.max(1, Math.round(area.width()));
        int height = Math.max(1, Math.round(area.height()));
        if (layer == null || layer.getWidth() != width || layer.getHeight() != height) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Cleared every frame because all strokes are painted again from scratch.
        layer.eraseColor(0);
        Canvas layerCanvas = new Canvas(layer);
        // Stroke units are thousandths of the drawing's width.
        float scale = area.width() / 1000f;
        for (Object stroke : doodle.strokes) {
            painter.draw(layerCanvas, (Stroke) stroke, scale);
        }
        if (current != null) {
            painter.draw(layerCanvas, current, scale);
        }
        canvas.drawBitmap(layer, area.left, area.top, null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // An area not yet laid out gives scale 0; the touch is refused rather than divided by
        // zero.
        float scale = area.width() / 1000f;
        if (scale <= 0f) {
            return false;
        }
        // Example: with the area starting at x 100 and 500 px wide, scale is 0.5 and a touch at x
        // 350 becomes 500, the middle of the drawing.
        float x = (event.getX() - area.left) / scale;
        float y = (event.getY() - area.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the gesture while drawing.
                getParent().requestDisallowInterceptTouchEvent(true);
                current = new Stroke(doodle.brushStyle, doodle.brushSize, doodle.colour);
                current.add(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Points batched since the last event are added in order, so a fast move keeps
                    // its shape.
                    for (int h = 0; h < event.getHistorySize(); h++) {
                        current.add((event.getHistoricalX(h) - area.left) / scale,
                                (event.getHistoricalY(h) - area.top) / scale);
                    }
                    current.add(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.add(x, y);
                    doodle.strokes.add(current);
                    // A new stroke ends the redo history.
                    doodle.redoStrokes.clear();
                    current = null;
                    // Saved and the undo and redo controls updated only once the stroke is in the
                    // list.
                    doodle.saveStrokes();
                    doodle.updateUndoRedo();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the unfinished stroke without saving it.
                current = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

/*
 * Keeps a collage preview in step with its owner BitmapGridView, which holds all the state: photo
 * count, bitmaps, zooms, offsets, selection, layout and style. onMeasure sizes the view to the
 * chosen shape, and onDraw hands the current layout and that state to BitmapGridView.drawCollage.
 * Touches write back into the owner's arrays: a pinch changes the selected zoom, a drag changes
 * its offsets, and a tap changes selectedIndex. Each finished gesture ends in owner.saveState.
 * With fewer than two photos the view draws nothing and ignores touches.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The collage preview. A tap selects the photo under it (a tap on the selected one deselects
 * it); dragging pans the selected photo inside its cell and pinching zooms it.
 */
public final class CollageStrip extends View {

    public final BitmapGridView owner;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * clipPath, cellRect and matrix are reused on every draw to avoid allocating per frame;
     * cellRect is also overwritten by hit tests and drags.
     */
    public final Path clipPath = new Path();
    public final RectF cellRect = new RectF();
    public final Matrix matrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    /**
     * lastX and lastY hold the previous pointer position that drag deltas are measured from; moved
     * tells a tap apart from a drag or pinch when the finger lifts.
     */
    public float lastX;
    public float lastY;
    public boolean moved;

    public CollageStrip(ToolActivity context, BitmapGridView owner) {
        super(context);
        this.owner = owner;
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(ViewFactory2.dpToPx(3.0F, context));
        selectionPaint.setColor(context.getColor(R.color.tg_accent));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                int cell = owner.selectedIndex;
                if (cell < 0 || cell >= owner.count) return false;
                // Zoom is multiplied by the gesture's factor and kept between 1 and 4, e.g. 3.5 ×
                // 1.5 = 5.25 is stored as 4.
                owner.zooms[cell] = Math.max(1.0F, Math.min(4.0F, owner.zooms[cell] * detector.getScaleFactor()));
                // A pinch counts as movement, so lifting the fingers saves the change instead of
                // toggling the selection.
                moved = true;
                invalidate();
                return true;
            }
        });
    }

    /** The preview keeps the chosen shape's proportions at the width it gets. */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the shape's size entry over 2160: a width of 1080 with an entry of 2880
        // gives 1440.
        int height = Math.round(width * BitmapGridView.PHOTO_SIZES[owner.ratioIndex] / 2160.0F);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            // When the parent bounds the height and the shape is too tall, the height is capped
            // and the width is scaled down by the same ratio, e.g. a 1200 cap with 2880 gives
            // width 900.
            if (height > maxHeight) {
                width = Math.round(maxHeight * 2160.0F / BitmapGridView.PHOTO_SIZES[owner.ratioIndex]);
                height = maxHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public final float[][] layout() {
        // The count asked for is at least 2, and layoutIndex is clamped to the last layout, so an
        // index left over from a larger catalogue still finds a layout.
        java.util.List<float[][]> layouts = LayoutCatalog.forCount(Math.max(2, owner.count));
        return layouts.get(Math.min(owner.layoutIndex, layouts.size() - 1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (owner.count < 2) return;
        BitmapGridView.drawCollage(canvas, getWidth(), getHeight(), layout(), owner.bitmaps, owner.zooms,
                owner.offsetsX, owner.offsetsY, owner.spacing, owner.corners, owner.background,
                owner.selectedIndex, bitmapPaint, clipPath, cellRect, matrix, selectionPaint);
    }

    public final int cellAt(float x, float y) {
        float[][] cells = layout();
        // Only as many cells as there are photos are tested; a point in the spacing or outside
        // every cell gives -1.
        for (int i = 0; i < cells.length && i < owner.count; i++) {
            BitmapGridView.computeCellRect(cells[i], getWidth(), getHeight(), owner.spacing, cellRect);
            if (cellRect.contains(x, y)) return i;
        }
        return -1;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (owner.count < 2) return false;
        // The scale detector sees every event before the switch, so a pinch is tracked whatever
        // the action is.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int cell = owner.selectedIndex;
                // Panning needs a selected photo and a single pointer with no pinch running.
                if (cell < 0 || scaleDetector.isInProgress() || event.getPointerCount() > 1) return true;
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Until the finger has gone 6dp the move is ignored and lastX is not updated, so
                // small motions add up until they pass the threshold.
                if (!moved && Math.hypot(dx, dy) < ViewFactory2.dpToPx(6.0F, getContext())) return true;
                moved = true;
                float[][] cells = layout();
                BitmapGridView.computeCellRect(cells[cell], getWidth(), getHeight(), owner.spacing, cellRect);
                // Dragging right shows more of the photo's left side, so pan moves against the finger.
                owner.offsetsX[cell] = Math.max(-1.0F, Math.min(1.0F, owner.offsetsX[cell] - 2 * dx / cellRect.width()));
                // The offsets span -1 to 1 over the cell, so a 50 px drag across a 200 px wide
                // cell subtracts 0.5.
                owner.offsetsY[cell] = Math.max(-1.0F, Math.min(1.0F, owner.offsetsY[cell] - 2 * dy / cellRect.height()));
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When a pointer lifts, the anchor moves to the other pointer so the next drag
                // does not jump by the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // After a drag or pinch the selection stays as it was and only the edit is
                    // saved.
                    owner.saveState();
                } else {
                    int cell = cellAt(event.getX(), event.getY());
                    // A tap on the selected cell, or on a gap (which gives -1), clears the
                    // selection; for example, with cell 2 selected, tapping cell 2 gives -1 and
                    // tapping cell 0 selects 0.
                    owner.selectedIndex = cell == owner.selectedIndex ? -1 : cell;
                    owner.saveState();
                    owner.rebuildPanel();
                    invalidate();
                    // The tap is reported as a click so that click listeners and accessibility
                    // services see it.
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}

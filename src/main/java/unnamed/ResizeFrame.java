/*
 * Draws a rectangle with a round handle at the midpoint of each edge over a home-screen item, and
 * lets the user drag those handles to resize the item. attach copies the item's laid-out view
 * bounds, or its stored position and dp size, into frame. onTouchEvent picks the handle under a
 * down, and moveEdge moves that edge on each move, writing the new bounds back into the item and
 * refreshing its view. Optional runnables hear when a drag starts, when it passes the view's
 * border and when it ends; onDismiss runs on a down outside the frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * The frame drawn around a home-screen item while it is resized. Dragging one of the four edge
 * handles changes the item's bounds; a touch outside the frame dismisses it.
 */
public class ResizeFrame extends View {

    /**
     * NONE means no handle is held; the other four are the edges that moveEdge switches on.
     */
    private static final int NONE = -1, LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    public HomeItem item;
    public HomeItemViews itemViews;
    public Runnable onDismiss;
    private Runnable onChangeStarted;
    private Runnable onEdgeReached;
    private Runnable onGestureEnded;

    /**
     * Pixel bounds of the frame; during a drag this is what changes, and the item is copied from
     * it.
     */
    private final Rect frame = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float handleRadius;
    private final int minSize;
    private int edge = NONE;

    public ResizeFrame(Context context) {
        super(context);
        this.density = context.getResources().getDisplayMetrics().density;
        // Handles are 8 dp and the frame stays at least 48 dp across; at density 2 that is 16 px
        // and 96 px.
        this.handleRadius = 8 * density;
        this.minSize = (int) (48 * density);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(2 * density);
    }

    /** Places the frame over the item's view. */
    public void attach() {
        // Prefers the laid-out view; otherwise the item's dp size is scaled, so 100 dp at density
        // 2 gives 200 px. With neither, frame keeps its old bounds.
        View view = this.itemViews == null ? null : this.itemViews.getView(this.item);
        if (view != null) {
            this.frame.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (this.item != null) {
            this.frame.set(this.item.x, this.item.y, this.item.x + Math.round(this.item.width * this.density),
                    this.item.y + Math.round(this.item.height * this.density));
        }
        invalidate();
    }

    public HomeItem getItem() {
        return this.item;
    }

    public void setOnChangeStarted(Runnable action) {
        this.onChangeStarted = action;
    }

    public void setOnEdgeReached(Runnable action) {
        this.onEdgeReached = action;
    }

    public void setOnGestureEnded(Runnable action) {
        this.onGestureEnded = action;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(this.frame, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.frame.left, this.frame.exactCenterY(), this.handleRadius, this.paint);
        canvas.drawCircle(this.frame.exactCenterX(), this.frame.top, this.handleRadius, this.paint);
        canvas.drawCircle(this.frame.right, this.frame.exactCenterY(), this.handleRadius, this.paint);
        canvas.drawCircle(this.frame.exactCenterX(), this.frame.bottom, this.handleRadius, this.paint);
    }

    private int edgeAt(float x, float y) {
        // A touch counts within three handle radii of a handle's centre on both axes (48 px at
        // density 2); the checks run left, top, right, bottom, so where zones overlap on a small
        // frame the first one wins.
        float reach = this.handleRadius * 3;
        if (Math.abs(x - this.frame.left) < reach && Math.abs(y - this.frame.exactCenterY()) < reach) return LEFT;
        if (Math.abs(y - this.frame.top) < reach && Math.abs(x - this.frame.exactCenterX()) < reach) return TOP;
        if (Math.abs(x - this.frame.right) < reach && Math.abs(y - this.frame.exactCenterY()) < reach) return RIGHT;
        if (Math.abs(y - this.frame.bottom) < reach && Math.abs(x - this.frame.exactCenterX()) < reach) return BOTTOM;
        return NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.edge = edgeAt(x, y);
                // Returning false gives up the whole gesture, so later moves go elsewhere; a down
                // inside the frame but off every handle neither dismisses nor drags.
                if (this.edge == NONE) {
                    if (!this.frame.contains((int) x, (int) y) && this.onDismiss != null) {
                        this.onDismiss.run();
                    }
                    return false;
                }
                if (this.onChangeStarted != null) this.onChangeStarted.run();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.edge != NONE) {
                    moveEdge(Math.round(x), Math.round(y));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.edge != NONE && this.onGestureEnded != null) {
                    this.onGestureEnded.run();
                }
                // Cleared so stray moves are ignored until the next down lands on a handle.
                this.edge = NONE;
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged edge, kept inside this view and at least minSize from the opposite one. */
    private void moveEdge(int x, int y) {
        // Clamps the pointer to this view, then each case keeps minSize from the opposite edge:
        // with right 500 and minSize 96, dragging left to 450 gives left 404.
        int clampedX = Math.max(0, Math.min(x, getWidth()));
        int clampedY = Math.max(0, Math.min(y, getHeight()));
        switch (this.edge) {
            case LEFT: this.frame.left = Math.min(clampedX, this.frame.right - this.minSize); break;
            case TOP: this.frame.top = Math.min(clampedY, this.frame.bottom - this.minSize); break;
            case RIGHT: this.frame.right = Math.max(clampedX, this.frame.left + this.minSize); break;
            default: this.frame.bottom = Math.max(clampedY, this.frame.top + this.minSize); break;
        }
        // Runs on every move whose pointer lies outside the view, so it can fire many times in one
        // drag.
        if ((clampedX != x || clampedY != y) && this.onEdgeReached != null) {
            this.onEdgeReached.run();
        }
        if (this.item != null) {
            // The item's position is kept in pixels, while its size is turned back into dp below,
            // e.g. 200 px at density 2 becomes 100.
            this.item.x = this.frame.left;
            this.item.y = this.frame.top;
            // The size is kept in dp (widgetWidthDp), as buildOccupancy and the layout scale it.
            this.item.width = Math.round(this.frame.width() / this.density);
            this.item.height = Math.round(this.frame.height() / this.density);
            View view = this.itemViews == null ? null : this.itemViews.getView(this.item);
            if (view != null) {
                this.itemViews.updateView(this.item, view, true);
            }
        }
        invalidate();
    }
}

/*
 * Draws the panel's colouring picture and turns taps into fill requests. onDraw and regionAt share
 * one mapping: the picture lives in a 1000 x 1000 space, scaled by scale() to the view's shorter
 * side and centred. A touch is mapped back through the same offset and scale before it is tested
 * against the panel's regions. Drags are ignored; only a press and release that stay close
 * together reach panel.fillRegion.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.List;

/**
 * The colouring picture, fitted square in the middle of the view. A tap fills the topmost region
 * under the finger with the chosen colour; a tap on no region fills the background.
 */
public final class ColouringCanvas extends View {

    public final ToolPanelView panel;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float downX, downY;

    public ColouringCanvas(ToolActivity activity, ToolPanelView panel) {
        super(activity);
        this.panel = panel;
    }

    public final void refresh() {
        invalidate();
    }

    /**
     * Pixels per picture unit: a 600 x 800 view gives 0.6, so the picture is 600 px square.
     */
    public final float scale() {
        return Math.min(getWidth(), getHeight()) / 1000f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        List paths = (List) panel.startButton;
        if (paths == null) {
            return;
        }
        float scale = scale();
        // These offsets centre the square: in that 600 x 800 view, left is 0 and top is (800 -
        // 600) / 2 = 100.
        float left = (getWidth() - 1000f * scale) / 2f, top = (getHeight() - 1000f * scale) / 2f;
        canvas.save();
        canvas.clipRect(left, top, left + 1000f * scale, top + 1000f * scale);
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        ToolPanelView.drawPicture(canvas, paths, (int[]) panel.fillCounts, fillPaint, linePaint);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true for DOWN is what lets the view receive the later UP.
                return true;
            case MotionEvent.ACTION_UP: {
                // a drag is no tap
                float slop = ViewFactory2.dpToPx(12.0F, getContext());
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    return true;
                }
                int region = regionAt(event.getX(), event.getY());
                if (region >= 0) {
                    panel.fillRegion(region);
                }
                // performClick runs on every tap, filled or not, so accessibility services see the
                // click.
                performClick();
                return true;
            }
            default:
                return true;
        }
    }

    /** Index of the topmost region at the point, the background index, or -1 off the picture. */
    public final int regionAt(float x, float y) {
        List regions = (List) panel.signatureStrip;
        if (regions == null || scale() <= 0f) {
            return -1;
        }
        float scale = scale();
        // This is the inverse of the drawing transform: with scale 0.6 and top 100, a touch at
        // (300, 400) becomes picture point (500, 500).
        int px = (int) ((x - (getWidth() - 1000f * scale) / 2f) / scale);
        int py = (int) ((y - (getHeight() - 1000f * scale) / 2f) / scale);
        if (px < 0 || py < 0 || px >= 1000 || py >= 1000) {
            return -1;
        }
        // Regions are searched from the end because later regions are drawn on top, so the last
        // region containing the point wins.
        for (int i = regions.size() - 1; i >= 0; i--) {
            if (((Region) regions.get(i)).contains(px, py)) {
                return i;
            }
        }
        // A point inside the square but in no region gives regions.size(), one past the last
        // region, as the background index.
        return regions.size();
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * The ABC tracing canvas. Each path is one stroke of the letter, as x,y pairs 2 units apart in a
 * box 100 units wide (and 100 high, or 140 for lower case with its descenders). The child traces
 * the strokes in order from the green dot; the traced part turns strokeColour. Leaving the stroke
 * counts as a slip; a finished letter earns 3 stars without slips, 2 with up to two, else 1.
 */
public final class TraceCanvasView extends View {

    /** How far, in box units, the finger may be from the stroke and still trace it. */
    public static final float TOLERANCE = 11.0f;

    public final TracingToolView tool;
    public final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tracedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrayList<float[]> paths = new ArrayList<>();
    public boolean lowercase;
    public int strokeColour;

    public int strokeIndex;
    /** Index of the next x,y pair to reach in the current stroke. */
    public int pointIndex;
    public int slips;
    public boolean tracing;
    public boolean finished;
    public float scale;
    public float left;
    public float top;

    public TraceCanvasView(TracingToolView tool, Context context) {
        super(context);
        this.tool = tool;
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setColor(context.getColor(R.color.tg_sheet_cell));
        tracedPaint.set(guidePaint);
        dotPaint.setColor(0xFF43A047);
        setContentDescription(context.getString(R.string.ap_abc_start_green));
    }

    /** Starts the letter again from its first stroke. */
    public final void restart() {
        strokeIndex = 0;
        pointIndex = 0;
        slips = 0;
        tracing = false;
        finished = false;
        invalidate();
    }

    public final void layoutBox() {
        float boxHeight = lowercase ? 140.0f : 100.0f;
        float pad = ViewFactory2.dpToPx(24.0f, getContext());
        scale = Math.max(0.1f, Math.min((getWidth() - pad * 2) / 100.0f, (getHeight() - pad * 2) / boxHeight));
        left = (getWidth() - 100.0f * scale) / 2.0f;
        top = (getHeight() - boxHeight * scale) / 2.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        layoutBox();
        guidePaint.setStrokeWidth(14.0f * scale);
        tracedPaint.setStrokeWidth(14.0f * scale);
        tracedPaint.setColor(strokeColour);
        for (int s = 0; s < paths.size(); s++) {
            float[] path = paths.get(s);
            // Strokes already done are drawn whole, the current one up to the point reached.
            int traced = s < strokeIndex || finished ? path.length / 2 : s == strokeIndex ? pointIndex : 0;
            for (int i = 2; i + 1 < path.length; i += 2) {
                canvas.drawLine(left + path[i - 2] * scale, top + path[i - 1] * scale,
                        left + path[i] * scale, top + path[i + 1] * scale,
                        i / 2 < traced ? tracedPaint : guidePaint);
            }
            if (path.length == 2) {
                canvas.drawPoint(left + path[0] * scale, top + path[1] * scale, traced > 0 ? tracedPaint : guidePaint);
            }
        }
        if (!finished && strokeIndex < paths.size()) {
            float[] path = paths.get(strokeIndex);
            int i = Math.min(pointIndex, path.length / 2 - 1) * 2;
            canvas.drawCircle(left + path[i] * scale, top + path[i + 1] * scale, 9.0f * scale, dotPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (finished || strokeIndex >= paths.size()) {
            return false;
        }
        float x = (event.getX() - left) / scale;
        float y = (event.getY() - top) / scale;
        float[] path = paths.get(strokeIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int i = Math.min(pointIndex, path.length / 2 - 1) * 2;
                tracing = Math.hypot(x - path[i], y - path[i + 1]) <= TOLERANCE * 1.5f;
                if (!tracing) {
                    slip();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!tracing) {
                    return true;
                }
                // Every point within reach ahead of the finger counts as traced.
                while (pointIndex < path.length / 2
                        && Math.hypot(x - path[pointIndex * 2], y - path[pointIndex * 2 + 1]) <= TOLERANCE) {
                    pointIndex++;
                }
                if (pointIndex >= path.length / 2) {
                    nextStroke();
                } else {
                    int i = Math.max(0, pointIndex - 1) * 2;
                    if (Math.hypot(x - path[i], y - path[i + 1]) > TOLERANCE * 2.5f) {
                        tracing = false;
                        slip();
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                tracing = false;
                performClick();
                return true;
            default:
                tracing = false;
                return true;
        }
    }

    public final void slip() {
        slips++;
        if (tool.emptyView != null) {
            tool.storage.play(tool.emptyView, 0.5f, 0);
        }
    }

    public final void nextStroke() {
        tracing = false;
        strokeIndex++;
        pointIndex = 0;
        if (strokeIndex < paths.size()) {
            if (tool.logo != null) {
                tool.storage.play(tool.logo, 0.5f, 0);
            }
            return;
        }
        finished = true;
        int stars = slips == 0 ? 3 : slips <= 2 ? 2 : 1;
        String key = GridMath.key(tool.setIndex, tool.currentIndex, "star_", "_");
        int best = Math.max(stars, tool.prefs.getInt(key, 0));
        tool.prefs.edit().putInt(key, best).apply();
        tool.showStars(best);
        if (tool.options != null) {
            tool.storage.play(tool.options, 0.6f, 0);
        }
    }
}

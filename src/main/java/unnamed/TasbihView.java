/*
 * Custom view that draws a counter as 33 beads on a ring, with a progress arc toward a target, the
 * running count and a hint line, all sized from the smaller side of the view. Count and target
 * live in the shared TasbihCounterView, which onDraw reads on each pass. Each touch release goes
 * through performClick, which increments that counter. The animator runs from 0 to 1 over 220 ms
 * through an update listener. animationFraction drives a one-bead rotation and a pulse on the
 * first bead, and rests at 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/** Prayer bead loop rendered on a Canvas. */
public final class TasbihView extends View {

    public final TasbihCounterView counter;

    public final Paint ringPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint beadPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint beadShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint countPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint hintPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF ovalBounds = new RectF();

    /**
     * Beads below nextIndex take filledBeadColor, and the rest take emptyBeadColor.
     */
    public final int filledBeadColor;
    public final int emptyBeadColor;
    /**
     * At 1 the beads are drawn at rest. Below 1 they sit up to one bead step back, and bead 0 is
     * enlarged.
     */
    public float animationFraction = 1f;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public boolean pressed;

    public TasbihView(TasbihCounterView tasbihCounterView, ToolActivity toolActivity) {
        super(toolActivity);
        this.counter = tasbihCounterView;
        this.filledBeadColor = 0xFF00796B;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ViewFactory2.dpToPx(2.0f, toolActivity));
        ringPaint.setColor(toolActivity.getColor(R.color.tg_text_secondary));
        beadShadowPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(toolActivity.getColor(R.color.tg_accent));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(toolActivity.getColor(R.color.tg_sheet_cell));
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setFakeBoldText(true);
        countPaint.setColor(toolActivity.getColor(R.color.tg_text_primary));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(toolActivity.getColor(R.color.tg_text_secondary));
        // Keeps the RGB of the primary text color and replaces its alpha byte with 0x26, so empty
        // beads are a faint form of that color.
        this.emptyBeadColor = 0x26000000 | (toolActivity.getColor(R.color.tg_text_primary) & 0x00FFFFFF);
        backgroundPaint.setColor(toolActivity.getColor(R.color.tg_sheet_group));
        animator.setDuration(220);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdater(this, (byte) 11));
        setClickable(true);
    }

    @Override public final void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float cx = w / 2f, cy = h / 2f;
        float size = Math.min(w, h);
        // With size 400: radius is 144, beadRadius is about 144 * π / 33 * 0.82 ≈ 11.2, the arc
        // radius is 188 and the stroke is 10. The arc therefore lies outside the bead ring.
        float radius = size * 0.36f;
        // 33 beads spread around the ring
        float beadRadius = (float) (radius * Math.PI / 33.0) * 0.82f;
        float arcRadius = size * 0.47f;
        float arcStroke = size * 0.025f;
        progressPaint.setStrokeWidth(arcStroke);
        trackPaint.setStrokeWidth(arcStroke);
        ovalBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawCircle(cx, cy, arcRadius + arcStroke / 2f, backgroundPaint);
        canvas.drawOval(ovalBounds, trackPaint);
        if (counter.target > 0) {
            // The arc shows progress within the current round. With target 33 and count 40,
            // intoRakat is 7 and the sweep is 7 / 33 of 360 ≈ 76°. An exact multiple such as 33
            // draws a full circle rather than nothing, and count 0 draws no sweep.
            int intoRakat = counter.count % counter.target;
            float sweep = (counter.count > 0 && intoRakat == 0 ? 1f
                    : (float) intoRakat / counter.target) * 360f;
            canvas.drawArc(ovalBounds, -90f, sweep, false, progressPaint);
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Number of filled beads, from 1 to 33 once counting starts: count 33 fills all 33, count
        // 34 wraps to 1 and count 0 fills none.
        int nextIndex =
                counter.count == 0 ? 0 : (counter.count - 1) % 33 + 1;
        // 10.909091 degrees = 360 / 33
        float collapse = (1f - animationFraction) * 10.909091f;
        for (int i = 0; i < 33; i++) {
            // Bead 0 starts at 90°, which is straight below the center because canvas y grows
            // downward. Subtracting collapse moves every bead back by up to one step, so the ring
            // turns forward one slot as the fraction climbs to 1.
            double angle = Math.toRadians(i * 10.909091f + 90f - collapse);
            float bx = cx + radius * (float)Math.cos(angle);
            float by = cy + radius * (float)Math.sin(angle);
            boolean filled = i < nextIndex;
            // Bead 0 is 25% larger when the fraction is 0 and eases back to normal size as it
            // reaches 1. It stays normal size before the first count.
            float r = beadRadius * ((i == 0 && counter.count > 0) ? (1f + 0.25f * (1f - animationFraction)) : 1f);
            beadPaint.setColor(filled ? filledBeadColor : emptyBeadColor);
            canvas.drawCircle(bx, by, r, beadPaint);
            // Small light spot offset up and to the left of each bead's center, scaled with the
            // bead's current radius.
            canvas.drawCircle(bx - r * 0.3f, by - r * 0.3f, r * 0.32f, beadShadowPaint);
        }
        beadPaint.setColor(filledBeadColor);
        // Fixed marker drawn just above the top of the ring, in the filled bead color.
        canvas.drawCircle(cx, cy - radius - beadRadius * 0.2f, beadRadius * 0.55f, beadPaint);
        // Counts of 10,000 and above use 0.13 of size instead of 0.18.
        countPaint.setTextSize(size * (counter.count >= 10000 ? 0.13f : 0.18f));
        canvas.drawText(String.format(Locale.getDefault(), "%,d", counter.count),
                cx, cy + size * 0.04f, countPaint);
        hintPaint.setTextSize(size * 0.045f);
        String hint;
        if (counter.target > 0) {
            int rakats = counter.count / counter.target;
            // The completed-round count is appended only once it is above zero. With a target of 0
            // or below, the tap hint is shown instead.
            hint = getContext().getString(R.string.ap_tasbih_of, counter.target)
                    + (rakats > 0 ? ColorUtils.concat(rakats, "") : "");
        } else {
            hint = getContext().getString(R.string.ap_tasbih_tap);
        }
        canvas.drawText(hint, cx, cy + size * 0.11f, hintPaint);
        // While pressed, a translucent disc is drawn inside the bead ring.
        if (pressed) {
            beadPaint.setColor(0x14000000);
            canvas.drawCircle(cx, cy, radius - beadRadius * 1.5f, beadPaint);
        }
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the view receiving the rest of the gesture after
        // ACTION_DOWN. Release counts the tap through performClick, while cancel only clears the
        // pressed state and redraws.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true; invalidate(); return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                performClick(); return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = false; invalidate(); return true;
            default: return true;
        }
    }

    /**
     * super runs first so the standard click handling still happens, and then the shared counter
     * is incremented.
     */
    @Override public final boolean performClick() {
        super.performClick();
        counter.increment();
        return true;
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The moon as it looks now: {@code phaseAngle} is the moon-minus-sun longitude in degrees (0 new,
 * 180 full). It waxes on the right in the northern hemisphere and on the left in the southern.
 */
public final class MoonPhaseView extends View {

    public final boolean northern;
    public final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path litPath = new Path();
    public final RectF oval = new RectF();
    public double phaseAngle = -1;

    public MoonPhaseView(Context context, boolean northern) {
        super(context);
        this.northern = northern;
        darkPaint.setColor(0xFF37474F);
        litPaint.setColor(0xFFF5F0DC);
    }

    /** Rebuilds the lit shape for the current phase angle. */
    public final void updatePhase() {
        litPath.reset();
        float r = 100.0f;
        // The terminator is a half-ellipse whose width follows the cosine of the phase.
        float terminator = (float) Math.cos(Math.toRadians(phaseAngle)) * r;
        boolean waxing = phaseAngle < 180.0;
        // The lit limb: the right half while waxing, the left half while waning.
        oval.set(-r, -r, r, r);
        litPath.arcTo(oval, -90, waxing ? 180 : -180);
        oval.set(-Math.abs(terminator), -r, Math.abs(terminator), r);
        // Before the quarter the terminator bulges toward the lit limb, after it away from it.
        boolean crescent = terminator > 0;
        litPath.arcTo(oval, 90, (waxing == crescent) ? -180 : 180);
        litPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2.0f * 0.92f;
        canvas.save();
        canvas.translate(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawCircle(0, 0, radius, darkPaint);
        if (phaseAngle >= 0) {
            canvas.scale(northern ? radius / 100.0f : -radius / 100.0f, radius / 100.0f);
            canvas.drawPath(litPath, litPaint);
        }
        canvas.restore();
    }
}

/*
 * The animator sweeps rotation from 0 to 360 degrees, and each update stores the angle and
 * invalidates. draw then paints a 90-degree arc that starts at that angle, on a square twice
 * ring.centerRadius wide around the centre of the bounds. Colour and stroke width are copied from
 * ring on every draw, so changes to the ring show on the next frame without a reset.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * An indeterminate loading spinner: a quarter arc of the ring turning once a second, centred in
 * the bounds. Sizes in the ring are in pixels.
 */
public final class ProgressSpinnerDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public final SpinnerRing ring = new SpinnerRing();
    public final RectF arcBounds = new RectF();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 360.0F);
    public float rotation;

    public ProgressSpinnerDrawable(Context context) {
        // One turn per second, repeated without end: 250 ms into a turn the arc starts at 90
        // degrees.
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the speed even. The default interpolator would speed up and slow
        // down within each turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = ring.centerRadius;
        ring.paint.setColor(ring.currentColor);
        ring.paint.setStrokeWidth(ring.strokeWidth);
        arcBounds.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        // Angles run clockwise from three o'clock. useCenter is false, so only the stroke of the
        // arc is drawn, with no pie wedge.
        canvas.drawArc(arcBounds, rotation, 90.0F, false, ring.paint);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        rotation = (Float) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public final void start() {
        animator.start();
    }

    @Override
    public final void stop() {
        // cancel keeps rotation at its last value, so a later draw shows the arc where it stopped.
        animator.cancel();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

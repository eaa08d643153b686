/*
 * Builds drop-shadow parameters from five animated properties: colour, opacity, direction,
 * distance and radius. The constructor creates each animation, subscribes this layer to it and
 * adds it to the base layer, and invalidate forwards to the owning target. createShadow reads the
 * current values into a new ShadowData in the base layer's own coordinate space.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowLayer implements AnimationCallback {

    public final AnimationTarget callback;
    public final AnimationTarget timeline;
    public final ColorAnimation colorAnimation;
    public final FloatKeyframes alphaAnimation;
    public final FloatKeyframes angleAnimation;
    public final FloatKeyframes distanceAnimation;
    public final FloatKeyframes scaleAnimation;
    public Matrix matrix;

    public ShadowLayer(AnimationTarget animationTarget, AnimationTarget baseLayer, CagePuzzle properties) {
        this.callback = animationTarget;
        this.timeline = baseLayer;
        colorAnimation = ((AnimatableColorSource) properties.color).createAnimation();
        colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorAnimation);
        alphaAnimation = ((FloatSource) properties.opacity).createAnimation();
        alphaAnimation.addUpdateListener(this);
        baseLayer.addAnimation(alphaAnimation);
        angleAnimation = ((FloatSource) properties.direction).createAnimation();
        angleAnimation.addUpdateListener(this);
        baseLayer.addAnimation(angleAnimation);
        distanceAnimation = ((FloatSource) properties.distance).createAnimation();
        distanceAnimation.addUpdateListener(this);
        baseLayer.addAnimation(distanceAnimation);
        scaleAnimation = ((FloatSource) properties.radius).createAnimation();
        scaleAnimation.addUpdateListener(this);
        baseLayer.addAnimation(scaleAnimation);
    }

    @Override
    public void invalidate() {
        this.callback.invalidate();
    }

    public final ShadowData createShadow(Matrix matrix, int parentAlpha) {
        // Degrees to radians
        float shadowAngle = angleAnimation.getFloatValue() * 0.017453292F;
        float shadowDistance = (Float) distanceAnimation.getValue();
        // The offset is sin(a)*d across and -cos(a)*d down, so 0 degrees points straight up and 90
        // degrees points right; e.g. distance 10 at 90 degrees gives dx 10 and dy about 0.
        float shadowX = (float) Math.sin(shadowAngle) * shadowDistance;
        float shadowY = (float) Math.cos(shadowAngle + 3.141592653589793D) * shadowDistance;
        float shadowBlur = (Float) scaleAnimation.getValue();
        int c = (Integer) colorAnimation.getValue();
        float opacity = (Float) alphaAnimation.getValue();
        // The opacity is scaled by the parent alpha: opacity 200 gives 200 with parent alpha 255
        // and about 100 with 128.
        int color = Color.argb(Math.round(opacity * parentAlpha / 255.0F), Color.red(c), Color.green(c), Color.blue(c));
        ShadowData shadowData = new ShadowData();
        // The blur value is scaled by 0.33 to give the radius, e.g. 30 becomes 9.9.
        shadowData.radius = shadowBlur * 0.33F;
        shadowData.dx = shadowX;
        shadowData.dy = shadowY;
        shadowData.color = color;
        shadowData.cache = null;
        shadowData.applyMatrix(matrix);
        // The inverse matrix is created once and then reused; applying it after the caller's
        // matrix removes the base layer's own transform from the result.
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }

        this.timeline.transform.getMatrix().invert(this.matrix);
        shadowData.applyMatrix(this.matrix);
        return shadowData;
    }

    public final void addListener(ComputeHolder listener) {
        ListenerWrapper wrappedListener = new ListenerWrapper(listener, (byte) 0);
        alphaAnimation.setValueCallback(wrappedListener);
    }
}

/*
 * Draws a filled shape layer. It merges the paths of the path contents that follow it into one
 * Path and fills that path with an animated color and opacity, plus an optional blur and color
 * filter. Each animation it creates is added to the layer and reports changes back here, where
 * onValueChanged invalidates the drawable so the next draw uses the new values. draw and getBounds
 * both rebuild the shared path from pathContents with the given matrix, so setContents must run
 * before either of them sees any shape.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class FillContent
implements DrawableContent,
AnimationCallback,
KeyPathProvider {
    public ConstantAnimator colorFilterAnimation;
    public final ColorAnimation colorAnimation;
    public Animation2 blurAnimation;
    public final boolean hidden;
    /**
     * The blur radius applied on the last draw, kept so the mask filter is only replaced when the
     * radius changes.
     */
    public float lastBlurRadius;
    public final LottieDrawable drawable;
    public final AnimationTarget layer;
    /**
     * PathContent items collected by setContents; their paths together make up the filled shape.
     */
    public final ArrayList pathContents;
    /**
     * A scratch path that is reset and rebuilt on every draw and every bounds call.
     */
    public final Path path;
    public final String name;
    public final FillPaint paint;
    public final ColorAnimation opacityAnimation;

    public FillContent(LottieDrawable lottieDrawable, AnimationTarget animationTarget, FillModel fillModel) {
        this.path = new Path();
        this.paint = new FillPaint(1, (byte)0);
        this.pathContents = new ArrayList();
        this.layer = animationTarget;
        this.name = fillModel.name;
        ColorAnimatableValue opacity = fillModel.opacity;
        ColorAnimatableValue color = fillModel.color;
        this.hidden = fillModel.hidden;
        this.drawable = lottieDrawable;
        // A blur effect on the layer drives the paint's mask filter from its blurriness value.
        if (animationTarget.getBlurEffect() != null) {
            this.blurAnimation = ((FloatSource)animationTarget.getBlurEffect().blurriness).createFloatAnimation();
            this.blurAnimation.addUpdateListener(this);
            animationTarget.addAnimation(this.blurAnimation);
        }
        // The path fill type is only set when a color exists; without a color, both the color and
        // opacity animations stay null.
        if (color != null) {
            this.path.setFillType(fillModel.fillType);
            Animation2 colorValue = color.createAnimation();
            this.colorAnimation = (ColorAnimation)colorValue;
            colorValue.addUpdateListener(this);
            animationTarget.addAnimation(colorValue);
            Animation2 opacityValue = opacity.createAnimation();
            this.opacityAnimation = (ColorAnimation)opacityValue;
            opacityValue.addUpdateListener(this);
            animationTarget.addAnimation(opacityValue);
            return;
        }
        this.colorAnimation = null;
        this.opacityAnimation = null;
    }

    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list22) {
        // Only the contents after this one (the second list) are scanned, and only PathContent
        // items are kept, so paths listed before the fill are not filled by it.
        for (int i2 = 0; i2 < list22.size(); ++i2) {
            NamedUpdatable namedUpdatable = (NamedUpdatable)list22.get(i2);
            if (!(namedUpdatable instanceof PathContent)) continue;
            this.pathContents.add((PathContent)namedUpdatable);
        }
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath keyPath, int n2, ArrayList arrayList, ContentKeyPath keyPath2) {
        DrawUtils.resolve(keyPath, n2, arrayList, keyPath2, this);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean bl2) {
        Path path = this.path;
        path.reset();
        int i2 = 0;
        while (i2 < this.pathContents.size()) {
            path.addPath(((PathContent)this.pathContents.get(i2)).getPath(), matrix);
            ++i2;
        }
        // Bounds are computed on the transformed paths and then grown by one pixel on each side,
        // e.g. 10,10,50,50 becomes 9,9,51,51.
        path.computeBounds(rectF, false);
        float f2 = rectF.left;
        float f3 = rectF.top;
        float f4 = rectF.right;
        float f5 = rectF.bottom;
        rectF.set(f2 - 1.0f, f3 - 1.0f, f4 + 1.0f, f5 + 1.0f);
    }

    /**
     * Property keys are matched by reference. Key 1 sets the color callback and key 4 the opacity
     * callback, while COLOR_FILTER and BLUR_RADIUS install animators; any other key is ignored.
     */
    @Override
    public final void addValueCallback(ComputeHolder computeHolder, Object object) {
        PointF anchorPoint = AnimProperties.ANCHOR_POINT;
        if (object == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(computeHolder);
            return;
        }
        if (object == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(computeHolder);
            return;
        }
        ColorFilter colorFilter = AnimProperties.COLOR_FILTER;
        AnimationTarget animationTarget = this.layer;
        // A new color filter callback replaces any earlier animator, which is first removed from
        // the layer so only one stays registered.
        if (object == colorFilter) {
            ConstantAnimator previous = this.colorFilterAnimation;
            if (previous != null) {
                animationTarget.removeAnimation(previous);
            }
            this.colorFilterAnimation = new ConstantAnimator(computeHolder, null);
            this.colorFilterAnimation.addUpdateListener(this);
            animationTarget.addAnimation(this.colorFilterAnimation);
            return;
        }
        // An existing blur animation just takes the new callback; without one, a constant animator
        // is created and registered like the others.
        if (object == AnimProperties.BLUR_RADIUS) {
            Animation2 blur = this.blurAnimation;
            if (blur != null) {
                blur.setValueCallback(computeHolder);
                return;
            }
            this.blurAnimation = new ConstantAnimator(computeHolder, null);
            this.blurAnimation.addUpdateListener(this);
            animationTarget.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int n2, ShadowData shadowData) {
        if (this.hidden) {
            return;
        }
        ColorAnimation colorAnimation = this.colorAnimation;
        int n3 = colorAnimation.getIntValue(colorAnimation.keyframes.currentKeyframe(), colorAnimation.getProgress());
        // Opacity runs from 0 to 100. The parent alpha n2 is scaled by it and placed in the top
        // byte over the color's RGB. For n2 of 255, opacity 50 and color 0xFF336699, the alpha is
        // (int)127.5 = 127 before DrawUtils.clamp, giving 0x7F336699.
        float f3 = ((Integer)this.opacityAnimation.getValue()).intValue() / 100.0f;
        int n4 = DrawUtils.clamp((int)(n2 * f3)) << 24 | n3 & 0xFFFFFF;
        FillPaint paint = this.paint;
        paint.setColor(n4);
        ConstantAnimator colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter)colorFilterAnimation.getValue());
        }
        Animation2 blurAnimation = this.blurAnimation;
        if (blurAnimation != null) {
            float f2 = (Float)blurAnimation.getValue();
            // A zero radius removes the mask filter; a nonzero radius equal to the last one leaves
            // the current filter in place.
            if (f2 == 0.0f) {
                paint.setMaskFilter(null);
            } else if (f2 != this.lastBlurRadius) {
                AnimationTarget layer = this.layer;
                BlurMaskFilter blurMaskFilter;
                // the layer caches the last blur filter per radius
                if (layer.blurMaskFilterRadius == f2) {
                    blurMaskFilter = layer.blurMaskFilter;
                } else {
                    // The filter uses half the animated value as its radius, e.g. 10 gives 5.
                    blurMaskFilter = layer.blurMaskFilter = new BlurMaskFilter(f2 / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = f2;
                }
                paint.setMaskFilter(blurMaskFilter);
            }
            this.lastBlurRadius = f2;
        }
        if (shadowData != null) {
            // The shadow uses the fill's opacity alone (f3 × 255), not the parent alpha. With no
            // shadow data, any earlier shadow layer is cleared from the reused paint.
            shadowData.applyTo((int)(f3 * 255.0f), paint);
        } else {
            paint.clearShadowLayer();
        }
        Path path = this.path;
        path.reset();
        int i2 = 0;
        while (i2 < this.pathContents.size()) {
            path.addPath(((PathContent)this.pathContents.get(i2)).getPath(), matrix);
            ++i2;
        }
        // The path is rebuilt from the current child paths with this draw's matrix before filling.
        canvas.drawPath(path, paint);
    }
}

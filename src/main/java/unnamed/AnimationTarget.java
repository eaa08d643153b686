package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A layer of an animation that its contents register their animations on: they advance together
 * with the layer's progress, and the layer repaints its drawable when asked. It keeps its
 * transform, its optional blur effect, and the last blur filter made (with its radius) for reuse.
 */
public class AnimationTarget {
    public final Drawable drawable;
    public final ArrayList<Animation2> animations = new ArrayList<>();
    public final Transform transform = new Transform();
    public BlurEffect blurEffect;
    public BlurMaskFilter blurMaskFilter;
    public float blurMaskFilterRadius;

    public AnimationTarget(Drawable drawable) {
        this.drawable = drawable;
    }

    public BlurEffect getBlurEffect() {
        return blurEffect;
    }

    public void addAnimation(Animation2 animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void removeAnimation(Animation2 animation) {
        animations.remove(animation);
    }

    /** Moves every registered animation to the progress. */
    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setSpeed(progress);
        }
    }

    public void invalidate() {
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    /** The layer's blur: how strong it is, as an animatable value. */
    public static final class BlurEffect {
        public final Object blurriness;

        public BlurEffect(Object blurriness) {
            this.blurriness = blurriness;
        }
    }

    /** Where the layer is drawn: its matrix. */
    public static final class Transform {
        public final Matrix matrix = new Matrix();

        public Matrix getMatrix() {
            return matrix;
        }
    }
}

package unnamed;

import android.animation.ValueAnimator;

import java.util.concurrent.Semaphore;

/**
 * An animation drawn from a root layer: its animator drives the progress, and progressLock lets
 * one thread at a time move the layers.
 */
public final class AnimatedDrawable {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final Semaphore progressLock = new Semaphore(1);
    public RootLayer rootLayer;
}

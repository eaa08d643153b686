package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The floating copy of an item dragged out of a folder window. It is drawn into the window's
 * root view, follows the finger, and at the end either settles back onto the item's cell or is
 * removed.
 */
public class DropTarget {

    public final DesktopChildView host;
    public ImageView shadow;
    public Animator currentAnimator;
    public View source;
    private ViewGroup overlay;
    private float offsetX;
    private float offsetY;

    public DropTarget(DesktopChildView host) {
        this.host = host;
    }

    /** Lifts a picture of the view, keeping the finger at the same spot on it. */
    public void start(DesktopItemView view, float rawX, float rawY) {
        source = view;
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        offsetX = rawX - location[0];
        offsetY = rawY - location[1];
        overlay = (ViewGroup) host.getRootView();
        shadow = new ImageView(host.getContext());
        shadow.setImageBitmap(bitmap);
        overlay.addView(shadow, new FrameLayout.LayoutParams(width, height));
        moveTo(rawX, rawY);
    }

    public void moveTo(float rawX, float rawY) {
        if (shadow == null) {
            return;
        }
        int[] origin = new int[2];
        overlay.getLocationOnScreen(origin);
        shadow.setX(rawX - offsetX - origin[0]);
        shadow.setY(rawY - offsetY - origin[1]);
    }

    /** The shadow's bounds in screen coordinates. */
    public void getShadowBounds(Rect outRect) {
        int[] location = new int[2];
        shadow.getLocationOnScreen(location);
        outRect.set(location[0], location[1], location[0] + shadow.getWidth(), location[1] + shadow.getHeight());
    }

    /**
     * Moves the shadow back over the dragged item's cell in duration ms, optionally fading it,
     * then removes it and runs endAction. A listener that follows animation updates is told of
     * each frame.
     */
    public void settle(AbstractAppWidgetHostListener listener, boolean fade, long duration, Runnable endAction) {
        if (shadow == null) {
            endAction.run();
            return;
        }
        int[] target = new int[2];
        source.getLocationOnScreen(target);
        int[] origin = new int[2];
        overlay.getLocationOnScreen(origin);
        float startX = shadow.getX();
        float startY = shadow.getY();
        float endX = target[0] - origin[0];
        float endY = target[1] - origin[1];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            shadow.setX(startX + (endX - startX) * fraction);
            shadow.setY(startY + (endY - startY) * fraction);
            if (fade) {
                shadow.setAlpha(1f - fraction);
            }
        });
        Object updates = listener;
        if (updates instanceof ValueAnimator.AnimatorUpdateListener) {
            animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) updates);
        }
        animator.addListener(new AnimationCallback2(this, endAction, (byte) 2));
        currentAnimator = animator;
        animator.start();
    }

    /** Stops any settle animation and removes the shadow at once. */
    public void cancel() {
        Animator animator = currentAnimator;
        currentAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        onAnimationFinished();
    }

    public void dismiss() {
        cancel();
    }

    public void onAnimationFinished() {
        if (shadow != null && shadow.getParent() != null) {
            ((ViewGroup) shadow.getParent()).removeView(shadow);
        }
        shadow = null;
    }
}

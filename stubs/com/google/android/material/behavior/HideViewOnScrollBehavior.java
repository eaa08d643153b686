/*
 * Stand-in for Material's HideViewOnScrollBehavior (Material 1.12 and later, which can't link
 * beside the Material 1.2.1 in this build): a CoordinatorLayout behaviour that slides its view
 * out past the bottom edge while the content scrolls on, and back in when it scrolls back. j is
 * the state (1 slid out, 2 in), k the slide that runs; when a slide out ends the view is hidden
 * (AnimationCallback2 kind 1).
 */
package com.google.android.material.behavior;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import unnamed.AnimationCallback2;

public class HideViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int j = 2;
    public ViewPropertyAnimator k;
    private int size;
    private int additionalHiddenOffset;

    public HideViewOnScrollBehavior() {
    }

    public HideViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int margin = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
        size = child.getMeasuredHeight() + margin;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (dyConsumed > 0) {
            slideOut(child);
        } else if (dyConsumed < 0) {
            slideIn(child);
        }
    }

    /** How far below its place the slid-out view goes beyond its own size. */
    public void setAdditionalHiddenOffset(V child, int offset) {
        additionalHiddenOffset = offset;
        if (j == 1) {
            child.setTranslationY(size + offset);
        }
    }

    public void slideIn(V child) {
        if (j == 2) {
            return;
        }
        if (k != null) {
            k.cancel();
            child.clearAnimation();
        }
        j = 2;
        child.setVisibility(View.VISIBLE);
        slideTo(child, 0, 225L, new DecelerateInterpolator());
    }

    public void slideOut(V child) {
        if (j == 1) {
            return;
        }
        if (k != null) {
            k.cancel();
            child.clearAnimation();
        }
        j = 1;
        slideTo(child, size + additionalHiddenOffset, 175L, new AccelerateInterpolator());
    }

    private void slideTo(V child, int translationY, long duration, TimeInterpolator interpolator) {
        k = child.animate().translationY(translationY).setInterpolator(interpolator).setDuration(duration)
                .setListener(new AnimationCallback2(this, child, (byte) 1));
    }
}

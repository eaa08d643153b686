package com.calroro.computerlauncher2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import unnamed.DispatchHandler;

/**
 * The desktop's pager. Swiping can be turned off (while an item is dragged), page changes can be
 * slowed (while a dragged item waits at a screen edge), and in drag mode the pages shrink to
 * pageScale so the neighbours show at the sides.
 */
public class CustomViewPager extends ViewPager {
    /** How long a page change takes with slow scrolling on, in ms. */
    public static final int SLOW_SCROLL_MILLIS = 600;

    public boolean pagingEnabled = true;
    public boolean dragMode;
    public float pageScale = 1f;
    public SlowScroller scroller;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setDragMode(boolean enabled) {
        dragMode = enabled;
        pageScale = enabled ? 0.9f : 1f;
        setPageTransformer(false, new DispatchHandler(this, (byte) 0));
        requestLayout();
    }

    public void setSlowScrollEnabled(boolean enabled) {
        if (scroller == null) {
            scroller = new SlowScroller(getContext());
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (ReflectiveOperationException | RuntimeException e) {
                scroller = null;
                return;
            }
        }
        scroller.slow = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    /** The pager's scroller, which stretches page changes to SLOW_SCROLL_MILLIS while slow is set. */
    public static final class SlowScroller extends Scroller {
        public boolean slow;

        public SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, slow ? SLOW_SCROLL_MILLIS : duration);
        }
    }
}

package com.calroro.computerlauncher2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scales each visible child down (never up) so it fits the available area without clipping.
 */
public class ScaleToFitLayout extends FrameLayout {

    public ScaleToFitLayout(Context context) {
        super(context);
    }

    public ScaleToFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs super first so the children's sizes exist before the scale is computed.
        super.onLayout(changed, left, top, right, bottom);
        int availableWidth = right - left - getPaddingLeft() - getPaddingRight();
        int availableHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        // With no usable area, no scale is set rather than a zero or negative one.
        if (availableWidth <= 0 || availableHeight <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = child.getWidth();
            int childHeight = child.getHeight();
            if (childWidth > 0 && childHeight > 0) {
                float scaleX = (float) availableWidth / childWidth;
                float scaleY = (float) availableHeight / childHeight;
                // A 300x600 area and a 400x500 child give min(.75, 1.2) = .75. The outer min caps
                // the scale at 1, so children are never enlarged.
                float scale = Math.min(1f, Math.min(scaleX, scaleY));
                // The pivot is the point where the child and the area share the same relative
                // position, so start, centre and end placements keep their edge or centre in place.
                child.setPivotX(childWidth != availableWidth
                        ? (float) (getPaddingLeft() - child.getLeft()) * childWidth / (childWidth - availableWidth)
                        : childWidth / 2f);
                child.setPivotY(childHeight != availableHeight
                        ? (float) (getPaddingTop() - child.getTop()) * childHeight / (childHeight - availableHeight)
                        : childHeight / 2f);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }
}

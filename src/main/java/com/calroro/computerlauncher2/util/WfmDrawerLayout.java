/*
 * Forces exact measurement on a drawer host: onMeasure rewrites each incoming spec that is not
 * already EXACTLY and only then delegates, so the superclass never sees AT_MOST or UNSPECIFIED.
 */
package com.calroro.computerlauncher2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DrawerHost;

/**
 * Always measures exactly: an AT_MOST spec becomes EXACTLY at its size, and an UNSPECIFIED one
 * uses the display's width or height.
 */
public class WfmDrawerLayout extends DrawerHost {

    public WfmDrawerLayout(Context context) {
        // Delegates with a null attribute set.
        super(context, null);
    }

    public WfmDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Display width is read on every measure pass but only used when the width spec is
        // UNSPECIFIED.
        int maxW = getResources().getDisplayMetrics().widthPixels;
        // Example: AT_MOST 720 becomes EXACTLY 720, and an UNSPECIFIED width becomes EXACTLY
        // widthPixels.
        int specW = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
                ? widthMeasureSpec
                : View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST
                                ? (View.MeasureSpec.getSize(widthMeasureSpec))
                                : maxW,
                        View.MeasureSpec.EXACTLY);
        int maxH = getResources().getDisplayMetrics().heightPixels;
        // Height follows the same rule, falling back to heightPixels.
        int specH = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                ? heightMeasureSpec
                : View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST
                                ? View.MeasureSpec.getSize(heightMeasureSpec)
                                : maxH,
                        View.MeasureSpec.EXACTLY);
        super.onMeasure(specW, specH);
    }
}

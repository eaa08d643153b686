/*
 * Grid view whose onMeasure discards the parent's height spec, so the measured height spans all
 * rows rather than the space offered.
 */
package com.calroro.computerlauncher2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FullHeightGridView extends GridView {

    public FullHeightGridView(Context context) {
        super(context);
    }

    public FullHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so every row is laid out.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The >> 2 keeps the size clear of the two high bits where a MeasureSpec stores its mode.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}

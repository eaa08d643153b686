package com.calroro.computerlauncher2.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The icon grid of an open desktop folder: square cells of primary px, secondary px apart, in as
 * many columns as the available width takes, at most kind (the desktop's column count).
 */
public class HomeFolderGrid extends ViewGroup {
    public int kind = 4;
    public int primary;
    public int secondary;
    public int availableWidth;

    public HomeFolderGrid(Context context) {
        super(context);
    }

    public HomeFolderGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvailableWidth(int width) {
        availableWidth = width;
        requestLayout();
    }

    public int getGap() {
        return secondary;
    }

    public int getColumns() {
        int width = availableWidth > 0 ? availableWidth : getWidth();
        int fit = primary > 0 ? (width + secondary) / (primary + secondary) : 1;
        return Math.max(1, Math.min(Math.max(1, kind), fit));
    }

    /** The height that count cells take in the current number of columns. */
    public int measureHeight(int count) {
        int rows = (count + getColumns() - 1) / getColumns();
        return rows <= 0 ? 0 : rows * primary + (rows - 1) * secondary;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (availableWidth <= 0) {
            availableWidth = width;
        }
        int cell = MeasureSpec.makeMeasureSpec(primary, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cell, cell);
        }
        setMeasuredDimension(width, measureHeight(getChildCount()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        int used = columns * primary + (columns - 1) * secondary;
        int start = Math.max(0, (r - l - used) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = start + (i % columns) * (primary + secondary);
            int y = (i / columns) * (primary + secondary);
            child.layout(x, y, x + primary, y + primary);
        }
    }
}

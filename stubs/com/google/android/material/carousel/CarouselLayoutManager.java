/*
 * Stand-in for Material's CarouselLayoutManager (Material 1.9 and later, which can't link beside
 * the Material 1.2.1 in this build): lays a list's items out in one row, each as wide as the
 * first item measures, scrolled sideways. When the list's size changes it lays the items out
 * again (LayoutChangeListener kind 0).
 */
package com.google.android.material.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutChangeListener;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    private final LayoutChangeListener sizeListener = new LayoutChangeListener(this, (byte) 0);
    private int scrollOffset;
    private int itemWidth;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnLayoutChangeListener(sizeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnLayoutChangeListener(sizeListener);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            scrollOffset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        // Every item takes the first item's measured width in this stub. Material's
        // CarouselLayoutManager instead sizes and masks each item by its carousel strategy's
        // keylines.
        itemWidth = Math.max(getDecoratedMeasuredWidth(first), 1);
        recycler.recycleView(first);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int moved = Math.max(-scrollOffset, Math.min(dx, maxOffset() - scrollOffset));
        scrollOffset += moved;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return moved;
    }

    private int maxOffset() {
        return Math.max(0, getItemCount() * itemWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    /** Adds the items that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int firstPosition = scrollOffset / itemWidth;
        int lastPosition = Math.min(getItemCount() - 1, (scrollOffset + visibleWidth) / itemWidth);
        for (int position = firstPosition; position <= lastPosition; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int left = getPaddingLeft() + position * itemWidth - scrollOffset;
            int top = getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + getDecoratedMeasuredHeight(child));
        }
    }
}

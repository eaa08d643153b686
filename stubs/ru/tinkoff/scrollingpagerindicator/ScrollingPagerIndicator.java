/*
 * Stand-in for ScrollingPagerIndicator (ru.tinkoff; no served version has the renamed members the
 * app calls): a row of dots, one a page of the list it is attached to (b), the page nearest the
 * list's middle drawn larger and solid. Q is the number of dots, -1 when they are to be counted
 * again; when the list's items change it attaches itself again (ActivityTask kind 14).
 */
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ActivityTask;
import unnamed.PagerListener;

/**
 * In this stub the dot sizes, spacing and grey colours are fixed and the AttributeSet is only
 * passed to View, unlike the library, which reads its own styled attributes for these. Every dot
 * is also drawn in one fixed row, whereas the library shows a limited window of visible dots that
 * scrolls with the pages. Attaching again first unregisters the previous adapter's observer and
 * the list's scroll listener, and each scroll of the list moves the marked dot to the item whose
 * middle lies nearest the list's middle.
 */
public class ScrollingPagerIndicator extends View {
    /** The number of dots. */
    public int Q = -1;
    private int current;
    private RecyclerView list;
    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateCurrent();
        }
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float selectedDotSize;
    private final float spacing;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        selectedDotSize = 8 * density;
        spacing = 8 * density;
    }

    /** Follows pager, a RecyclerView with its adapter set; attacher is how it was attached. */
    public void b(Object pager, PagerListener attacher) {
        detach();
        list = (RecyclerView) pager;
        adapter = list.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Set an adapter on the RecyclerView before attaching the indicator");
        }
        Q = adapter.getItemCount();
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                post(new ActivityTask(ScrollingPagerIndicator.this, pager, attacher, (byte) 14));
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        list.addOnScrollListener(scrollListener);
        current = Math.min(current, Math.max(Q - 1, 0));
        updateCurrent();
        requestLayout();
        invalidate();
    }

    private void detach() {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            list.removeOnScrollListener(scrollListener);
        }
        adapter = null;
        list = null;
    }

    /** The current page is the one whose item's middle is nearest the list's middle. */
    private void updateCurrent() {
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        float middle = horizontal ? list.getWidth() / 2f : list.getHeight() / 2f;
        int nearest = RecyclerView.NO_POSITION;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            float childMiddle = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            int position = list.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && Math.abs(childMiddle - middle) < nearestDistance) {
                nearestDistance = Math.abs(childMiddle - middle);
                nearest = position;
            }
        }
        if (nearest != RecyclerView.NO_POSITION && nearest != current) {
            current = nearest;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.max(Q, 0);
        int width = (int) Math.ceil(count * dotSize + Math.max(count - 1, 0) * spacing + (selectedDotSize - dotSize))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(selectedDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + selectedDotSize / 2f;
        float x = getPaddingLeft() + selectedDotSize / 2f;
        for (int i = 0; i < Q; i++) {
            boolean selected = i == current;
            paint.setColor(selected ? 0xFF808080 : 0x66808080);
            canvas.drawCircle(x, y, (selected ? selectedDotSize : dotSize) / 2f, paint);
            x += dotSize + spacing;
        }
    }
}

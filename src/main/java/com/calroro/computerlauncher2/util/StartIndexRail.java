package com.calroro.computerlauncher2.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;

import unnamed.AllAppsFragment;
import unnamed.AppsListAdapter;
import unnamed.GridMath;
import unnamed.LocaleHelper;
import unnamed.RailListener;
import unnamed.StartMenuView;
import unnamed.TaggedWrapper2;

/**
 * Vertical index rail: a star marker slot ("*") followed by the letters A-Z and "#". Touching a letter clears the
 * search, switches to the all-apps page and scrolls the list to the first app starting with that letter; the marker
 * slot resets the view through the listener.
 */
public class StartIndexRail extends View {

    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Accent colors for the marker and the active letter; ink colors the other letters (see setInk).
    public final int accentColor;
    public final int accentSoftColor;
    public final Drawable starDrawable;
    public final float textSize;
    public final float smallTextSize;
    public final float edgePadding;   // top/bottom inset so the first/last letters aren't clipped
    public RailListener listener;
    public int ink = Color.BLACK;
    /**
     * -1 means no slot is touched.
     */
    public int activeIndex = -1;

    public StartIndexRail(Context context) {
        this(context, null);
    }

    public StartIndexRail(Context context, AttributeSet attrs) {
        super(context, attrs);
        accentColor = context.getColor(R.color.sg_accent);
        accentSoftColor = context.getColor(R.color.sg_accent_soft);
        Drawable star = context.getDrawable(R.drawable.start_glass_star);
        // Mutated so state changes stay off other users of the same drawable resource.
        starDrawable = star != null ? star.mutate() : null;
        edgePadding = 6f * getResources().getDisplayMetrics().density;

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        LocaleHelper.applyTypeface(context, labelPaint);
        setContentDescription("A-Z");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHeight() <= 0) return;
        float slot = slotSpacing();
        float centerX = getWidth() / 2f;
        // When the small text doesn't fit in one slot, only every stride-th letter is drawn.
        float minStep = smallTextSize / (.78f * slot);
        int stride = Math.max(1, (int) Math.ceil(minStep));
        float letterSize = stride == 1 ? Math.min(textSize, .78f * slot) : smallTextSize;
        labelPaint.setTextSize(letterSize);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // Offset that centres the glyph vertically on the slot centre.
        float baseline = -(fm.ascent + fm.descent) / 2f;

        float top = slotCenterY(0);
        // At most half the width minus 1dp; otherwise about one slot, or up to 9dp but no more
        // than the space above the marker centre.
        float markerRadius = Math.min(getWidth() / 2f - 1f * getResources().getDisplayMetrics().density, Math.max(.98f * slot, Math.min(9f * getResources().getDisplayMetrics().density, top)));
        circlePaint.setColor(accentColor);
        canvas.drawCircle(centerX, top, markerRadius, circlePaint);
        if (starDrawable != null) {
            int starSize = (int) (markerRadius * .62f);
            Drawable star = starDrawable;
            star.setBounds((int) (centerX - starSize), (int) (top - starSize), (int) (centerX + starSize), (int) (top + starSize));
            star.draw(canvas);
        }

        // Slot 0 is the marker drawn above, so letters run 1..27.
        for (int i = 1; i < 28; i++) {
            float y = slotCenterY(i);
            // With a stride, hide the neighbours of the active letter, and keep only letters counted back from "#"
            // in steps of stride that stay clear of the marker.
            if (stride > 1 && activeIndex > 0 && i != activeIndex && Math.abs(i - activeIndex) < stride)
                continue;
            // Counting back from 27 keeps "#" always shown. With stride 3 the shown slots are #,
            // X, U and so on.
            if (stride > 1 && i != activeIndex && ((27 - i) % stride != 0 || y - top < markerRadius + .7f * smallTextSize))
                continue;
            if (i == activeIndex) {
                circlePaint.setColor(accentSoftColor);
                float circleSize = Math.min(getWidth() / 2f - 2f * getResources().getDisplayMetrics().density, Math.max(.62f * slot, .75f * smallTextSize));
                canvas.drawCircle(centerX, y, circleSize, circlePaint);
                labelPaint.setColor(accentColor);
            } else labelPaint.setColor(ink);
            canvas.drawText("*ABCDEFGHIJKLMNOPQRSTUVWXYZ#", i, i + 1, centerX, y + baseline, labelPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claim the stream like a scrollbar, so the parent can't steal it mid-drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                selectSlot(slotAt(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                selectSlot(slotAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                // After a touch, activeIndex is still 0..27 here, so performClick doesn't reset.
                // Only clicks without a touch, such as accessibility clicks, reset.
                performClick();
                activeIndex = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                activeIndex = -1;
                invalidate();
                return true;
            default:
                // Consumes every event so the whole gesture stays with the rail.
                return true;
        }
    }

    /**
     * Resets the view through the listener when no slot is active.
     */
    @Override
    public final boolean performClick() {
        if (activeIndex < 0 && listener != null) ((TaggedWrapper2) listener).resetView();
        return super.performClick();
    }

    /**
     * The letter/marker centre for slot {@code i} (0 = "*", 27 = "#").
     */
    public final float slotCenterY(int i) {
        float spacing = slotSpacing();
        return i == 0 ? edgePadding + spacing : GridMath.slotPosition(i, 1.5f, spacing, edgePadding);
    }

    /**
     * The slot under a touch at {@code y}: 0 ("*") near the top, otherwise a letter slot clamped to 1..27.
     */
    public final int slotAt(float y) {
        float spacing = slotSpacing();
        // With spacing 20 and padding 6: y=40 gives 1.7, so 0 ("*"); y=66 gives 3, so slot 2
        // ("B"). The top two spacings all map to the marker.
        float slot = (y - edgePadding) / spacing;
        if (slot < 2) return 0;
        return Math.max(1, Math.min(27, (int) (slot - 1)));
    }

    /**
     * Highlights {@code index}; 0 resets the view through the listener, a letter jumps the all-apps list to it.
     */
    public final void selectSlot(int index) {
        // Moves within the same slot are ignored, so the tick and scroll fire once per change.
        if (index == activeIndex) return;
        activeIndex = index;
        invalidate();
        if (index > 0) performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        if (listener == null) return;
        if (index == 0) {
            ((TaggedWrapper2) listener).resetView();
            return;
        }
        char letter = "*ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(index);
        // The listener must be a TaggedWrapper2 whose target is a StartMenuView; any other type
        // throws ClassCastException.
        StartMenuView host = (StartMenuView) ((TaggedWrapper2) listener).target;
        MainActivity activity = host.activity;

        // Clear the search text and switch to the all-apps page.
        EditText et = activity.searchEditText;
        if (et != null && et.getText() != null && et.getText().length() > 0) et.setText("");
        if (host.pager.getCurrentItem() != 1) host.pager.setCurrentItem(1, false);

        AllAppsFragment fragment = host.allAppsFragment;
        if (fragment == null) return;

        ArrayList<AppDetail> list = activity.appList;
        int target = -1;
        for (int i = 0; i < list.size(); i++) {
            AppDetail row = list.get(i);
            // Null or blank labels count as '#'.
            char first = '#';
            if (row != null && row.label != null) {
                String label = row.label.trim();
                // Only uppercase A-Z match letters; other initials, including accented ones, fall
                // under '#'.
                if (!label.isEmpty()) first = Character.toUpperCase(label.charAt(0));
            }

            if (letter == '#') {
                if (first < 'A' || first > 'Z') {
                    target = i;
                    break; // first non-alphabetic
                }
            } else {
                if (first == letter) {
                    target = i;
                    break;
                }
                // When no app starts with the letter, this keeps the first app whose initial is
                // between the letter and 'Z'.
                if (target < 0 && first > letter && first <= 'Z')
                    target = i; // first app after the letter
            }
        }
        // With an empty list this gives -1, and the next line returns.
        if (target < 0 && letter != '#') target = list.size() - 1; // letter after the last app
        if (target < 0) return;

        RecyclerView recyclerView = fragment.recyclerView;
        AppsListAdapter adapter = fragment.adapter;
        if (recyclerView == null || adapter == null) return;

        // Swap in the saved list if one is pending, then load rows up to 35 past the target so it can be scrolled to.
        recyclerView.stopScroll();
        // Target 10 loads rows up to position 45, limited to the size of allItems.
        int limit = target + 35;
        ArrayList allItems = adapter.allApps;
        ArrayList shownItems = adapter.visibleApps;
        if (adapter.pendingApps != null) {
            shownItems.clear();
            shownItems.addAll(adapter.pendingApps);
            adapter.pendingApps = null;
            adapter.notifyDataSetChanged();
        }
        int size = shownItems.size();
        int end = Math.min(limit, allItems.size());
        if (end > size) {
            shownItems.addAll(allItems.subList(size, end));
            adapter.notifyDataSetChanged();
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int maxPosition = adapter.visibleApps.size() - 1;
        // The target is clamped to the last loaded row.
        if (layoutManager instanceof LinearLayoutManager && maxPosition >= 0)
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(Math.min(target, maxPosition), 0);
    }

    /**
     * Vertical spacing between slots.
     */
    public final float slotSpacing() {
        return GridMath.cellSize(edgePadding, 2f, getHeight(), 29f);
    }

    public void setInk(int color) {
        if (ink != color) {
            ink = color;
            invalidate();
        }
    }

    public void setListener(RailListener listener) {
        this.listener = listener;
    }
}

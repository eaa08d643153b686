/*
 * Tracks one drag of a home screen item at a time; a non-null dragItem means a drag is in
 * progress. finishDrag captures the drop target's shadow bounds before dismissing it. It then
 * makes the dragged view visible and asks the home screen to animate the item into those bounds,
 * and finally calls reset. reset clears long-press, animator and hover state; after a real drag it
 * also stops the auto scroller's watcher, re-enables paging and hides drop targets on every
 * screen. Hovering an item scales it to 1.15, or shows the plate for a folder, with a haptic tick.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.util.CustomViewPager;

import java.util.Collection;

/**
 * Handles drag and drop for home screen items.
 */
public final class DragController {

    public ViewGroup dragLayer;
    public final HomeScreenView homeScreen;
    public final Rect tempRect = new Rect();
    /**
     * cancelLongPress removes this exact instance from homeScreen's queue, so only postings of
     * this object are cancelled.
     */
    public final DispatchRunnable2 longPressRunnable = new DispatchRunnable2(this, (byte) 11);
    public final PointF tempPoint = new PointF();
    public final float touchSlop;
    public final float halfTouchSlop;
    public final float iconPadding;

    public boolean dragging;
    public boolean active;
    public float dragX;
    public float dragY;

    /**
     * Item being dragged; null when not dragging.
     */
    public HomeItem dragItem;

    // Drop detection
    public DropTarget dropTarget;
    public FolderTarget pendingTarget;
    public FolderTarget hoverFolder;

    // Item currently hovered during the drag
    public HomeItem hoverItem;
    public ValueAnimator animator;
    public ColorPickerDialog autoScroller;
    public float downX;
    public float downY;
    public float offsetX;
    public float offsetY;

    /**
     * View of the dragged item.
     */
    public View dragView;
    public DesktopItemView hoverView;
    /** The pager that shows this screen among the desktop's pages. */
    public final PagerHost pagerHost;

    public DragController(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
        this.pagerHost = new PagerHost(homeScreen);
        ViewConfiguration vc = ViewConfiguration.get(homeScreen.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        // For example, a scaled touch slop of 16 px gives 8 px.
        this.halfTouchSlop = touchSlop / 2f;
        // This is 8 dp in pixels, so at density 2.0 it is 16 px.
        this.iconPadding = 8 * homeScreen.getResources().getDisplayMetrics().density;
    }

    public final void finishDrag() {
        View dragged = dragView;
        Rect dropBounds = new Rect();
        // Bounds must be read now, because dropTarget is dismissed and cleared below and
        // fillDropBounds would then return false.
        boolean hadBounds = fillDropBounds(dropBounds);

        cancelLongPress();
        setHoverItem(null);
        resetChildTranslations();

        if (dropTarget != null) {
            dropTarget.dismiss();
            dropTarget = null;
        }

        if (dragged != null) {
            // Makes the dragged view visible before the drop animation starts.
            dragged.setVisibility(View.VISIBLE);

            if (hadBounds) {
                HomeItem item = dragItem;
                if (item != null) {
                    homeScreen.animateItemDrop(item, dropBounds);
                }
            }
        }

        // reset runs last so that dragItem is still set both for animateItemDrop and for reset's
        // own wasDragging check.
        reset();
    }

    public final void cancelLongPress() {
        homeScreen.removeCallbacks(longPressRunnable);
        pendingTarget = null;
    }

    public final void reset() {
        // Captured before dragItem is cleared below; it decides whether the auto scroller and the
        // other screens are restored.
        boolean wasDragging = this.dragItem != null;

        cancelLongPress();
        cancelAnimator();

        active = false;
        dragging = false;

        dragItem = null;
        dragView = null;
        hoverFolder = null;
        hoverItem = null;

        if (wasDragging) {
            ColorPickerDialog scroller = autoScroller;
            if (scroller != null) {
                BaseWatcher watcher = (BaseWatcher) scroller.watcher;
                if (watcher != null) {
                    ((Handler) scroller.handler).removeCallbacks(watcher);
                    scroller.watcher = null;
                }
                // Sets the scroller back to mode 0 and tells the host that the drag has ended.
                scroller.mode = 0;
                HomeState state = ((HomeState) scroller.state);
                state.host.onDragEnded();

                CustomViewPager pager = scroller.getPager();
                if (pager != null) {
                    pager.setPagingEnabled(true);
                    pager.setDragMode(false);
                }

                // Drop targets are hidden on every screen in the state's map, not only on this
                // one.
                Collection<HomeScreenView> screenViews = (Collection<HomeScreenView>) state.screens.values();
                for (HomeScreenView screenView : screenViews) {
                    screenView.setDropTargetsShown(false);
                }
            }
        }

        // Edit mode is turned off on every reset, even when no drag was in progress.
        homeScreen.setEditMode(false);
    }

    /**
     * Reset all child view translations after drag ends.
     */
    public final void resetChildTranslations() {
        cancelAnimator();
        hoverView = null;
        int count = homeScreen.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = homeScreen.getChildAt(i);
            // When called from finishDrag, dragView is still set, so the dragged view keeps its
            // position.
            if (child == dragView) continue;
            // Only children that have moved are animated back to zero over 150 ms.
            if (child.getTranslationX() != 0f || child.getTranslationY() != 0f) {
                child.animate()
                    .translationX(0f)
                    .translationY(0f)
                    .setDuration(150)
                    .setInterpolator(Interpolators.reset)
                    .start();
            }
        }
    }

    public final boolean fillDropBounds(Rect outRect) {
        DropTarget target = dropTarget;
        // Needs both a target and its shadow; if either is missing it returns false and leaves
        // outRect untouched.
        if (target != null && target.shadow != null) {
            target.getShadowBounds(outRect);
            return true;
        }
        return false;
    }

    public final boolean isDragging() {
        return dragItem != null;
    }

    public final void animateHoverReset() {
        cancelAnimator();

        DesktopItemView hover = hoverView;
        if (hover == null) return;

        hover.animate()
            .translationX(0f)
            .translationY(0f)
            .setDuration(150)
            .setInterpolator(Interpolators.reset)
            .start();

        // Cleared right away, while the 150 ms animation keeps running on the view.
        hoverView = null;
    }

    public final void animateItemScale(HomeItem item, float scale) {
        View view = homeScreen.findItemView(item);

        // Folders show their plate instead of being scaled
        if (view instanceof DesktopItemView && item.type == 1) {
            boolean isHovered = scale > 1.0f;
            ((DesktopItemView) view).setFolderPlate(isHovered);
            return;
        }

        // An item with no view on this screen is skipped.
        if (view != null) view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150)
            .setInterpolator(Interpolators.scale)
            .start();
    }

    public final void setHoverItem(HomeItem item) {
        HomeItem prev = this.hoverItem;

        // The previous item goes back to scale 1 first; passing the same item again resets it,
        // raises it again and plays another tick.
        if (prev != null) animateItemScale(prev, 1f);

        this.hoverItem = item;

        if (item != null) {
            animateItemScale(item, 1.15f);
            homeScreen.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }

    public final void cancelAnimator() {
        ValueAnimator anim = this.animator;
        if (anim != null) {
            anim.cancel();
            // Clearing the field makes a second call a no-op.
            animator = null;
        }
    }

}

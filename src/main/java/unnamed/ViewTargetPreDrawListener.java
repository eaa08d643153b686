/*
 * Runs at each pre-draw pass for one of three targets, chosen by the constructor and stored in
 * kind. Kinds 0 and 1 hold a size determiner only weakly and wait until its view reports a usable
 * width and height. They then hand that size to every pending callback, unregister the
 * determiner's listener and drop its callbacks. Kind 2 holds a CoordinatorLayout directly and
 * forwards each pass to onChildViewsChanged with 0. Every branch returns true, so the draw is
 * never cancelled.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Selects the branch in onPreDraw: 0 for the custom target, 1 for the view target, 2 for the
     * coordinator layout.
     */
    public final byte kind;
    /**
     * A WeakReference for kinds 0 and 1, so a registered listener does not keep the determiner
     * alive; the CoordinatorLayout itself for kind 2.
     */
    public final Object target;

    public ViewTargetPreDrawListener(ViewTargetSizeDeterminer determiner) {
        this.kind = 1;
        this.target = new WeakReference(determiner);
    }

    public ViewTargetPreDrawListener(CustomTargetSizeDeterminer determiner) {
        this.kind = 0;
        this.target = new WeakReference(determiner);
    }

    public ViewTargetPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.kind = 2;
        this.target = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (Log.isLoggable("CustomViewTarget", 2)) {
                    Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // A cleared reference means the determiner was collected, and the pass then does
                // nothing.
                CustomTargetSizeDeterminer determiner = (CustomTargetSizeDeterminer) ((WeakReference) target).get();
                if (determiner != null) {
                    ArrayList callbacks = determiner.callbacks;
                    View view = determiner.view;
                    if (!callbacks.isEmpty()) {
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // A view with no layout params is treated as having a layout size of 0.
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = determiner.resolveSize(view.getWidth(), layoutWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int layoutHeight = layoutParams2 != null ? layoutParams2.height : 0;
                        int height = determiner.resolveSize(view.getHeight(), layoutHeight, verticalPadding);
                        // A dimension counts as ready when it is positive or exactly
                        // Integer.MIN_VALUE; zero or any other negative leaves the callbacks
                        // waiting for a later pre-draw. For example, width 300 with height 0
                        // delivers nothing this pass.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterating a copy keeps the loop valid if onSizeReady adds or removes
                            // callbacks on the same list.
                            Iterator it = new ArrayList(callbacks).iterator();
                            while (it.hasNext()) {
                                ((WorkTask) it.next()).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Removing a listener from an observer that is no longer alive throws,
                            // so the check comes first.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(determiner.preDrawListener);
                            }
                            // Clearing the field and the list after delivery means each pending
                            // callback is notified at most once by this listener.
                            determiner.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            case 1:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // Same steps as the custom-target branch, applied to a ViewTargetSizeDeterminer.
                ViewTargetSizeDeterminer viewDeterminer = (ViewTargetSizeDeterminer) ((WeakReference) target).get();
                if (viewDeterminer != null) {
                    ArrayList callbacks2 = viewDeterminer.callbacks;
                    View view2 = viewDeterminer.view;
                    if (!callbacks2.isEmpty()) {
                        int horizontalPadding2 = view2.getPaddingLeft() + view2.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
                        int width2 = viewDeterminer.resolveSize(view2.getWidth(), layoutParams3 != null ? layoutParams3.width : 0, horizontalPadding2);
                        int verticalPadding2 = view2.getPaddingBottom() + view2.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams4 = view2.getLayoutParams();
                        int layoutHeight2 = layoutParams4 != null ? layoutParams4.height : 0;
                        int height2 = viewDeterminer.resolveSize(view2.getHeight(), layoutHeight2, verticalPadding2);
                        // Same readiness rule: both dimensions must be positive or
                        // Integer.MIN_VALUE.
                        if ((width2 > 0 || width2 == Integer.MIN_VALUE) && (height2 > 0 || height2 == Integer.MIN_VALUE)) {
                            Iterator it2 = new ArrayList(callbacks2).iterator();
                            while (it2.hasNext()) {
                                ((WorkTask) it2.next()).onSizeReady(width2, height2);
                            }
                            ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
                            if (viewTreeObserver2.isAlive()) {
                                viewTreeObserver2.removeOnPreDrawListener(viewDeterminer.preDrawListener);
                            }
                            viewDeterminer.preDrawListener = null;
                            callbacks2.clear();
                        }
                    }
                }
                return true;
            default:
                // The layout is held strongly, so it stays reachable for as long as this listener
                // is.
                CoordinatorLayoutAccess.onChildViewsChanged((CoordinatorLayout) target, 0);
                return true;
        }
    }
}

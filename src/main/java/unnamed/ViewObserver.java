/*
 * Registers a one-shot layout-change listener on a view: the next layout change removes the
 * listener and then runs the given action.
 */
package unnamed;

import android.view.View;

/** Runs work once a view has been laid out again. */
public final class ViewObserver {
    private ViewObserver() {
    }

    public static void onNextLayout(View view, Runnable action) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed before the action runs, so each call to onNextLayout fires the action at
                // most once.
                v.removeOnLayoutChangeListener(this);
                action.run();
            }
        });
    }
}

/*
 * Forwards each action mode callback to a selection callback and supplies the rectangle that
 * places a floating mode: the callback's own when it is itself a Callback2, otherwise the view's
 * full bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/** Starts a floating action mode for a selection callback, placed over the whole view. */
public final class ActionModeWrapper extends ActionMode.Callback2 {
    public final SelectionCallback callback;

    public ActionModeWrapper(SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return callback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        callback.onDestroyActionMode(mode);
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        if (callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
        } else {
            // The rectangle is in the view's own coordinates, so a 300 by 120 view gives 0, 0,
            // 300, 120, and the floating toolbar is placed against the whole view.
            outRect.set(0, 0, view.getWidth(), view.getHeight());
        }
    }
}

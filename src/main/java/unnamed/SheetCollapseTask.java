package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Keeps a bottom sheet settling toward its target state, one frame at a time (ViewTask kind 9). */
public final class SheetCollapseTask {
    public final Object sheet;
    public final View view;
    public int targetState;
    public boolean scheduled;

    public SheetCollapseTask(Object sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    /** Posts the next settling step unless one is already waiting. */
    public void collapse(int targetState) {
        this.targetState = targetState;
        if (view == null || scheduled) {
            return;
        }
        scheduled = true;
        ViewCompat.postOnAnimation(view, new ViewTask(this, (byte) 9));
    }
}

package unnamed;

import android.graphics.Rect;

/** Connects a composition's view to the platform's autofill: its view, its manager and node bounds. */
public final class AutofillBridge {
    public final Rect tempRect = new Rect();
    public final NodeBoundsIndex boundsIndex = new NodeBoundsIndex();
    public final HolderWrapper managerHolder;
    public final TouchForwarder view;

    public AutofillBridge(HolderWrapper managerHolder, TouchForwarder view) {
        this.managerHolder = managerHolder;
        this.view = view;
    }
}

/*
 * Resolves a view by id for a dialog-style owner by asking the ViewFinderSource first and falling
 * back to the host's Dialog; it reports a view as available when the source has a child view or
 * the host is dismissing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewFinder extends ViewContainer {
    public final DismissListenerHolder host;
    public final ViewFinderSource fragment;

    public DialogViewFinder(DismissListenerHolder sf, ViewFinderSource aa) {
        this.host = sf;
        this.fragment = aa;
    }

    @Override
    public final View findView(int i) {
        if (this.fragment.hasChildView()) {
            return this.fragment.findChildView(i);
        }
        Dialog dialog = this.host.dialog;
        if (dialog != null) {
            return dialog.findViewById(i);
        }
        // Null when the source has no child view and the host holds no dialog.
        return null;
    }

    @Override
    public final boolean hasView() {
        if (this.fragment.hasChildView() || this.host.isDismissing) {
            return true;
        }
        return false;
    }

}

/*
 * A picked icon goes first to the optional listener, then the picker's primary object is cast to a
 * Dialog and dismissed.
 */
package unnamed;

import android.app.Dialog;

/** Passes the picked icon to the picker's listener and closes the picker. */
public final class BoundCallback implements IconPickListener {

    public final HolderWrapper picker;
    public final IconPickListener listener;
    public final byte kind;

    public BoundCallback(HolderWrapper picker, IconPickListener listener, byte kind) {
        this.picker = picker;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onIconPicked(IconItem icon) {
        // A null listener only skips the hand-off; the picker closes either way.
        if (this.listener != null) {
            this.listener.onIconPicked(icon);
        }
        ((Dialog) this.picker.primary).dismiss();
    }
}

/*
 * A click casts the picker's primary object to a Dialog and dismisses it, closing the icon picker
 * whatever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** The icon picker's back button: closes the picker. */
public final class BoundClickListener implements View.OnClickListener {

    public final HolderWrapper picker;
    public final byte kind;

    public BoundClickListener(HolderWrapper picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) this.picker.primary).dismiss();
    }
}

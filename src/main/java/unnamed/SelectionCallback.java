package unnamed;

import android.view.ActionMode;

/** The callback of a text-selection action mode (copy, paste, select all ...). */
public interface SelectionCallback extends ActionMode.Callback {
}

package unnamed;

import android.view.View;

/**
 * What a dialog builder has been told so far: title, message, icon, content view and whether the
 * dialog can be cancelled. The builder reads these when it creates the dialog.
 */
public final class DialogParams {

    public CharSequence title;
    public CharSequence message;
    public int iconId;
    /** The custom view that fills the dialog's body. */
    public View view;
    /** The view that replaces the dialog's whole content, title and buttons included. */
    public View contentView;
    public boolean cancelable = true;
}

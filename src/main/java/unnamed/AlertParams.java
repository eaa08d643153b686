package unnamed;

import android.view.View;

/**
 * What a dialog builder (BasicAlertDialogBuilder) has been told: e the title, g the message, c the icon, u the body
 * view and n whether it can be cancelled. mTitle and mMessage are the same title and message
 * under the names some callers set; e and g win when both are set.
 */
public final class AlertParams {
    public CharSequence e;
    public CharSequence g;
    public CharSequence mTitle;
    public CharSequence mMessage;
    public int c;
    public View u;
    public boolean n = true;
}

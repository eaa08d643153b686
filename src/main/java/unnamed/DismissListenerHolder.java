package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** A dialog host: its dialog, whether it is being dismissed, and who hears of the dismissal. */
public class DismissListenerHolder {
    public Dialog dialog;
    public boolean isDismissing;
    public DialogInterface.OnDismissListener listener;
}

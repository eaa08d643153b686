package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's alert dialog builder with short method names: its params (G) carry the title (e) and
 * message (g); X sets the title, Q the message, V the positive button, R the negative one, and I
 * shows it.
 */
public final class AppAlertDialogBuilder extends AlertDialogBuilder {
    public final AlertParams G = P;
    /** Set once a positive or negative button has been given. */
    public boolean hasButtons;

    public AppAlertDialogBuilder(Context context) {
        super(context);
    }

    public final AppAlertDialogBuilder X(int titleRes) {
        G.e = context.getText(titleRes);
        return this;
    }

    public final AppAlertDialogBuilder Q(int messageRes) {
        G.g = context.getText(messageRes);
        return this;
    }

    public final AppAlertDialogBuilder V(int textRes, DialogInterface.OnClickListener listener) {
        setPositiveButton(textRes, listener);
        return this;
    }

    public final AppAlertDialogBuilder R(int textRes, DialogInterface.OnClickListener listener) {
        setNegativeButton(textRes, listener);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        hasButtons = true;
        return super.setPositiveButton(text, listener);
    }

    @Override
    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        hasButtons = true;
        return super.setNegativeButton(text, listener);
    }

    /** Shows the dialog; one given no buttons gets an OK button. */
    public final AlertDialog I() {
        if (!hasButtons) {
            setPositiveButton(android.R.string.ok, null);
        }
        return show();
    }
}

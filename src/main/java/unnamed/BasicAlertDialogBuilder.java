package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows an alert dialog from its params (G): X sets the title, Q the message, V the
 * positive button and R the negative one, and I shows it.
 */
public class BasicAlertDialogBuilder {

    public final Context context;
    public final AlertParams G = new AlertParams();
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public BasicAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public final BasicAlertDialogBuilder X(int titleRes) {
        G.e = context.getText(titleRes);
        return this;
    }

    public final BasicAlertDialogBuilder Q(int messageRes) {
        G.g = context.getText(messageRes);
        return this;
    }

    public final BasicAlertDialogBuilder V(int textRes, DialogInterface.OnClickListener listener) {
        positiveText = context.getText(textRes);
        positiveListener = listener;
        return this;
    }

    public final BasicAlertDialogBuilder R(int textRes, DialogInterface.OnClickListener listener) {
        negativeText = context.getText(textRes);
        negativeListener = listener;
        return this;
    }

    public final AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(G.e != null ? G.e : G.mTitle)
                .setMessage(G.g != null ? G.g : G.mMessage)
                .setCancelable(G.n);
        if (G.c != 0) builder.setIcon(G.c);
        if (G.u != null) builder.setView(G.u);
        if (positiveText != null) builder.setPositiveButton(positiveText, positiveListener);
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }

    /** Shows the dialog; the app's own dialogs come with an OK button unless given buttons. */
    public final AlertDialog I() {
        if (positiveText == null && negativeText == null) {
            positiveText = context.getText(android.R.string.ok);
        }
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}

/*
 * Show listener that, once the alert dialog is displayed, replaces the positive button's click
 * handler with a SubmitClickListener built from the three input layouts, the context, the dialog
 * and the callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;

public final class ValidatingDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputLayout firstInput;
    public final TextInputLayout secondInput;
    public final Context context;
    public final TextInputLayout thirdInput;
    public final Runnable callback;

    public ValidatingDialogListener(AlertDialog dialogBase, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, Context context, TextInputLayout textInputLayout3, Runnable runnable) {
        this.dialog = dialogBase;
        this.firstInput = textInputLayout;
        this.secondInput = textInputLayout2;
        this.context = context;
        this.thirdInput = textInputLayout3;
        this.callback = runnable;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The handler is set in onShow because AlertDialog creates its buttons only when shown, so
        // getButton would return null earlier. -1 is BUTTON_POSITIVE. Replacing the view's click
        // listener also drops the default auto-dismiss, so the dialog stays open unless the new
        // listener closes it.
        this.dialog.getButton(-1).setOnClickListener(new SubmitClickListener(this.firstInput, this.secondInput, this.context, this.thirdInput, this.dialog, this.callback, (byte) 1));
    }
}

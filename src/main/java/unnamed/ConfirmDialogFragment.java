/*
 * Non-cancelable confirmation dialog whose two buttons report to one RationaleDialogClickListener.
 * onAttach collects PermissionCallbacks and RationaleCallbacks listeners. onCreateDialog builds
 * the AlertDialog from a RationaleDialogConfig read from the fragment arguments and hands those
 * listeners to the click handler, so the listeners must be found in onAttach before the dialog is
 * created. onDetach drops the permission callback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Set when onSaveInstanceState runs and never reset here, so other code can read it to tell
     * whether state has already been saved.
     */
    public boolean stateSaved = false;
    public PermissionCallbacks callbackListener;
    public RationaleCallbacks typedListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first and the context afterwards, so when both implement
        // an interface, the context's listener wins.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                callbackListener = (PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof RationaleCallbacks) {
                typedListener = (RationaleCallbacks) getParentFragment();
            }
        }
        if (context instanceof PermissionCallbacks) {
            callbackListener = (PermissionCallbacks) context;
        }

        if (context instanceof RationaleCallbacks) {
            typedListener = (RationaleCallbacks) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Cancelable is turned off on both the fragment and the builder, so back presses and
        // outside touches do not dismiss the dialog.
        setCancelable(false);

        Bundle args = getArguments();
        final RationaleDialogConfig config = new RationaleDialogConfig(args);

        // One listener serves both buttons. It gets the activity, the config and whichever
        // callbacks onAttach found, any of which may be null.
        RationaleDialogClickListener NReporter = new RationaleDialogClickListener();
        NReporter.primary = this.getActivity();
        NReporter.secondary = config;
        NReporter.H = callbackListener;
        NReporter.rationaleCallbacks = typedListener;

        AlertDialog.Builder dialog;

        Activity activity = this.getActivity();
        int theme = config.kind;

        // A config kind above zero is used as the dialog theme. Zero or a negative value falls
        // back to the activity's default theme.
        if (theme > 0) {
            dialog = new AlertDialog.Builder(activity, theme);
        } else {
            dialog = new AlertDialog.Builder(activity);
        }

        dialog.setCancelable(false);
        // Button labels and the message are cast from config fields, so a non-String value in one
        // of them throws ClassCastException.
        dialog.setPositiveButton((String) config.secondary, NReporter);
        dialog.setNegativeButton((String) config.H, NReporter);
        dialog.setMessage((String) config.I);


        return dialog.create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only callbackListener is cleared. typedListener keeps its reference until the next
        // onAttach replaces it.
        callbackListener = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}

/*
 * Asks for a desktop folder's new name in an alert dialog with a one-line text box, prefilled with
 * the folder's current label. When OK is pressed with non-blank text, it starts a background
 * MultiTaskRunnable of kind 8 and hands it the input box and this dialog object.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Asks for a desktop folder's new name. The rename runs in the background (MultiTaskRunnable 8),
 * which then reports the outcome with RenameResultTask.
 */
public final class FolderRenameDialog {
    /**
     * Both fields are typed Object and cast back in show, so only the constructor's parameter
     * types make those casts hold.
     */
    public final Object activity;
    public final Object item;

    public FolderRenameDialog(MainActivity activity, ViewItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void show() {
        MainActivity host = (MainActivity) activity;
        EditText input = new EditText(host);
        input.setSingleLine(true);
        input.setText(((ViewItem) item).label);
        new AlertDialog.Builder(host)
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A name of only whitespace is dropped silently: the dialog closes and no
                    // thread starts.
                    if (!input.getText().toString().trim().isEmpty()) {
                        new Thread(new MultiTaskRunnable(input, this, (byte) 8)).start();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

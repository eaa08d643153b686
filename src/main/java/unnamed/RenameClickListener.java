package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * The rename dialog's Done button: a non-empty name is checked and stored on a worker thread,
 * which reports the outcome on the UI thread, and the dialog closes.
 */
public final class RenameClickListener implements View.OnClickListener {

    public final Holder holder;
    public final TextView nameInput;
    public final AlertDialog dialog;
    public final byte kind;

    public RenameClickListener(Holder holder, TextView nameInput, AlertDialog dialog, byte kind) {
        this.holder = holder;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.nameInput.getText().toString().trim().isEmpty()) {
            return;
        }
        ExecutorFactory.execute(new TaskRunner4(this.nameInput, this.holder, (byte) 8));
        this.dialog.dismiss();
    }
}

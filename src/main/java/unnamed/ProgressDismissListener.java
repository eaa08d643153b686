package unnamed;

import android.content.DialogInterface;

/**
 * When the zip progress dialog is dismissed by the user, the zip task is cancelled; its result
 * is then not reported.
 */
public final class ProgressDismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final ZipTask task;

    public ProgressDismissListener(ZipTask task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.cancel(true);
    }
}

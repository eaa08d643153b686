package unnamed;

import android.app.Activity;

/** The progress dialog of a long file job (zipping or unzipping); dialog is the platform's. */
public final class ProgressDialog {
    public final android.app.ProgressDialog dialog;

    public ProgressDialog(Activity activity) {
        this.dialog = new android.app.ProgressDialog(activity);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void show() {
        dialog.show();
    }

    /** The job's length is not known, so the dialog spins. */
    public void setIndeterminate() {
        dialog.setIndeterminate(true);
    }

    /** Sets the shown dialog up for a job of unknown length. */
    public void init() {
        setIndeterminate();
    }
}

package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A spinning progress dialog with a title and message, for work that makes the user wait.
 */
public class LoadingDialog {
    public final ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        this.dialog = new ProgressDialog(activity);
        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(false);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

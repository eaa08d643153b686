/*
 * Zips the selected files into one archive on an AsyncTask, with a progress dialog before the work
 * and a toast or alert after it. doInBackground takes the destination folder from its first
 * parameter and keeps it in zipFile for onPostExecute; the archive is named zipName inside that
 * folder. Each UI step first checks that the host activity exists, is not finishing or destroyed,
 * and that the fragment is still added. When that check fails, the dialog or the result message is
 * skipped.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;
import java.util.ArrayList;

public final class ZipTask extends AsyncTask<File, String, Boolean> {
    public final ArrayList<File> files;
    public final String zipName;
    public File zipFile;
    public final FileListFragment fragment;
    public ProgressDialog progressDialog;

    public ZipTask(FileListFragment frag, ArrayList<File> selectedFile, String zipName) {
        this.fragment = frag;
        this.files = selectedFile;
        this.zipName = zipName;
    }

    @Override
    public final void onPreExecute() {
        // When the host is gone the dialog is never created, so progressDialog stays null and
        // onPostExecute skips dismissing it.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing() && !fragment.hostActivity.isDestroyed() && fragment.isAdded()) {
            try {
                progressDialog = new ProgressDialog(fragment.hostActivity);
                progressDialog.dialog.setTitle(R.string.please_wait);
                progressDialog.setMessage(fragment.getString(R.string.zipping_file));
                progressDialog.show();
                progressDialog.init();
                progressDialog.dialog.setOnDismissListener(new ProgressDismissListener(this, (byte) 19));
            } catch (Exception e) {
                Logger3.error("Zip", e);
            }
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // The dialog is dismissed even when the host is gone, and the finally block drops the
        // reference whether or not dismissal throws.
        if (progressDialog != null) {
            try {
                if (progressDialog.dialog.isShowing()) {
                    DialogUtils.dismissDialog(progressDialog);
                }
            } catch (Exception e) {
                Logger3.error("Zip", e);
            } finally {
                progressDialog = null;
            }
        }
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing() && !fragment.hostActivity.isDestroyed() && fragment.isAdded()) {
            if (result) {
                // The archive path, folder plus zipName, goes to DialogUtils.scanMediaFile before
                // the list is reloaded and the toast names the archive.
                if (zipFile != null) {
                    File file = new File(zipFile.getAbsolutePath() + "/" + zipName);
                    DialogUtils.scanMediaFile(fragment.hostActivity, file);
                }
                fragment.reloadCategory();
                ToastMaker.makeText(fragment.hostActivity, fragment.hostActivity.getString(R.string.fm_zip_created, zipName), Toast.LENGTH_LONG).show();
            } else {
                try {
                    // A failed zip shows an alert on a themed context; any error while building or
                    // showing it is only logged.
                    AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(fragment.hostActivity, R.style.AlertDialogWfm));
                    DialogParams params = (DialogParams) builder.params;
                    params.iconId = android.R.drawable.ic_dialog_alert;
                    params.title = fragment.getString(R.string.error);
                    params.message = fragment.getString(R.string.zipping_error);
                    builder.show();
                } catch (Exception e) {
                    Logger3.error("Zip", e);
                }
            }
        }
    }

    @Override
    public final Boolean doInBackground(File... params) {
        // A missing destination returns false, which leads onPostExecute to the error alert.
        if (params == null || params.length == 0) {
            return false;
        }
        zipFile = params[0];

        Activity activity = fragment.hostActivity;
        if (activity == null) {
            return Boolean.valueOf(false);
        }
        // The document session is looked up before zipping but is only passed on in the
        // newer-platform branch.
        DocumentSession documentTree = DialogUtils.findDocumentFileFromPermissions(activity, zipFile);

        try {
            // Above API 29 the archive is written through the document session; on API 29 and
            // lower the files are zipped straight to the path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                return DialogUtils.zipEntriesToDocument(fragment.hostActivity, files, new File(zipFile.getAbsolutePath() + File.separator + zipName), documentTree);
            return DialogUtils.zipFiles(files, new File(zipFile.getAbsolutePath() + File.separator + zipName));
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Unzips one file list entry in the background, tied to a fragment's host activity. onPreExecute
 * shows an indeterminate progress dialog, doInBackground runs the extraction off the main thread
 * and returns a Boolean, and onPostExecute closes the dialog and reports the result. The
 * extractedFile and startTime fields set in the background step are read afterward to start a
 * media scan of the extracted file. Each UI step first checks that the activity exists, is neither
 * finishing nor destroyed, and that the fragment is added, so nothing is shown on a dead window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.FileListEntry;

import java.io.File;

public final class UnzipTask extends AsyncTask {

    public final FileListFragment fragment;
    public ProgressDialog progressDialog;
    public final FileListEntry entry;
    public File extractedFile;
    public long startTime;

    public UnzipTask(FileListFragment fragment, FileListEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onPreExecute() {
        FileListFragment fragment = this.fragment;
        Activity activity = fragment.hostActivity;
        // The dialog is created only for a live activity and an attached fragment; any exception
        // while building it is logged, and the task still runs.
        if (activity != null && !activity.isFinishing() && !fragment.hostActivity.isDestroyed() && fragment.isAdded()) {
            try {
                this.progressDialog = new ProgressDialog(fragment.hostActivity);
                this.progressDialog.dialog.setTitle(R.string.please_wait);
                this.progressDialog.setMessage(fragment.hostActivity.getString(R.string.unzipping_file));
                this.progressDialog.show();
                this.progressDialog.setIndeterminate();
                ProgressDialog dialog = this.progressDialog;
                DismissListener dismissListener = new DismissListener(this, (byte) 16);
                dialog.dialog.setOnDismissListener(dismissListener);
            } catch (Exception e) {
                Logger3.d("Unzip", e);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        File[] files = (File[]) params;
        // Only the first File in params is used; a null or empty array, a missing activity, or any
        // exception during extraction all yield false.
        if (files != null && files.length != 0) {
            this.extractedFile = files[0];
            this.startTime = System.currentTimeMillis();
            Activity activity = this.fragment.hostActivity;
            if (activity == null) {
                return false;
            } else {
                int sdkInt;
                try {
                    sdkInt = Build.VERSION.SDK_INT;
                } catch (Exception e) {
                    return false;
                }

                try {
                    // Above API level 29 the entry is extracted through unzipToDocument, otherwise
                    // through unzipEntry.
                    if (sdkInt > 29) {
                        return LauncherUtil.unzipToDocument(activity, this.entry);
                    }

                    return LauncherUtil.unzipEntry(activity, this.entry);
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }
        } else {
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            try {
                if (dialog.dialog.isShowing()) {
                    LauncherUtil.dismissDialog(this.progressDialog);
                }
            } catch (Exception e) {
                Logger3.d("Unzip", e);
            } finally {
                // The dialog reference is cleared even when dismissal throws, so later code never
                // touches the old dialog.
                this.progressDialog = null;
            }
        }

        FileListFragment fragment = this.fragment;
        Activity activity = fragment.hostActivity;
        if (activity != null && !activity.isFinishing() && !fragment.hostActivity.isDestroyed() && fragment.isAdded()) {
            if (success) {
                if (this.extractedFile != null) {
                    Context context = fragment.hostActivity;
                    if (context != null) {
                        Context applicationContext = context.getApplicationContext();
                        // The scan receives the extracted file and the time recorded just before
                        // extraction began.
                        MediaScanTask scanTask = new MediaScanTask(
                                applicationContext, this.extractedFile, this.startTime, (byte) 5
                        );
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(scanTask);
                    }
                }

                if (fragment.isAdded()) {
                    fragment.reloadCategory();
                }

                ToastMaker.makeText(fragment.hostActivity, R.string.file_decompressed, 1).show();
            } else {
                try {
                    // On failure, an alert with the error title and message is shown in the dialog
                    // theme; if building it throws, the error is only logged.
                    DialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(fragment.hostActivity, R.style.AlertDialogWfm));
                    DialogParams params = (DialogParams) builder.params;
                    params.iconId = android.R.drawable.ic_dialog_alert;
                    params.title = fragment.hostActivity.getString(R.string.error);
                    params.message = fragment.hostActivity.getString(R.string.unzipping_error);
                    builder.show();
                } catch (Exception e) {
                    Logger3.d("Unzip", e);
                }
            }
        }
    }
}

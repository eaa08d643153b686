/*
 * Renames a file in two phases that share this one class: a kind-0 instance performs the rename,
 * then posts a kind-1 instance to the activity's UI thread carrying the outcome. The worker uses
 * either the document provider through DocumentsContract or plain File.renameTo, and it catches
 * any failure into an error value instead of throwing. The UI-thread instance drops the result if
 * the activity or fragment is gone. Otherwise it shows an error dialog, or it shows a toast, asks
 * the media scanner about both the old and new paths, and reloads the fragment's category.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

public final class RenameTask implements Runnable {
    /**
     * Each constructor fixes this value: 0 selects the rename branch of run and 1 selects the
     * result branch.
     */
    public final byte taskKind;
    public final Activity activity;
    public final File sourceFile;
    public final File targetFile;
    public final String newName;
    /**
     * In a kind-0 task this forces the document-provider path; in a kind-1 task the same field
     * holds whether the rename succeeded.
     */
    public final boolean useDocumentApi;
    public final FileListFragment fragment;
    /**
     * Holds the RenameListener for a kind-0 task and the caught Exception, or null, for a kind-1
     * task; run casts it according to taskKind.
     */
    public final Object payload;

    // async worker variant
    public RenameTask(boolean useDocumentApi, Activity activity, File sourceFile, String newName, File targetFile,
                      FileListFragment fragment, RenameListener action) {
        this.taskKind = 0;
        this.useDocumentApi = useDocumentApi;
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.newName = newName;
        this.targetFile = targetFile;
        this.fragment = fragment;
        this.payload = action;
    }

    // UI callback variant
    public RenameTask(Activity activity, FileListFragment fragment, boolean success, Exception error,
                      File sourceFile, File targetFile, String newName, RenameListener action) {
        this.taskKind = 1;
        this.activity = activity;
        this.fragment = fragment;
        this.useDocumentApi = success;
        this.payload = error;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.newName = newName;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0:
                Activity activity = this.activity;
                File source = this.sourceFile;
                String newName = this.newName;
                File target = this.targetFile;
                RenameListener action = (RenameListener) this.payload;

                boolean success = false;
                Exception error = null;

                try {
                    // Example: on API level 30 or above the provider path is taken even when
                    // useDocumentApi is false. Below that it is taken when the flag is set, or
                    // when secondary storage exists and the source path starts with the first root
                    // from getExternalStorageRoots.
                    if (Build.VERSION.SDK_INT > 29 || this.useDocumentApi ||
                            (DialogUtils.hasSecondaryStorage(activity) &&
                                    source.getAbsolutePath().startsWith(DialogUtils.getExternalStorageRoots(activity)[0]))) {
                        DocumentSession docFile = DialogUtils.findDocumentFile(activity, source);
                        // If no document is found, success stays false and error stays null, which
                        // the UI phase reports as a failure.
                        if (docFile != null) {
                            DocumentFileWrapper entry = (DocumentFileWrapper) docFile;
                            // Rename through the document provider and keep the returned URI
                            boolean renamed = true;
                            try {
                                Uri renamedUri = DocumentsContract.renameDocument(
                                        entry.context.getContentResolver(), entry.uri, newName);
                                if (renamedUri != null) {
                                    // Storing the returned URI keeps the wrapper pointing at the
                                    // renamed document.
                                    entry.uri = renamedUri;
                                } else {
                                    renamed = false;
                                }
                            } catch (Exception ignored) {
                                renamed = false;
                            }
                            success = renamed;
                        }
                    } else {
                        // The target file is used only here and later for scanning; the provider
                        // rename uses newName alone.
                        success = source.renameTo(target);
                    }
                } catch (Exception e) {
                    error = e;
                }

                // The outcome travels back through the second constructor, so the success flag
                // lands in useDocumentApi and the error lands in payload.
                activity.runOnUiThread(new RenameTask(activity, this.fragment, success, error, source, target, newName, action));
                break;

            case 1:
                Exception ex = (Exception) this.payload;
                File dest = this.targetFile;
                String name = this.newName;
                Activity act = this.activity;

                // Stops before touching resources or dialogs when the activity is closing or the
                // fragment is no longer added.
                if (act.isFinishing() || act.isDestroyed() || !this.fragment.isAdded()) return;

                File src = this.sourceFile;

                try {
                    // A failure dialog appears when an exception was caught, and also when the
                    // rename returned false without one.
                    if (ex != null || !this.useDocumentApi) {
                        if (ex == null) {
                            ex = new Exception();
                        }
                        DialogBuilder dialog = new AlertDialogBuilder(
                                new ThemeContextWrapper(this.fragment.getActivity(), R.style.AlertDialogWfm));
                        ((DialogParams) dialog.params).title = this.fragment.getString(R.string.error);
                        ((DialogParams) dialog.params).message = this.fragment.getString(R.string.rename_failed, src.getName());
                        dialog.show();
                    } else {
                        Toast.makeText(this.fragment.getActivity(),
                                this.fragment.getString(R.string.rename_toast, src.getName(), name), 1).show();

                        // This check runs on the new path after the rename; both paths are scanned
                        // so the old entry and the new one are refreshed.
                        if (dest.isDirectory()) {
                            DialogUtils.scanFileAsync(act, src);
                            DialogUtils.scanFileAsync(act, dest);
                        } else {
                            DialogUtils.scanMediaFile(act, src);
                            DialogUtils.scanMediaFile(act, dest);
                        }

                        this.fragment.reloadCategory();
                    }
                } catch (Exception e2) {
                    DialogBuilder dialog = new AlertDialogBuilder(
                            new ThemeContextWrapper(this.fragment.getActivity(), R.style.AlertDialogWfm));
                    ((DialogParams) dialog.params).iconId = android.R.drawable.ic_dialog_alert;
                    ((DialogParams) dialog.params).title = this.fragment.getString(R.string.error);
                    ((DialogParams) dialog.params).message = this.fragment.getString(R.string.rename_failed, src.getName());
                    dialog.show();
                }
                break;
        }
    }
}

/*
 * Dialog click handler for a file list fragment with two behaviours chosen by kind. Kind 0
 * dismisses the dialog, leaves the adapter's selection mode and redraws the list. Any other kind
 * dismisses the dialog; when the clipboard mode is 1 it first clears the static clip state and
 * refreshes both explorer panes of MainActivity. It then starts a PasteTask on the fragment's
 * current directory.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;

public final class FileActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;

    public FileActionListener(FileListFragment fileListFragment, byte kind) {
        this.kind = kind;
        this.fragment = fileListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte currentKind = this.kind;
        FileListFragment fileListFragment = this.fragment;
        switch (currentKind) {
            case 0:
                try {
                    // A failed dismissal is only logged, so selection mode is still left even if
                    // the dialog stayed open.
                    DialogUtils.dismissDialog(dialogInterface);
                } catch (Exception e) {
                    ErrorLog.report("FileActionsHelper", e);
                }
                FileListAdapter fileListAdapter = fileListFragment.adapter;
                fileListAdapter.selectionMode = false;
                fileListAdapter.notifyDataSetChanged();
                return;
            default:
                try {
                    DialogUtils.dismissDialog(dialogInterface);
                } catch (Exception e2) {
                    ErrorLog.report("FileListFragment", e2);
                }
                // Mode 1 clears the clip fields shared by all FileListFragment instances before
                // pasting; other modes leave them as they are.
                if (DialogUtils.getClipboardMode() == 1) {
                    FileListFragment.hasClip = false;
                    FileListFragment.clipFile = null;
                    FileListFragment.clipEntries.clear();
                    fileListFragment.selectionActive = Boolean.FALSE;
                    Activity activity2 = fileListFragment.hostActivity;
                    // Both panes are refreshed because the cleared clip state is static and
                    // therefore shared by both; a null pane is skipped, and a host that is not
                    // MainActivity gets no refresh.
                    if (activity2 instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity2;
                        FileListFragment fileListFragment2 = mainActivity.firstExplorer;
                        if (fileListFragment2 != null) {
                            fileListFragment2.refreshUi();
                        }
                        FileListFragment fileListFragment3 = mainActivity.secondExplorer;
                        if (fileListFragment3 != null) {
                            fileListFragment3.refreshUi();
                        }
                    }
                }
                // getClipboardMode is read again here, after the clip state was cleared. The paste
                // starts for every mode, with the current directory as its only argument.
                new PasteTask(fileListFragment, DialogUtils.getClipboardMode(), fileListFragment.uiCallback).execute(new File[]{fileListFragment.currentDir});
                return;
        }
    }
}

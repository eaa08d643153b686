package unnamed;

import android.content.DialogInterface;

import java.io.File;

/**
 * OK of the delete confirmation: deletes the named file for good. The callback then goes on with
 * the rest of the selection.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;
    public final DeleteCallback callback;
    public final File file;

    public DeleteConfirmListener(FileListFragment fragment, DeleteCallback callback, File file) {
        this.fragment = fragment;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherUtil.dismissDialog(dialog);
        if (file != null) {
            new FileDeleteTask(fragment, callback).execute(new File[]{file});
        }
    }
}

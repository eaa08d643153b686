package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/**
 * OK of the rename dialog: the trimmed name is applied on a worker thread by RenameTask, which
 * reports back on the main thread. An empty or unchanged name does nothing.
 */
public final class RenameListener implements DialogInterface.OnClickListener {
    public final EditText nameField;
    public final File file;
    public final FileListFragment fragment;
    public final Activity activity;
    public final RenameCallback callback;

    public RenameListener(EditText nameField, File file, FileListFragment fragment, Activity activity,
                          RenameCallback callback) {
        this.nameField = nameField;
        this.file = file;
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = nameField.getText().toString().trim();
        LauncherUtil.hideKeyboard(activity, nameField);
        if (name.isEmpty() || name.equals(file.getName())) {
            return;
        }
        File target = new File(file.getParentFile(), name);
        new Thread(new RenameTask(false, activity, file, name, target, fragment, this)).start();
    }
}

/*
 * Handles the OK button of a dialog where a folder path is typed. It trims the text and hides the
 * keyboard, then either hands the folder to the fragment to open or shows a short path-not-found
 * toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

/**
 * OK of the go-to-path dialog: opens the typed folder, or says that the path does not exist.
 */
public final class GotoPathListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;
    public final EditText pathField;

    public GotoPathListener(FileListFragment fragment, EditText pathField, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.pathField = pathField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming lets a path typed with stray spaces still resolve. A blank entry trims to empty
        // and is turned away below.
        String path = pathField.getText().toString().trim();
        LauncherUtil.hideKeyboard(fragment.hostActivity, pathField);
        File dir = new File(path);
        if (path.isEmpty() || !dir.isDirectory()) {
            Toast.makeText(fragment.hostActivity, R.string.path_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.openDirectoryPath(dir);
    }
}

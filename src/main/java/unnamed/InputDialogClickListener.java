package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * OK of the new-folder dialog: an empty name is refused in the field; otherwise the folder is
 * created in the background and the dialog closes.
 */
public final class InputDialogClickListener implements View.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;
    public final EditText nameField;
    public final AlertDialog dialog;

    public InputDialogClickListener(FileListFragment fragment, EditText nameField, AlertDialog dialog, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (nameField.getText().toString().trim().isEmpty()) {
            nameField.setError(fragment.getString(R.string.enter_folder_name));
            return;
        }
        fragment.createFolderFrom(nameField);
        dialog.dismiss();
    }
}

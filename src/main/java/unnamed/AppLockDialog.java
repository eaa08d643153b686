package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;

/**
 * One of two dialogs. A confirmation dialog asks before an action named by its type, and
 * ConfirmationClickListener runs the action on confirm. A PIN dialog asks for the hidden apps PIN
 * before an action on an app, and LockUnlockClickListener runs the action when the PIN matches.
 */
public class AppLockDialog {

    public final Activity context;
    public final Activity activity;
    public final String type;
    public final int index;
    public Object controller;
    public Object fragment;

    public final String action;
    public final AppDetail appDetail;
    public final int position;
    public final AppFolderIcon folderIcon;
    public Attributes attributes;

    /** A confirmation dialog for the action that type names; index is the item it acts on. */
    public AppLockDialog(Activity activity, String type, int index) {
        this.context = activity;
        this.activity = activity;
        this.type = type;
        this.index = index;
        this.action = null;
        this.appDetail = null;
        this.position = index;
        this.folderIcon = null;
    }

    /** A PIN dialog for action on the app, which sits at position in its list. */
    public AppLockDialog(Activity activity, AppDetail appDetail, int position, String action, AppFolderIcon folderIcon) {
        this.context = activity;
        this.activity = activity;
        this.type = null;
        this.index = position;
        this.action = action;
        this.appDetail = appDetail;
        this.position = position;
        this.folderIcon = folderIcon;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (action == null) {
            builder.setTitle(R.string.confirm)
                    .setMessage(confirmationMessage())
                    .setPositiveButton(R.string.confirm, new ConfirmationClickListener(this, (byte) 1))
                    .setNegativeButton(R.string.cancel, new ConfirmationClickListener(this, (byte) 0));
        } else {
            EditText input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            input.setSingleLine(true);
            builder.setTitle(R.string.enter_pin)
                    .setView(input)
                    .setPositiveButton(R.string.done, new LockUnlockClickListener(this, input, (byte) 0))
                    .setNegativeButton(R.string.cancel, new LockUnlockClickListener(this, input, (byte) 1));
        }
        builder.show();
    }

    private int confirmationMessage() {
        switch (type) {
            case "delete_page_confirmation":
                return R.string.confirm_delete_page;
            case "backup_confirmation":
                return R.string.confirm_backup;
            case "wallpaper_confirmation":
                return R.string.confirm_wallpaper;
            case "restore_confirmation":
                return R.string.confirm_restore;
            default:
                return R.string.confirm_open_control_center;
        }
    }
}

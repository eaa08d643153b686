package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/** The dialog that asks for a permission the launcher lacks; the activity keeps it while it shows. */
public final class PermissionDialogs {
    private PermissionDialogs() {
    }

    /** OK runs onGrant (to where the permission is granted), Cancel runs onCancel. */
    public static AlertDialog show(MainActivity activity, Runnable onGrant, Runnable onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(R.string.fm_permission_required)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> onGrant.run())
                .setNegativeButton(android.R.string.cancel, (DialogInterface d, int which) -> onCancel.run())
                .create();
        dialog.setOnDismissListener(d -> {
            if (activity.permissionDialog == d) {
                activity.permissionDialog = null;
            }
        });
        activity.permissionDialog = dialog;
        dialog.show();
        return dialog;
    }
}

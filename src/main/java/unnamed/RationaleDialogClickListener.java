package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * The buttons of a permission request's explanation dialog: the positive one goes on to ask for
 * the permissions (from primary, the activity, with the dialog's config in secondary); the
 * negative one tells the callbacks (H) that they were denied.
 */
public final class RationaleDialogClickListener implements DialogInterface.OnClickListener {
    public Object primary;
    public Object secondary;
    public PermissionCallbacks H;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RationaleDialogConfig config = (RationaleDialogConfig) secondary;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ActivityCompat.requestPermissions((Activity) primary, config.permissions, config.requestCode);
        } else if (H != null) {
            H.onPermissionsDenied(config.requestCode, Arrays.asList(config.permissions));
        }
    }
}

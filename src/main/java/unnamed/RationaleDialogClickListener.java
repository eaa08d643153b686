package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * The buttons of a permission request's explanation dialog: the positive one goes on to ask for
 * the permissions (from primary, the activity, with the dialog's config in secondary); the
 * negative one tells the callbacks (H) that they were denied. Either first tells rationaleCallbacks
 * whether the explanation was accepted.
 */
public final class RationaleDialogClickListener implements DialogInterface.OnClickListener {
    public Object primary;
    public Object secondary;
    public PermissionCallbacks H;
    public RationaleCallbacks rationaleCallbacks;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RationaleDialogConfig config = (RationaleDialogConfig) secondary;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (rationaleCallbacks != null) {
                rationaleCallbacks.onRationaleAccepted(config.requestCode);
            }
            ActivityCompat.requestPermissions((Activity) primary, config.permissions, config.requestCode);
        } else {
            if (rationaleCallbacks != null) {
                rationaleCallbacks.onRationaleDenied(config.requestCode);
            }
            if (H != null) {
                H.onPermissionsDenied(config.requestCode, Arrays.asList(config.permissions));
            }
        }
    }
}

package unnamed;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Stand-in for EasyPermissions under its shrunk name: c tells whether every permission is
 * granted, handed on to the served EasyPermissions.
 */
public final class x30 {
    private x30() {
    }

    public static boolean c(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }
}

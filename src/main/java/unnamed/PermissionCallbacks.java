package unnamed;

import java.util.List;

/** Told the outcome of a permission request: the permissions granted, or those denied. */
public interface PermissionCallbacks {
    void onPermissionsGranted(int requestCode, List<String> permissions);

    void onPermissionsDenied(int requestCode, List<String> permissions);
}

package unnamed;

/** Asks for the permissions that the launcher's theme wallpaper needs (media and storage). */
public class PermissionRequest {
    public String[] permissions() {
        return android.os.Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }
}

package unnamed;

/** Asks for the permissions that the launcher's theme wallpaper needs (media and storage). */
public class PermissionRequest implements java.util.concurrent.Callable<Boolean> {
    public String[] permissions() {
        return android.os.Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /** Whether every permission is granted to the app already. */
    @Override
    public Boolean call() {
        android.content.Context context = com.calroro.computerlauncher2.FileExplorerApp.getInstance();
        for (String permission : permissions()) {
            if (context.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Play services' module installer (no Play services here): an install request is
 * logged and nothing gets installed, so the barcode scanner module stays missing.
 */
public final class ModuleInstaller {
    private ModuleInstaller() {
    }

    public static void requestInstall(Context context) {
        Log.i("ModuleInstaller", "Install of the barcode scanner module requested; not available");
    }
}

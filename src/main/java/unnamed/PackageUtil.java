package unnamed;

import android.content.Context;

/** Reads the app's id for the analytics of a module. */
public final class PackageUtil {
    private PackageUtil() {
    }

    /** The app id ("google_app_id" in the app's strings) for the module; "" when the app has none. */
    public static String getAppId(Context context, String modulePackage) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}

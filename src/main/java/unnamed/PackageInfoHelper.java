/*
 * Looks up installed packages through the package manager of the context that the helper is built
 * with, which callers create through of.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Reads packages through a context's package manager. */
public final class PackageInfoHelper {
    public final Context context;

    private PackageInfoHelper(Context context) {
        this.context = context;
    }

    public static PackageInfoHelper of(Context context) {
        // Stores the application context instead of the context that was passed in.
        return new PackageInfoHelper(context.getApplicationContext());
    }

    /**
     * Takes flags before the name, the reverse of PackageManager's order; a package that is not
     * installed throws NameNotFoundException.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}

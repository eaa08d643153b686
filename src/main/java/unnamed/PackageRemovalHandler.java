package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Cleans the launcher's stores of a package that was removed, for the main activity. */
public final class PackageRemovalHandler {
    public final MainActivity activity;

    public PackageRemovalHandler(MainActivity activity) {
        this.activity = activity;
    }

    /** Runs the clean-up of the package in the background. */
    public void onPackageRemoved(String packageName) {
        new Thread(new MultiTaskRunnable((byte) 11, this, packageName, false)).start();
    }
}

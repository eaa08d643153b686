/*
 * Runnable that applies one package-list change to a MainActivity, chosen by opCode. Code 0 adds
 * the apps, and codes 1, 2 and 4 update them. Code 3 strips matching app items from every home
 * screen and then refreshes and reloads. Any other code filters the list and queues a new task
 * with opCode 0 for the packages that pass.
 */
package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityTask3 implements Runnable {
    public final byte opCode;
    public final MainActivity activity;
    public final ArrayList paths;

    @Override
    public final void run() {
        switch (this.opCode) {
            case 0:
                boolean bool = MainActivity.isRunning;
                this.activity.addApps(0, this.paths, false);
                break;
            case 1:
                boolean bool3 = MainActivity.isRunning;
                this.activity.updateApps(this.paths);
                break;
            case 2:
                boolean bool1 = MainActivity.isRunning;
                this.activity.updateApps(this.paths);
                break;
            case 4:
                boolean bool2 = MainActivity.isRunning;
                this.activity.updateApps(this.paths);
                break;
            case 3:
                boolean bool5 = MainActivity.isRunning;
                // Nothing is touched once the activity is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ArrayList homeScreenViews = activity.getHomeScreenViews();
                for (Object o : homeScreenViews) {
                    HomeScreenView value = (HomeScreenView) o;
                    for (Object o2 : paths) {
                        String pkg = (String) o2;
                        ArrayList screenItems = value.items;
                        // Null entries in the list are skipped for every home screen.
                        if (pkg == null) continue;
                        boolean uninstalled = false;
                        // Walking backwards keeps removals from shifting unread entries: with
                        // three items, removing the item at index 2 still leaves index 1 and index
                        // 0 valid.
                        for (int i = screenItems.size() - 1; i >= 0; i--) {
                            HomeItem item = (HomeItem) screenItems.get(i);
                            // Only items of type 1, flagged isApp and with exactly this package
                            // name, are removed.
                            if (item.type == 1 && pkg.equals(item.packageName) && item.isApp) {
                                value.removeItem(item);
                                uninstalled = true;
                            }
                        }
                        // Only a view that actually lost an item is invalidated.
                        if (uninstalled) {
                            value.invalidate();
                        }
                    }
                }
                activity.refreshHomeScreens(false);
                activity.reloadApps(true, new ActivityCallbacks(activity, (byte) 6));
                break;
            default:
                boolean bool4 = MainActivity.isRunning;
                ArrayList installedPackages = new ArrayList<>();
                // Skip packages that already have a system icon.
                packages:
                for (Object o2 : paths) {
                    String packageName = (String) o2;
                    // Packages that PackageUtils.resolve returns null for are dropped.
                    if (PackageUtils.resolve(activity.packageManager, packageName) != null) {
                        List<ViewItem2> folders = FileExplorerApp.getInstance().getDatabase().getItemsByPackage(packageName);
                        for (ViewItem2 item2 : folders) {
                            if ("SystemIcon".equals(item2.itemType)) {
                                // The labelled continue moves to the next package, so one with a
                                // "SystemIcon" row is never added.
                                continue packages;
                            }
                        }
                        installedPackages.add(packageName);
                    }
                }
                if (!installedPackages.isEmpty()) {
                    // The filtered list runs again under opCode 0, which calls addApps. Nothing is
                    // queued when no package passes.
                    activity.runTask(new MainActivityTask3(activity, installedPackages, (byte) 0));
                }
                break;
        }
    }

    public MainActivityTask3(MainActivity activity, ArrayList paths, byte opCode) {
        this.opCode = opCode;
        this.activity = activity;
        this.paths = paths;
    }
}

/*
 * Runnable that performs one of four launcher jobs chosen by kind, so one class can be posted to
 * executors, handlers or views. Kind 0 queries rows for a notification's package and starts
 * asynchronous palette extraction from that app's icon; kind 1 loads the life-at-glance rows,
 * prunes uninstalled apps and posts the built StartMenuApp list back to the UI thread; kind 2 runs
 * an Action against an ActionTarget at most once; any other kind polls a SwipeDismissBehavior
 * until it stops settling and then reports the dismissal.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.model.StartMenuApp;
import com.google.android.material.behavior.SwipeDismissBehavior;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MainUiTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    /**
     * Not final: kind 2 sets it after running so a repeated run does nothing; for the other kinds
     * it is an input switch.
     */
    public boolean flag;

    public MainUiTask(byte kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    public MainUiTask(MainActivity activity, boolean flag, ResultHolder2 holder) {
        this.kind = (byte) 1;
        this.target = activity;
        this.flag = flag;
        this.payload = holder;
    }

    public MainUiTask(ActionTarget actionTarget, Action action) {
        this.kind = (byte) 2;
        // Fails fast with NullPointerException when action is null, before the task is ever
        // queued.
        action.getClass();
        this.payload = actionTarget;
        this.target = action;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (b) {
            case (byte) 0:
                MainActivity activity = (MainActivity) target;
                LauncherDataStore appDb = FileExplorerApp.getDatabase().launcherDataStore();
                Notification notification = (Notification) payload;
                String pack = notification.pack;
                List<ViewItem2> items = (List) RoomQueryHelper.e((AppDatabase_Impl) appDb.database, true, false, new AppIconQuery(pack, (byte) 0));
                // Only with flag set is any palette work started or lastNotification updated;
                // otherwise the query result is dropped.
                if (this.flag) {
                    try {
                        if (items != null && !items.isEmpty()) {
                            ViewItem mainItem = DesktopItemUtils.toViewItem(items.get(0));
                            Bitmap finalLargeBitmap2;
                            // The icon bitmap comes from one of three sources: the item's own icon
                            // when it is not themed or when its theme resource name or package is
                            // missing, otherwise a drawable looked up by name in the current theme
                            // package's resources. Each source uses a different palette callback,
                            // all given this task and the item list.
                            if (!items.get(0).themed) {
                                try {
                                    Bitmap largeBitmap = LauncherUtil.getItemIcon(activity.mainActivity, mainItem);
                                    new PaletteBuilder(largeBitmap).generateAsync(new DatabaseHolder(this, items, (byte) 7));
                                } catch (Exception e) {
                                    Logger3.d("MainActivity", e);
                                }
                            } else if (mainItem.themeResIdName == null || mainItem.themePackage == null || mainItem.themePackage.isEmpty()) {
                                try {
                                    finalLargeBitmap2 = LauncherUtil.getItemIcon(activity.mainActivity, mainItem);
                                    new PaletteBuilder(finalLargeBitmap2).generateAsync(new HolderWrapper(this, items, false));
                                } catch (Exception e2) {
                                    Logger3.d("MainActivity", e2);
                                }
                            } else {
                                try {
                                    Resources resources = activity.getPackageManager().getResourcesForApplication(AppPrefs.getThemePackageName(activity.mainActivity));
                                    MainActivity activity1 = activity.mainActivity;
                                    finalLargeBitmap2 = DesktopItemUtils.drawableToBitmap(activity1, DesktopItemUtils.loadPackageDrawable(activity1, mainItem.themePackage, resources.getIdentifier(mainItem.themeResIdName, "drawable", AppPrefs.getThemePackageName(activity.mainActivity))));
                                    new PaletteBuilder(finalLargeBitmap2).generateAsync(new LayoutResult((byte) 6, this, items, false));
                                } catch (Exception e3) {
                                    Logger3.d("MainActivity", e3);
                                    Bitmap bitmap = LauncherUtil.getItemIcon(activity.mainActivity, mainItem);
                                    new PaletteBuilder(bitmap).generateAsync(new ParseResult((byte) 7, this, items, false));
                                }
                            }
                        }
                        // Recorded even when no icon rows were found, as long as nothing above
                        // threw.
                        activity.lastNotification = notification;
                    } catch (Exception e4) {
                        Logger3.d("MainActivity", e4);
                    }
                }
                return;
            case (byte) 1:
                MainActivity activity2 = (MainActivity) target;
                ArrayList<StartMenuApp> adList = new ArrayList();
                Map<String, StartMenuApp> map = new HashMap();
                List<RequestState> temp = null;
                try {
                    temp = (List) RoomQueryHelper.e((AppDatabase_Impl) FileExplorerApp.getDatabase().lifeAtGlanceDao().primary, true, false, new LifeQuery((byte) 29));
                    Iterator<RequestState> iterator = temp.iterator();
                    // drop entries whose app is no longer installed
                    while (iterator.hasNext()) {
                        RequestState element = iterator.next();
                        if (!element.placement.isEmpty() && !LauncherUtil.isPackageInstalled(activity2.mainActivity, element.placement)) {
                            LifeAtGlanceDao lifeDao = FileExplorerApp.getDatabase().lifeAtGlanceDao();
                            String pkg1 = element.placement;
                            RoomQueryHelper.e((AppDatabase_Impl) lifeDao.primary, false, true, new DatabaseOperation(pkg1, (byte) 20));
                            iterator.remove();
                        }
                    }
                    for (RequestState ad : temp) {
                        StartMenuApp item2;
                        // Three row shapes: an app row with both placement and errorMessage set
                        // gets a label that prefers the installed app's label over adUnitId; the
                        // weather and calendar rows get only their id; anything else is built from
                        // its id, placement, type and name.
                        if (ad.placement != null && !ad.placement.isEmpty() && ad.errorMessage != null && !ad.errorMessage.isEmpty()) {
                            String label = ad.statusText;
                            String pkg = ad.placement;
                            String appIconPath = ad.adUnitId;
                            String displayLabel = appIconPath;
                            if (PackageUtils.hasAppLabel(pkg)) {
                                appIconPath = PackageUtils.getAppLabel(activity2.mainActivity, pkg);
                                if (appIconPath != null) {
                                    displayLabel = appIconPath;
                                }
                            }
                            item2 = new StartMenuApp(label, displayLabel, ad.placement, ad.errorMessage, ad.loading, ad.enabled, "", "#" + ad.adUnitName, "lifeAtGlance");
                        } else if (ad.adUnitId.equals("weather") || ad.adUnitId.equals("calendar")) {
                            item2 = new StartMenuApp(ad.adUnitId, "", "", "lifeAtGlance");
                        } else {
                            item2 = new StartMenuApp(ad.adUnitId, ad.placement, "", ad.loading, ad.adUnitType, "#" + ad.adUnitName, "lifeAtGlance");
                        }
                        adList.add(item2);
                        // Key is name + userId + pkg, so rows sharing all three keep only the last
                        // one in the map while adList keeps every row.
                        map.put(item2.name + item2.userId + item2.pkg, item2);
                    }
                } catch (Exception e32) {
                    Logger3.d("MainActivity", e32);
                    // On any failure temp becomes null, yet adList and map keep whatever was built
                    // before the error and are still posted.
                    temp = null;
                }
                // The results are posted with runOnUiThread so the list is applied on the UI
                // thread.
                activity2.runOnUiThread(new ImageLoadRequest((byte) 2, this, temp, adList, map, false));
                return;
            case (byte) 2:
                if (!this.flag) {
                    ((ActionTarget) payload).execute((Action) target);
                    this.flag = true;
                    return;
                }
                return;
            default:
                View view = (View) payload;
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                // While the view is still settling, reposts itself for the next animation frame;
                // once settled, the listener is told of the dismissal only when flag is true.
                if (swipeDismissBehavior.getDragState() != SwipeDismissBehavior.STATE_SETTLING) {
                    if (this.flag) {
                        SwipeDismissBehavior.OnDismissListener onDismissListener = swipeDismissBehavior.getListener();
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(view);
                            return;
                        }
                        return;
                    }
                    return;
                }
                view.postOnAnimation(this);
                return;
        }
    }
}

/*
 * Does one of two jobs chosen by mode. Mode 0 calls refreshGallery on the dialog. Any other mode
 * queries widget providers for every user profile, groups them into one WidgetModel per package
 * with app name, icon and sized WidgetItems, sorts the models, stores them on the activity and
 * posts a copy to the main thread through BackgroundTask4 with mode 11. It also writes the
 * activity's widget cell size, which the span math reads.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.WidgetItem;
import com.calroro.computerlauncher2.model.WidgetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class WidgetLoaderTask implements Runnable {
    public final byte mode;
    public final WidgetPickerDialog owner;

    public WidgetLoaderTask(WidgetPickerDialog owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> owner.refreshGallery();
            default -> {
                WidgetPickerDialog dialog = owner;
                MainActivity mainActivity = dialog.activity;
                final Map<String, List<AppWidgetProviderInfo>> mBuilderMap;
                final List<String> mBuilderList;
                final ArrayList<WidgetModel> mGallery = new ArrayList<>();
                UserManager mUserManager = (UserManager) mainActivity.getSystemService(Context.USER_SERVICE);
                // Both cell sizes are set to 70 dp on the shared activity before any span is
                // computed from them.
                mainActivity.widgetCellWidth = DesktopItemUtils
                        .dpToPx(70, mainActivity.screenInfo);
                mainActivity.widgetCellHeight = DesktopItemUtils
                        .dpToPx(70, mainActivity.screenInfo);

                PackageManager pm = mainActivity.getPackageManager();
                final List<AppWidgetProviderInfo> list = new LinkedList<>();
                mBuilderMap = new HashMap<>();
                mBuilderList = new ArrayList<>();
                AppWidgetManager mgr = AppWidgetManager.getInstance(mainActivity);

                // Without a UserManager nothing is collected and widgetModels keeps its old value,
                // but an empty list is still posted below.
                if (mUserManager != null) {
                    for (UserHandle userProfile : mUserManager.getUserProfiles()) {
                        // Each profile is queried in its own try, so a failing profile is logged
                        // and skipped while the others still load.
                        try {
                            List<AppWidgetProviderInfo> appsWidgets =
                                    mgr.getInstalledProvidersForProfile(userProfile);
                            list.addAll(appsWidgets);
                        } catch (Exception e) {
                            Logger3.d("MainActivity", e);
                        }
                    }
                    // 1. Map by packageName if available
                    Map<String, WidgetModel> mHelperMap = new LinkedHashMap<>();
                    // mHelperMap is keyed by package name in first-seen order, so all providers of
                    // a package share one WidgetModel before sorting.
                    for (AppWidgetProviderInfo awpi : list) {
                        // Providers flagged by LauncherUtil.isCustomWidget are skipped before any
                        // grouping.
                        if (LauncherUtil.isCustomWidget(awpi)) {
                            continue;
                        }
                        String packageName = awpi.provider.getPackageName();
                        WidgetModel gItem = mHelperMap.get(packageName);
                        if (gItem == null) {
                            // Widget model not found, create a new one
                            gItem = new WidgetModel();

                            // getApplicationLabel returns a CharSequence; a non-String label
                            // throws ClassCastException, caught below, which leaves appName null
                            // for the package-name fallback.
                            try {
                                // 2. load Application info
                                ApplicationInfo aInfo;
                                // A missing package leaves aInfo null, which gives the name
                                // "(unknown)" and the provider's own icon from loadIcon.
                                try {
                                    aInfo = pm.getApplicationInfo(packageName, 0);
                                } catch (PackageManager.NameNotFoundException ignored) {
                                    aInfo = null;
                                }

                                // 3. load App name
                                gItem.appName = (String) (aInfo != null ?
                                        pm.getApplicationLabel(aInfo) :
                                        "(unknown)");

                                // 4. load application icon
                                gItem.icon =
                                        (aInfo != null ? pm.getApplicationIcon(aInfo) :
                                                awpi.loadIcon(
                                                        mainActivity
                                                        , 0));
                            } catch (Exception e) {
                                Logger3.d("MainActivity", e);
                            }
                            // If something went wrong, set the name as package name as default
                            if (gItem.appName == null) {
                                gItem.appName = packageName;
                            }
                            mHelperMap.put(packageName, gItem);
                        }

                        // 4. Update Widget item
                        WidgetItem widgetItem1 = new WidgetItem();
                        widgetItem1.label = awpi.loadLabel(pm);
                        Rect appWidgetOptions =
                                AppWidgetHostView.getDefaultPaddingForWidget(mainActivity
                                        , awpi.provider, null);
                        // Spans are the minimum size plus default padding divided by the cell
                        // size, rounded up, at least 1, then capped by widgetMaxColumns and
                        // widgetMaxRows; a width of 272 plus 4 and 4 over a 140 cell gives 2
                        // columns, or 1 if the cap is 1.
                        widgetItem1.hSpan =
                                Math.max(1,
                                        (int) Math.ceil((awpi.minWidth + appWidgetOptions.left + appWidgetOptions.right) / mainActivity.widgetCellWidth));
                        widgetItem1.vSpan =
                                Math.max(1,
                                        (int) Math.ceil((awpi.minHeight + appWidgetOptions.top + appWidgetOptions.bottom) / mainActivity.widgetCellHeight));
                        widgetItem1.hSpan = Math.min(widgetItem1.hSpan, mainActivity.widgetMaxColumns);
                        widgetItem1.vSpan = Math.min(widgetItem1.vSpan, mainActivity.widgetMaxRows);
                        widgetItem1.minHeight = awpi.minHeight;
                        widgetItem1.minWidth = awpi.minWidth;
                        widgetItem1.minResizeHeight = awpi.minResizeHeight;
                        widgetItem1.minResizeWidth = awpi.minResizeWidth;
                        widgetItem1.resizeMode = awpi.resizeMode;
                        widgetItem1.info = awpi;

                        // 6. Add widget item to the GalleryItem
                        gItem.widgetItems.add(widgetItem1);

                        // The item is already in its WidgetModel, so these two package prefixes
                        // are left out of mBuilderMap and mBuilderList only.
                        if (packageName.startsWith("com.huawei.android.totemweather")
                                || packageName.startsWith
                                ("com.android.calendar.hap.HolidayRecessContentProvider")) {
                            continue;
                        }
                        // mBuilderList records each package once in first-seen order; mBuilderMap
                        // gathers every provider of that package.
                        if (!mBuilderMap.containsKey(packageName)) {
                            mBuilderList.add(packageName);
                            mBuilderMap.put(packageName, new ArrayList<>());
                        }
                        mBuilderMap.get(packageName).add(awpi);
                    }
                    // Sort the widget models
                    mGallery.addAll(mHelperMap.values());
                    Collections.sort(mGallery,
                            new ModeComparator((byte) 24));
                    // The activity keeps the sorted list itself; the main thread is posted a
                    // separate copy with the dialog and mode 11 through a main-looper Handler, so
                    // adding or removing entries in one list leaves the other alone while the
                    // WidgetModel objects stay shared.
                    mainActivity.widgetModels = mGallery;
                }

                // Copy of the list handed to the UI thread
                List<WidgetModel> clonedGallery = new ArrayList<>(mGallery);

                // Post back to the UI thread
                new Handler(Looper.getMainLooper()).post(new BackgroundTask4(
                        dialog, clonedGallery, (byte) 11));
            }
        }
    }
}

/*
 * Wraps a one-byte action code and an untyped payload in a Runnable, so launcher work can be
 * posted to a handler, an executor or a callback and run later against the main launcher activity.
 * run() switches on the code, and each branch casts the payload to the holder type it expects. It
 * then reaches the MainActivity through that holder and calls refresh, reset or launch methods on
 * the activity, its start-menu fragments and its adapters. Several branches pass themselves as the
 * payload of new callbacks that carry other codes. Case 11 posts a new instance with code 10 whose
 * payload is this task, and case 10 unwraps it again. The task keeps no mutable state of its own:
 * its two fields are final, and everything it changes lives on the activity or in preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.util.WrapContentGridLayoutManager;

import java.util.ArrayList;

/**
 * Immutable pairing of action code and payload. The payload's runtime type must match what the
 * chosen branch casts it to, or run() throws ClassCastException before it does anything.
 */
public final class ActivityActionTask
        implements Runnable {

    /**
     * Selects the branch in run(). Codes 0 through 28 each have their own case, and any other
     * value, such as 29 or a negative byte, falls to the default branch.
     */
    public final byte actionId;
    /**
     * Holder object whose concrete class depends on actionId, for example an ActivityHolder, an
     * ActivityTask, an ItemRef or another ActivityActionTask.
     */
    public final Object payload;

    /**
     * The payload comes first and the code second, the reverse of how callers such as run() itself
     * read them.
     */
    public ActivityActionTask(Object obj, byte byte0) {
        actionId = byte0;
        payload = obj;
    }

    // Each action id selects one deferred task run against the launcher's main activity.
    @Override
    public final void run() {
        // Only the theme-reset branch assigns this, to hold the start-menu text color it applies.
        int i;
        switch (actionId) {
            case 0: // '\0'
                // The payload is a MultiTaskRunnable whose target is the activity, and the toast
                // uses the activity's application context with duration 1, Toast.LENGTH_LONG.
                ToastMaker.makeText(((MainActivity) ((MultiTaskRunnable) (payload)).target).appContext, R.string.tile_already_exists, 1).show();
                return;

            case 1: // '\001'
                // Theme reset. The ActivityTask carries the preferences to read the taskbar color
                // from (first), an editor to write with (second) and the activity (third).
                ActivityTask activityTask = (ActivityTask) payload;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) activityTask.second;
                MainActivity mainactivity = (MainActivity) activityTask.third;
                // The cached theme and the pending theme, detail and tile selections are dropped
                // first, so the layout refreshes that follow run with none of them set.
                mainactivity.themeCache.clear();
                mainactivity.pendingTheme = null;
                mainactivity.pendingDetail = null;
                mainactivity.pendingTile = null;
                mainactivity.resetRecyclerFocusSafe();
                mainactivity.refreshLayout(false);
                mainactivity.refreshResultsLayout();
                // The default colors are written to preferences here because later lines read them
                // back, for example the start-menu text color parsed into i below.
                AppPrefs.setTimeColor(mainactivity.appContext, ThemeDefaults.DEFAULT_TEXT_COLOR);
                AppPrefs.setStartMenuTextColor(mainactivity.appContext, ThemeDefaults.DEFAULT_TEXT_COLOR);
                AppPrefs.setActionCenterButtonColor(mainactivity.appContext, ThemeDefaults.DEFAULT_BUTTON_COLOR);
                AppPrefs.setLauncherParams(mainactivity.appContext, "");
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a malformed stored taskbar_color would stop the reset at this point. Passing
                // null as the drawable gives the taskbar plain colors.
                mainactivity.applyTaskbarColors(Color.parseColor(((SharedPreferences) (activityTask.first)).getString("taskbar_color", ThemeDefaults.DEFAULT_TASKBAR_COLOR)), Color.parseColor(mainactivity.getTaskbarColor()), null);
                mainactivity.startButton.setPadding(0, 0, 0, 0);
                // The start button loses any padding and gets its default selector image back, and
                // the three taskbar icons that follow are reset to their bundled drawables.
                mainactivity.startButton.setImageResource(R.drawable.window_selector);
                ((ImageView) mainactivity.findViewById(R.id.iv_hidden_icons)).setImageResource(R.drawable.up_arrow);
                ((ImageView) mainactivity.findViewById(R.id.ib_people)).setImageResource(R.drawable.people);
                ((ImageView) mainactivity.findViewById(R.id.ib_cortana)).setImageResource(R.drawable.cortana_icon);
                // A null wallpaper, followed by the home and wallpaper state resets, returns the
                // desktop to its defaults before the taskbar icons are redrawn.
                mainactivity.applyWallpaper(null);
                mainactivity.resetHomeState();
                mainactivity.resetWallpaperState();
                mainactivity.refreshTaskbarIcons();
                // The theme folder is cleared, and PACKAGE_NAME is written as null, which
                // SharedPreferences treats the same as removing the key. The purchased flag is
                // cleared as well, so the activity no longer records an applied theme.
                AppPrefs.setThemeFolderName(mainactivity.appContext, null);
                PreferenceManager.getDefaultSharedPreferences(mainactivity.appContext).edit().putString("PACKAGE_NAME", null).apply();
                AppPrefs.setAppliedThemePurchased(mainactivity.appContext, false);
                mainactivity.updateDockLayout();
                mainactivity.pendingThemePackage = null;
                mainactivity.updateThemeState();
                // This reads back the start-menu text color stored a few lines above, so it picks
                // up the default rather than any earlier theme color.
                i = Color.parseColor(AppPrefs.getStartMenuTextColorSetting(mainactivity.appContext));
                mainactivity.resetIconCache();
                mainactivity.applyPrimaryColor(i);
                // Each fragment and adapter may not have been created yet, so each is null-checked
                // before it is recolored. A missing one is simply skipped.
                if (mainactivity.startMenuView != null) {
                    if (mainactivity.startMenuView.pinnedFragment != null) {
                        if (mainactivity.startMenuView.pinnedFragment.pinnedAdapter != null) {
                            // The pinned adapter's color comes from resolveReadableTextColor on
                            // the adapter's own activity rather than from the color parsed into i.
                            mainactivity.startMenuView.pinnedFragment.pinnedAdapter.color = Color.parseColor(AppPrefs.resolveReadableTextColor((Activity) mainactivity.startMenuView.pinnedFragment.pinnedAdapter.activity));
                            mainactivity.startMenuView.pinnedFragment.pinnedAdapter.refresh();
                        }
                    }
                    if (mainactivity.startMenuView.allAppsFragment != null)
                        if (mainactivity.startMenuView.allAppsFragment.appsAdapter != null) {
                            mainactivity.startMenuView.allAppsFragment.appsAdapter.updateTextColor();
                            mainactivity.startMenuView.allAppsFragment.appsAdapter.refresh();
                        }
                }
                // The grid adapter is refreshed both before and after the section adapter's text
                // color is replaced.
                if (mainactivity.adapters != null) {
                    if (mainactivity.adapters.gridAdapter != null)
                        ((GridAdapter) mainactivity.adapters.gridAdapter).refresh();
                    if (mainactivity.adapters.appsAdapter != null) {
                        ((AppsListAdapter) mainactivity.adapters.appsAdapter).updateTextColor();
                        ((AppsListAdapter) mainactivity.adapters.appsAdapter).refresh();
                    }
                    if (mainactivity.adapters.sectionAdapter != null)
                        ((AppSectionAdapter) mainactivity.adapters.sectionAdapter).textColor = Color.parseColor(AppPrefs.resolveReadableTextColor(((AppSectionAdapter) mainactivity.adapters.sectionAdapter).context));
                    if (mainactivity.adapters.gridAdapter != null)
                        ((GridAdapter) mainactivity.adapters.gridAdapter).refresh();
                }
                // The search panel is recolored with the readable text color, which can differ
                // from the start-menu color passed to applyPrimaryColor.
                if (mainactivity.searchPanel != null)
                    mainactivity.searchPanel.setInk(Color.parseColor(AppPrefs.resolveReadableTextColor(mainactivity.appContext)));

                // These locals are declared inside the switch body, which is one scope, so later
                // branches reuse arraylist without declaring it again.
                ArrayList arraylist;
                FontListener fontListener;
                IconListener iconListener;
                LayoutListener layoutListener;

                if (mainactivity.recentAdapter != null)
                    mainactivity.recentAdapter.refresh();
                if (mainactivity.favoritesAdapter != null)
                    mainactivity.favoritesAdapter.refresh();
                // featureRegistry.getAll returns every registered listener of the given type. Each
                // one is refreshed in registration order, with the size read once before the loop.
                arraylist = mainactivity.featureRegistry.getAll(ColorListener.class);
                for (int i1 = 0, size = arraylist.size(); i1 < size; i1++)
                    ((ColorListener) arraylist.get(i1)).refresh(mainactivity.appContext);

                arraylist = mainactivity.featureRegistry.getAll(FontListener.class);
                for (int i2 = 0, size = arraylist.size(); i2 < size; i2++) {
                    fontListener = (FontListener) arraylist.get(i2);
                    fontListener.refresh(mainactivity.appContext);
                }

                arraylist = mainactivity.featureRegistry.getAll(IconListener.class);
                for (int i3 = 0, size = arraylist.size(); i3 < size; i3++) {
                    iconListener = (IconListener) arraylist.get(i3);
                    iconListener.refresh(mainactivity.appContext);
                }

                arraylist = mainactivity.featureRegistry.getAll(LayoutListener.class);
                for (int i4 = 0, size = arraylist.size(); i4 < size; i4++) {
                    layoutListener = (LayoutListener) arraylist.get(i4);
                    layoutListener.refresh(mainactivity.appContext);
                }

                // -16777216 is 0xFF000000, opaque black. It is set on the battery and time texts
                // and on the hidden battery label.
                mainactivity.batteryText.setTextColor(-16777216);
                mainactivity.timeText.setTextColor(-16777216);
                ((TextView) mainactivity.findViewById(R.id.tv_battery_hidden_layout)).setTextColor(-16777216);
                // The payload's editor clears the taskbar drawable id, so no custom taskbar image
                // is used next time. apply() writes asynchronously and does not report failure.
                editor.putString("taskbar_drawable_id", null);
                editor.apply();
                return;

            // The same refresh runs for codes 12, 22 and 25. mainactivity was declared under case
            // 1; because the switch body is one scope, this assignment reuses it.
            case 12: // '\f'
                mainactivity = (MainActivity) ((ActivityContainer) payload).activity;
                mainactivity.refreshHomeGrid();
                return;

            case 25: // '\031'
                mainactivity = (MainActivity) ((ActivityContainer) payload).activity;
                mainactivity.refreshHomeGrid();
                return;

            // Only the recommended list in the pinned fragment is redrawn, and only if the start
            // menu, fragment and adapter all exist.
            case 13: // '\r'
                mainactivity = ((ActivityHolder) payload).activity;
                if (mainactivity.startMenuView != null && mainactivity.startMenuView.pinnedFragment != null && mainactivity.startMenuView.pinnedFragment.recommendedAdapter != null)
                    mainactivity.startMenuView.pinnedFragment.recommendedAdapter.notifyDataSetChanged();
                return;

            case 24: // '\030'
                // The item is removed from the activity's hidden list before the recommended
                // adapter is notified, so the redraw already reflects the removal.
                HiddenItemRef hiddenItemRef = (HiddenItemRef) payload;
                hiddenItemRef.activity.hiddenItems.remove(hiddenItemRef.item);
                if (hiddenItemRef.activity.startMenuView != null && hiddenItemRef.activity.startMenuView.pinnedFragment != null && hiddenItemRef.activity.startMenuView.pinnedFragment.recommendedAdapter != null)
                    hiddenItemRef.activity.startMenuView.pinnedFragment.recommendedAdapter.notifyDataSetChanged();
                return;

            // Marks the app hidden under the preference key is_hide_app and then refreshes the
            // panels, passing a callback built from this task with code 16.
            case 18: // '\022'
                ItemRef itemRef = (ItemRef) payload;
                mainactivity = itemRef.activity;
                AppDetail detail = itemRef.item;
                mainactivity.setAppHidden(detail, true, "is_hide_app");
                mainactivity.refreshPanels(true, new ContentInfoHolder(this, (byte) 16));
                return;

            case 2: // '\002'
                // The activity is reached through three wrappers: a ControllerHolder whose payload
                // is a MultiTaskRunnable whose target is a SystemEventReceiver.
                mainactivity = ((SystemEventReceiver) ((MultiTaskRunnable) ((ControllerHolder) payload).payload).target).activity;
                if (mainactivity.startMenuView != null && mainactivity.startMenuView.pinnedFragment != null && mainactivity.startMenuView.pinnedFragment.pinnedAdapter != null)
                    mainactivity.startMenuView.pinnedFragment.pinnedAdapter.refresh();
                return;
            case 28: // '\034'
                // Any exception from getting the holder, casting the payload or starting the query
                // is logged under the tag MainActivity and not rethrown, so the task just ends.
                try {
                    MultiValueHolder multiValueHolder = FileExplorerApp.getComponent().getHolder();
                    RequestState requestState = (RequestState) payload;
                    // The query runs on the holder's primary database with a QueryTask that
                    // carries code 26. The two booleans are passed through to runQuery unchanged.
                    RoomQueryHelper.runQuery((AppDatabase_Impl) multiValueHolder.primary, false, true, new QueryTask(multiValueHolder, requestState, (byte) 26));
                } catch (Exception ex) {
                    ErrorLogger.logError("MainActivity", ex);
                }
                return;

            // Deferred startup. It does nothing at all once the activity is finishing or
            // destroyed, including skipping the follow-up posts below.
            case 11:
                MainActivity mainActivity = (MainActivity) ((ActivityTask) payload).third;
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                if (mainActivity.remoteConfig != null) {
                    try {
                        RemoteConfig remoteConfig = mainActivity.remoteConfig;
                        ThemeIconSet configSet = remoteConfig.config;
                        // The minimum fetch interval comes from the config store's preferences and
                        // defaults to 43200 seconds, twelve hours. The result passes through an
                        // Errors continuation, then the remote-config listener on its executor,
                        // and finally an ActivityCallbacks listener with code 3.
                        configSet.fetch(((ConfigStore) configSet.store).prefs.getLong("minimum_fetch_interval_in_seconds", 43200L)).continueWith(DirectExecutor.INSTANCE, new Errors((byte) 16)).
                                continueWith(remoteConfig.executor, new RemoteConfigListener(remoteConfig)).
                                addListener(new ActivityCallbacks(mainActivity, (byte) 3));
                    } catch (Exception e) {
                        ErrorLogger.logError("MainActivity", e);
                    }
                }
                // initialized is static, so the cleanup task is started at most once for each
                // loaded class. If the activity is not ready, only pendingInit is set, and
                // initialized stays false so a later run of this case tries again.
                if (!MainActivity.initialized) {
                    if (!mainActivity.isReady()) {
                        mainActivity.pendingInit = true;
                    } else {
                        MainActivity.initialized = true;
                        Context appContext = mainActivity.getApplicationContext();
                        mainActivity.runWhenReady(new AppCleanupTask(mainActivity, appContext, (byte) 0));
                    }
                }
                // Posts a new task with code 10 after 1000 ms, using this task as its payload.
                // Case 10 unwraps payload.payload back to this task's ActivityTask and runs the
                // deferred startup if the activity is still alive.
                mainActivity.handler.postDelayed(new ActivityActionTask(this, (byte) 10), 1000L);
                // Each of the six listener groups gets the same stored battery intent, and each
                // group is skipped while batteryIntent is null.
                if (mainActivity.batteryIntent != null) {
                    arraylist = mainActivity.featureRegistry.getAll(ReceiverListener.class);
                    for (int i5 = 0, size = arraylist.size(); i5 < size; i5++)
                        ((ReceiverListener) arraylist.get(i5)).update(mainActivity.batteryIntent);
                }
                if (mainActivity.batteryIntent != null) {
                    arraylist = mainActivity.featureRegistry.getAll(BatteryWidget.class);
                    for (int i5 = 0, size = arraylist.size(); i5 < size; i5++)
                        ((BatteryWidget) arraylist.get(i5)).updateBattery(mainActivity.batteryIntent);
                }
                if (mainActivity.batteryIntent != null) {
                    arraylist = mainActivity.featureRegistry.getAll(ColorListener.class);
                    for (int i5 = 0, size = arraylist.size(); i5 < size; i5++)
                        ((ColorListener) arraylist.get(i5)).update(mainActivity.batteryIntent);
                }
                if (mainActivity.batteryIntent != null) {
                    arraylist = mainActivity.featureRegistry.getAll(FontListener.class);
                    for (int i5 = 0, size = arraylist.size(); i5 < size; i5++)
                        ((FontListener) arraylist.get(i5)).update(mainActivity.batteryIntent);
                }
                if (mainActivity.batteryIntent != null) {
                    arraylist = mainActivity.featureRegistry.getAll(IconListener.class);
                    for (int i5 = 0, size = arraylist.size(); i5 < size; i5++)
                        ((IconListener) arraylist.get(i5)).update(mainActivity.batteryIntent);
                }
                if (mainActivity.batteryIntent != null) {
                    arraylist = mainActivity.featureRegistry.getAll(LayoutListener.class);
                    for (int i5 = 0, size = arraylist.size(); i5 < size; i5++)
                        ((LayoutListener) arraylist.get(i5)).update(mainActivity.batteryIntent);
                }
                return;

            case 5: // '\005'
                // The payload is a ClickCallback whose task is the ActivityHolder. Nothing happens
                // unless the activity reports isAlive().
                ActivityHolder activityHolder = (ActivityHolder) ((ClickCallback) payload).task;
                MainActivity mainActivity1 = activityHolder.activity;
                if (mainActivity1.isAlive()) {
                    // The previous timer task is cancelled, and the new DelayedAction (this task
                    // with code 6) is stored in the same field so that the next run can cancel it.
                    FileExplorerApp.cancel(activityHolder.activity.timerTask);
                    FileExplorerApp.schedule(activityHolder.activity.timerTask = new DelayedAction(this, (byte) 6));
                }
                return;

            case 6: // '\006'
                // Opens the system screen for notification policy, or Do Not Disturb, access. If
                // starting it throws, for example because no activity handles the action, a long
                // toast says the device does not allow it.
                VolumeHolder volumeHolder = (VolumeHolder) ((MultiTaskRunnable) payload).target;
                try {
                    Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    ((MainActivity) volumeHolder.activity).startActivity(intent);
                } catch (Exception e) {
                    mainactivity = (MainActivity) volumeHolder.activity;
                    StringFormatter.showToast(mainactivity, R.string.mobile_doesnt_allow, mainactivity.appContext, 1);
                }
                return;

            case 7: // '\007'
                // The activity is reached through a DispatchTask whose owner is another
                // ActivityActionTask whose payload is a LauncherIconUpdater.
                mainactivity = ((LauncherIconUpdater) ((ActivityActionTask) ((DispatchTask) payload).owner).payload).activity;
                mainactivity.updateThemeState();
                return;

            case 22: // '\026'
                mainactivity = (MainActivity) ((ActivityContainer) payload).activity;
                mainactivity.refreshHomeGrid();
                return;

            case 23: // '\027'
                // The UiTask's payload is the activity, and its index selects the pinned entry to
                // remove. The panels are then refreshed without the flag, using a TaggedWrapper
                // with code 17.
                UiTask uiTask = (UiTask) payload;
                mainactivity = (MainActivity) uiTask.payload;
                // The tile at the index leaves the start menu's pinned grid.
                mainactivity.pinnedApps.remove(uiTask.index);
                mainactivity.refreshPanels(false, new TaggedWrapper(this, (byte) 17));
                return;

            case 3: // '\003'
                // The page to show is read from the PageRef held in the map holder. When the
                // activity has a home screen view for that index, a completion callback with code
                // 8 runs once the view has loaded.
                MapHolder mapHolder = (MapHolder) ((PageLoadCallback) payload).owner;
                PageRef pageRef = (PageRef) mapHolder.value;
                HomeScreenView homeScreenView = pageRef.owner.getHomeScreenView(pageRef.index);
                if (homeScreenView != null) {
                    HomeCompletionCallback homeCompletionCallback = new HomeCompletionCallback((byte) 8, this, homeScreenView, false);
                    homeScreenView.runWhenLoaded(homeCompletionCallback);
                } else {
                    PageRef pageRef1 = (PageRef) mapHolder.value;
                    MainActivity mainActivity2 = pageRef1.owner;
                    // Without a view for the index, the empty-state screen is shown instead.
                    mainActivity2.showEmptyState();
                }
                return;

            case 14: // '\016'
                // Each AppDetail in the canvas list is launched in order, each with its own
                // AtomicCounter built from this task with code 12. An empty list launches nothing.
                CanvasState canvasState = (CanvasState) payload;
                arraylist = (ArrayList) canvasState.items;
                for (int i5 = 0, size = arraylist.size(); i5 < size; i5++) {
                    AppDetail appDetail = (AppDetail) arraylist.get(i5);
                    MainActivity mainActivity3 = (MainActivity) canvasState.activity;
                    AtomicCounter atomicCounter = new AtomicCounter(this, (byte) 12);
                    mainActivity3.launchAppDetail(appDetail, atomicCounter);
                }
                return;
            case 27: // '\033'
                // Rebuilds the visible app list. The activity's list is cleared and both app
                // adapters are refreshed first. Then the list is refilled from installedApps, so
                // it holds no duplicates from before.
                ActivityHolder appsHolder = (ActivityHolder) payload;
                appsHolder.activity.visibleApps.clear();
                if (appsHolder.activity.startMenuView != null && appsHolder.activity.startMenuView.allAppsFragment != null && appsHolder.activity.startMenuView.allAppsFragment.appsAdapter != null)
                    appsHolder.activity.startMenuView.allAppsFragment.appsAdapter.refresh();
                if (appsHolder.activity.adapters != null && appsHolder.activity.adapters.appsAdapter != null)
                    ((AppsListAdapter) appsHolder.activity.adapters.appsAdapter).refresh();
                appsHolder.activity.visibleApps.addAll(appsHolder.activity.installedApps);
                // The search results are rebuilt only while the overlay is on screen.
                if (appsHolder.activity.searchPanel != null && appsHolder.activity.searchPanel.overlayView != null && appsHolder.activity.searchPanel.overlayView.getVisibility() == View.VISIBLE)
                    appsHolder.activity.searchPanel.refreshResults();
                if (appsHolder.activity.startMenuView != null && appsHolder.activity.startMenuView.allAppsFragment != null && appsHolder.activity.startMenuView.allAppsFragment.appsAdapter != null) {
                    AppsListAdapter appsListAdapter = appsHolder.activity.startMenuView.allAppsFragment.appsAdapter;
                    appsListAdapter.visibleApps.clear();
                    // Each adapter gets at most the first 35 visible apps. For example, 120
                    // installed apps give 35 entries and 10 apps give all 10. addAll copies the
                    // subList view into the adapter's own list.
                    appsListAdapter.visibleApps.addAll(appsHolder.activity.visibleApps.subList(0, Math.min(35, appsHolder.activity.visibleApps.size())));
                    appsListAdapter.refresh();
                }
                if (appsHolder.activity.adapters != null && appsHolder.activity.adapters.appsAdapter != null) {
                    AppsListAdapter appsListAdapter = (AppsListAdapter) appsHolder.activity.adapters.appsAdapter;
                    appsListAdapter.visibleApps.clear();
                    appsListAdapter.visibleApps.addAll(appsHolder.activity.visibleApps.subList(0, Math.min(35, appsHolder.activity.visibleApps.size())));
                    appsListAdapter.refresh();
                }
                MainActivity mainActivity4 = appsHolder.activity;
                // Clears the pending-refresh flag. A grid update requested while the list was
                // loading triggers one reloadApps, and its flag is cleared before the call.
                mainActivity4.pendingRefresh = false;
                if (mainActivity4.pendingGridUpdate) {
                    mainActivity4.pendingGridUpdate = false;
                    mainActivity4.reloadApps();
                }
                mainActivity4 = appsHolder.activity;
                // The dialog flag is read before both flags are cleared, so showDialog receives
                // Boolean.TRUE when it was set and null otherwise.
                if (mainActivity4.pendingDialog) {
                    boolean filter = mainActivity4.pendingDialogFlag;
                    mainActivity4.pendingDialog = false;
                    mainActivity4.pendingDialogFlag = false;
                    mainActivity4.showDialog(filter ? Boolean.TRUE : null);
                }
                return;

            case 16: // '\020'
                // The refresh work runs while holding the activity's monitor, and it is skipped
                // once the activity is finishing or destroyed.
                ActivityHolder gridHolder = (ActivityHolder) payload;
                boolean filter = false;
                synchronized (gridHolder.activity) {
                    if (!gridHolder.activity.isFinishing() && !gridHolder.activity.isDestroyed()) {
                        gridHolder.activity.gridRefreshing = false;
                        SharedPreferences prefs = PrefsHelper.getPrefs(gridHolder.activity.appContext.getApplicationContext());
                        if (prefs.getBoolean("refresh_grid", false)) {
                            // When refresh_grid is set, gridColumns takes the stored page count
                            // and one thread per page runs a UiTask with code 4. For example, a
                            // count of 3 starts threads for pages 0, 1 and 2. The flag is then
                            // stored as false, so this happens once per request.
                            int pageCount = gridHolder.activity.gridColumns = AppPrefs.getPageCountSetting(gridHolder.activity.appContext);
                            for (int i6 = 0; i6 < pageCount; i6++) {
                                pageRef = new PageRef(gridHolder.activity, i6);
                                new Thread(new UiTask(i6, gridHolder.activity.appContext, pageRef, (byte) 4)).start();
                            }
                            AppPrefs.setRefreshGrid(gridHolder.activity.appContext, false);
                        }
                        // gridColumns is checked even when it was not updated above, so an
                        // activity that never loaded any pages shows the empty state.
                        if (gridHolder.activity.gridColumns == 0) {
                            gridHolder.activity.showEmptyState();
                        }
                    }
                }
                // This runs outside the lock and without the finishing check, whenever a scheduler
                // exists. filter is always false here.
                if (gridHolder.activity.scheduler != null) {
                    gridHolder.activity.scheduleTask(60, 10008, filter, null);
                    gridHolder.activity.scheduleTask(20, 10006, filter, null);
                }
                return;

            case 17: // '\021'
                ((ActivityOwner) payload).activity.refreshDesktop();
                return;

            case 19: // '\023'
                // mainActivity was declared under case 11; the shared switch scope lets this
                // branch reuse it.
                mainActivity = (MainActivity) ((AttributesUpdateTask) payload).owner;
                mainActivity.refreshItems();
                return;

            case 20: // '\024'
                mainactivity = ((ActivityHolder) payload).activity;
                mainactivity.refreshItems();
                return;

            case 21: // '\025'
                mainactivity = ((ActivityHolder) payload).activity;
                // Gravity 17 is Gravity.CENTER, so the long toast appears mid-screen. The activity
                // finishes right after the toast is shown.
                Toast toast = ToastMaker.makeText(mainactivity.appContext, R.string.reinstall_app, 1);
                toast.setGravity(17, 0, 0);
                toast.show();
                mainactivity.finish();
                return;

            case 4: // '\004'
                // The ActivityTask's second element is the TextView to update, and its third is
                // the activity whose statusText it shows.
                ActivityTask activityTask12 = (ActivityTask) payload;
                ((TextView) activityTask12.second).setText(((MainActivity) activityTask12.third).statusText);
                return;

            case 9: // '\t'
                MainActivity mainActivity5 = ((ActivityHolder) payload).activity;
                // A new ChooseActionAdapter is built over the activity's recent items and display
                // mode on every run. It is laid out two columns wide, and its listener wraps this
                // task.
                RecyclerView recyclerView = (RecyclerView) mainActivity5.findViewById(R.id.rv_recent_apps);
                mainActivity5.recentAppsAdapter = new ChooseActionAdapter(mainActivity5.appContext, mainActivity5.recentItems, mainActivity5.displayMode);
                WrapContentGridLayoutManager wrapGrid = new WrapContentGridLayoutManager(mainActivity5.appContext, 2);
                recyclerView.setLayoutManager(wrapGrid);
                recyclerView.setAdapter(mainActivity5.recentAppsAdapter);
                mainActivity5.recentAppsAdapter.listener = new Wrapper(this);
                return;

            case 10: // '\n'
                // The payload is the task posted by case 11, so its own payload is that branch's
                // ActivityTask.
                ActivityTask startupTask = (ActivityTask) ((ActivityActionTask) payload).payload;
                if (!((MainActivity) startupTask.third).isFinishing() && !((MainActivity) startupTask.third).isDestroyed()) {
                    mainactivity = (MainActivity) startupTask.third;
                    mainactivity.runDeferredStartup();
                }
                return;

            case 15: // '\017'
                // Reloads the app list and does nothing else.
                MainActivity mainActivity6 = ((ActivityHolder) payload).activity;
                mainActivity6.reloadApps();
                return;

            case 26: // '\032'
                // DispatchTask2 case 5 set the Recycle Bin's rows full or empty: the pages show them.
                ActivityHolder themeApplier = (ActivityHolder) ((DispatchTask2) payload).target;
                themeApplier.activity.refreshTaskbarIcons();
                themeApplier.activity.updateThemeState();
                themeApplier.activity.refreshDesktop();
                return;

            case 8: // '\b'
                // Applies a theme package. The updater supplies that package's Resources, a
                // one-element array with the taskbar drawable id, and a scratch array for the
                // wallpaper id.
                LauncherIconUpdater themeTask = (LauncherIconUpdater) payload;
                int[] drawableId = themeTask.drawableIdHolder;
                Resources resources = themeTask.resources;
                MainActivity mainActivity8 = themeTask.activity;
                mainActivity8.resetWallpaperState();
                // color_pos -1 is stored right after the wallpaper state reset, before a theme
                // wallpaper is offered.
                mainActivity8.wallpaperEditor.putInt("color_pos", -1);
                mainActivity8.wallpaperEditor.apply();
                int i9 = DialogUtils.getRealDisplayDimension(mainActivity8.appContext, true);
                int[] extraInts = themeTask.extraInts;
                // If the display dimension is at most 1920, wallpaper3 is tried, otherwise
                // wallpaper2. getIdentifier returns 0 when a name is missing, so a missing
                // wallpaper3 falls back to wallpaper2. For example, a dimension of 2400 tries only
                // wallpaper2.
                if (i9 <= 1920) {
                    extraInts[0] = resources.getIdentifier("wallpaper3", "drawable", AppPrefs.getStoredPackageName(mainActivity8.appContext));
                } else {
                    extraInts[0] = resources.getIdentifier("wallpaper2", "drawable", AppPrefs.getStoredPackageName(mainActivity8.appContext));
                }
                if (extraInts[0] <= 0) {
                    extraInts[0] = resources.getIdentifier("wallpaper2", "drawable", AppPrefs.getStoredPackageName(mainActivity8.appContext));
                }
                i9 = extraInts[0];
                if (i9 > 0) {
                    new ColorPickerDialog(mainActivity8.appContext, "wallpaper_confirmation", i9).show();
                } else {
                    extraInts[0] = resources.getIdentifier("funbg", "drawable", AppPrefs.getStoredPackageName(mainActivity8.appContext));
                    i9 = extraInts[0];
                    if (i9 > 0) {
                        new ColorPickerDialog(mainActivity8.appContext, "wallpaper_confirmation", i9).show();
                    }
                }
                // A positive drawable id gives the taskbar the theme's drawable over its colors,
                // and otherwise plain colors are applied with a null drawable.
                if (drawableId[0] > 0) {
                    int i10 = Color.parseColor(mainActivity8.prefs.getString("taskbar_color", ThemeDefaults.DEFAULT_TASKBAR_COLOR));
                    int i11 = Color.parseColor(mainActivity8.getTaskbarColor());
                    int i12 = drawableId[0];
                    mainActivity8.applyTaskbarColors(i10, i11, resources.getDrawable(i12, null));
                } else {
                    int color = Color.parseColor(mainActivity8.prefs.getString("taskbar_color", ThemeDefaults.DEFAULT_TASKBAR_COLOR));
                    int taskbar = Color.parseColor(mainActivity8.getTaskbarColor());
                    mainActivity8.applyTaskbarColors(color, taskbar, null);
                }
                // Two permission requests are issued in turn, the first for a ResolverTask with
                // code 5 on the content resolver and the second for a fresh PermissionRequest.
                ContentResolver contentResolver = mainActivity8.getContentResolver();
                ResolverTask task = new ResolverTask(contentResolver, (byte) 5);
                mainActivity8.requestPermission(task, new ActivityCallback(mainActivity8, (byte) 0));

                PermissionRequest request = new PermissionRequest();
                PermissionCallback callback = new PermissionCallback(mainActivity8, false, (byte) 0);
                mainActivity8.requestPermission(request, callback);
                mainActivity8.updateTaskbarVisibility(false);
                mainActivity8.reloadHomeScreen();
                mainActivity8.refreshResultsLayout();
                mainActivity8.updateDockLayout();
                // The start-menu color drives applyPrimaryColor, while the readable text color is
                // used for the battery, time and hidden battery texts.
                int i16 = Color.parseColor(AppPrefs.getStartMenuTextColorSetting(mainActivity8.appContext));
                int i17 = Color.parseColor(AppPrefs.resolveReadableTextColor(mainActivity8.appContext));
                mainActivity8.batteryText.setTextColor(i17);
                mainActivity8.timeText.setTextColor(i17);
                ((TextView) mainActivity8.findViewById(R.id.tv_battery_hidden_layout)).setTextColor(i17);
                mainActivity8.applyPrimaryColor(i16);
                // The adapters are recolored with the same null-guarded steps as the theme reset
                // in case 1, except that the grid adapter is refreshed only once.
                if (mainActivity8.startMenuView != null) {
                    if (mainActivity8.startMenuView.pinnedFragment != null) {
                        if (mainActivity8.startMenuView.pinnedFragment.pinnedAdapter != null) {
                            mainActivity8.startMenuView.pinnedFragment.pinnedAdapter.color = Color.parseColor(AppPrefs.resolveReadableTextColor((Activity) mainActivity8.startMenuView.pinnedFragment.pinnedAdapter.activity));
                            mainActivity8.startMenuView.pinnedFragment.pinnedAdapter.refresh();
                        }
                    }
                    if (mainActivity8.startMenuView.allAppsFragment != null)
                        if (mainActivity8.startMenuView.allAppsFragment.appsAdapter != null) {
                            mainActivity8.startMenuView.allAppsFragment.appsAdapter.updateTextColor();
                            mainActivity8.startMenuView.allAppsFragment.appsAdapter.refresh();
                        }
                }
                if (mainActivity8.adapters != null) {
                    if (mainActivity8.adapters.appsAdapter != null) {
                        ((AppsListAdapter) mainActivity8.adapters.appsAdapter).updateTextColor();
                        ((AppsListAdapter) mainActivity8.adapters.appsAdapter).refresh();
                    }
                    if (mainActivity8.adapters.sectionAdapter != null)
                        ((AppSectionAdapter) mainActivity8.adapters.sectionAdapter).textColor = Color.parseColor(AppPrefs.resolveReadableTextColor(((AppSectionAdapter) mainActivity8.adapters.sectionAdapter).context));
                    if (mainActivity8.adapters.gridAdapter != null)
                        ((GridAdapter) mainActivity8.adapters.gridAdapter).refresh();
                }
                if (mainActivity8.searchPanel != null)
                    mainActivity8.searchPanel.setInk(Color.parseColor(AppPrefs.resolveReadableTextColor(mainActivity8.appContext)));
                if (mainActivity8.recentAdapter != null)
                    mainActivity8.recentAdapter.refresh();
                mainActivity8.refreshLayout(false);
                // Three icon names are passed to a DispatchTask with code 12, which runs on the
                // activity's executor wrapped in a NamedRunnable named MainActivity.
                ArrayList<String> tasks = new ArrayList<String>();
                tasks.add("SystemIcon");
                tasks.add("LockedAppFolderIcon");
                tasks.add("HiddenAppFolderIcon");
                mainActivity8.executor.execute(new NamedRunnable(new DispatchTask((byte) 12, this, tasks, false), "MainActivity"));
                return;

            default:
                // Every code outside 0 to 28 lands here and expects an ItemRef payload. It shows a
                // long app_already_pinned toast.
                ToastMaker.makeText(((ItemRef) payload).activity.appContext, R.string.app_already_pinned, 1).show();
                return;
        }
    }

}

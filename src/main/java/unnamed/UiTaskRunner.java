/*
 * Runs one of several unrelated actions picked by a type code, casting the stored payload to the
 * class that action expects and reading the flag as its boolean argument. The largest action
 * prepares app picker data for an apps list activity. It prunes unavailable app icons from the
 * stored folder items and gathers launcher activities across user profiles, dropping hidden,
 * locked-state-marked and already-placed apps. It then builds picker lists for the explore, game
 * and tool sections and posts the results to the UI thread. Other actions save a preference,
 * update views, send a game command, log an analytics event or finish a theme download. A payload
 * that does not match its type code makes the cast throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Pair;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Runnable whose body is selected by `type`; `payload` and `flag` are the
// arguments of the selected task.
public final class UiTaskRunner implements Runnable {

    public final byte type;
    public final Object payload;
    public final boolean flag;

    public UiTaskRunner(byte type, Object payload, boolean flag) {
        this.type = type;
        this.payload = payload;
        this.flag = flag;
    }

    // Runs the given runnable unless the flag is set.
    public UiTaskRunner(Runnable runnable, boolean flag) {
        // Type 4 is the case that runs or skips the stored runnable.
        this.type = 4;
        this.flag = flag;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        switch (type) {
            // Does database reads, deletes and system service queries, then posts its results with
            // runOnUiThread, so views are only touched from that posted action.
            case 0: {
                AppsListActivity activity = (AppsListActivity) payload;
                boolean showHidden = flag;
                // existingKeys holds label, userId and package joined for each item already in the
                // folder; existingPkgs holds only packages. Both stay empty when parentFolder is
                // null, so nothing is filtered out.
                HashSet<String> existingKeys = new HashSet<String>();
                HashSet<String> existingPkgs = new HashSet<String>();
                String parentFolder = activity.parentFolder;
                int existingCount;
                if (parentFolder != null) {
                    int pageNo = activity.pageNo;
                    List<ViewItem2> items = FileExplorerApp.getInstance().desktopItemDao().getItems(pageNo, parentFolder);
                    ArrayList<ViewItem> viewItems = new ArrayList<ViewItem>();
                    boolean needsRefresh = false;
                    if (items != null) {
                        // Only AppIcon entries that fail the availability check are deleted, and
                        // only from the store. The in-memory list is left unchanged and is
                        // reloaded below when any delete happened.
                        for (int i = items.size() - 1; i >= 0; i--) {
                            if (items.get(i).type.equals("AppIcon") && !DesktopItemUtils.isItemAvailable(activity, items.get(i))) {
                                FileExplorerApp.getInstance().desktopItemDao().deleteItem(DesktopItemUtils.toViewItem(items.get(i)));
                                needsRefresh = true;
                            }
                        }
                    }
                    // needsRefresh can only be true when items was non-null, so clear() here does
                    // not meet a null list.
                    if (needsRefresh) {
                        items.clear();
                        items = FileExplorerApp.getInstance().desktopItemDao().getItems(pageNo, parentFolder);
                    }
                    // The Desktop folder also includes the page's items stored under "Widgets".
                    // They are appended after the reload, so they count toward existingCount and
                    // the existing keys.
                    if (parentFolder.equals("Desktop")) {
                        List<ViewItem2> widgets = FileExplorerApp.getInstance().desktopItemDao().getItems(pageNo, "Widgets");
                        if (items != null) items.addAll(widgets);
                    }
                    if (items != null) {
                        for (int i = 0; i < items.size(); ++i) {
                            // Copies each stored field one to one into a view item; notiCount
                            // becomes noti_count.
                            ViewItem viewItem = new ViewItem();
                            viewItem.mID = items.get(i).id;
                            viewItem.xL = items.get(i).xL;
                            viewItem.yL = items.get(i).yL;
                            viewItem.xP = items.get(i).xP;
                            viewItem.yP = items.get(i).yP;
                            viewItem.userId = items.get(i).userId;
                            viewItem.pkg = items.get(i).pkg;
                            viewItem.label = items.get(i).label;
                            viewItem.rename = items.get(i).rename;
                            viewItem.type = items.get(i).type;
                            viewItem.useMask = items.get(i).useMask;
                            viewItem.widgetId = items.get(i).widgetId;
                            viewItem.widgetWidthDp = items.get(i).widgetWidthDp;
                            viewItem.widgetHeightDp = items.get(i).widgetHeightDp;
                            viewItem.parentFolder = items.get(i).parentFolder;
                            viewItem.useTheme = items.get(i).useTheme;
                            viewItem.themePackage = items.get(i).themePackage;
                            viewItem.themeResIdName = items.get(i).themeResIdName;
                            viewItem.url = items.get(i).url;
                            viewItem.resIdName = items.get(i).resIdName;
                            viewItem.time = items.get(i).time;
                            viewItem.infoName = items.get(i).infoName;
                            viewItem.noti_count = items.get(i).notiCount;
                            viewItem.folderIconIndex = items.get(i).folderIconIndex;
                            viewItem.isHidden = items.get(i).isHidden;
                            viewItem.isLocked = items.get(i).isLocked;
                            viewItem.isSystemWidget = items.get(i).isSystemWidget;
                            viewItem.notiColor = items.get(i).notiColor;
                            viewItem.isCurrentUser = items.get(i).isCurrentUser;
                            viewItem.tintColor = items.get(i).tintColor;
                            viewItem.color = items.get(i).color;
                            viewItem.spanX = items.get(i).spanX;
                            viewItem.spanY = items.get(i).spanY;
                            viewItem.colorPos = items.get(i).colorPos;
                            viewItem.pageNo = items.get(i).pageNo;
                            viewItem.isResizeEnabled = items.get(i).isResizeEnabled;
                            viewItems.add(viewItem);
                        }
                    }
                    // The number of items already in the folder, widgets included; it caps the
                    // suggestion count at the end.
                    existingCount = viewItems.size();
                    for (int i = 0; i < viewItems.size(); ++i) {
                        // The parts are joined with no separator, e.g. label "Clock", userId "u1"
                        // and pkg "com.a" give "Clocku1com.a". The same form is rebuilt for each
                        // launcher activity below.
                        existingKeys.add(viewItems.get(i).label + viewItems.get(i).userId + viewItems.get(i).pkg);
                        existingPkgs.add(viewItems.get(i).pkg);
                    }
                } else {
                    existingCount = 0;
                }
                HashSet<String> lockedKeys = new HashSet<String>();
                // Locked and hidden keys join the package name with the current-user value,
                // matching the key built for each launcher activity below.
                for (LockedAppEntry entry : FileExplorerApp.getInstance().lockedAppDao().getAll()) {
                    lockedKeys.add(entry.packageName + entry.isCurrentUser);
                }
                HashSet<String> hiddenKeys = new HashSet<String>();
                for (HiddenAppEntry entry : FileExplorerApp.getInstance().hiddenAppDao().getAll()) {
                    hiddenKeys.add(entry.packageName + entry.isCurrentUser);
                }
                ArrayList<AppDetail> apps = new ArrayList<AppDetail>();
                HashMap<String, UserHandleWrapper> map = new HashMap<String, UserHandleWrapper>();
                // An exception anywhere in the profile loop is logged, and the apps gathered
                // before it are kept and used.
                try {
                    UserManager userManager = (UserManager) activity.getSystemService(Context.USER_SERVICE);
                    LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    if (userManager != null && launcherApps != null) {
                        for (UserHandle user : userManager.getUserProfiles()) {
                            UserHandleWrapper handle = new UserHandleWrapper(userManager.getSerialNumberForUser(user), user);
                            // A null package asks LauncherApps for every launchable activity in
                            // that profile.
                            List<LauncherActivityInfo> activities = launcherApps.getActivityList(null, user);
                            for (LauncherActivityInfo info : activities) {
                                ApplicationInfo app = info.getApplicationInfo();
                                AppDetail detail = new AppDetail();
                                // The userId is built by the profile handle from a pseudo-URI
                                // "(none)://package/activity", so two activities of one package
                                // get different keys.
                                detail.userId = handle.buildKey("(none)://" + app.packageName + "/" + info.getName());
                                detail.label = String.valueOf(info.getLabel());
                                detail.pkg = app.packageName;
                                detail.activityInfoName = info.getName();
                                detail.isSorted = false;
                                detail.isCurrentUser = handle.isCurrentUser();
                                // Only apps outside the current user go into the map, keyed by
                                // their userId, so the UI step can find their profile handle.
                                if (!handle.isCurrentUser()) {
                                    map.put(detail.userId, handle);
                                }
                                String key = detail.pkg + detail.isCurrentUser;
                                // A hidden app is dropped unless showHidden is set; when it is
                                // set, the app is kept and marked hidden.
                                if (hiddenKeys.contains(key)) {
                                    if (!showHidden) continue;
                                    detail.isHidden = true;
                                }
                                detail.isLocked = lockedKeys.contains(key);
                                // An app whose label, userId and package match an item already in
                                // the folder is left out.
                                if ((existingKeys.contains(detail.label + detail.userId + detail.pkg)))
                                    continue;
                                apps.add(detail);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger3.d("AppsListActivity", e);
                }
                ArrayList sortedApps = LauncherUtil.sortAndCopy(apps);
                ArrayList<AppDetail> pickerApps = new ArrayList<AppDetail>();
                ArrayList<PickerItem> sections = new ArrayList<PickerItem>();
                ArrayList<String> exploreIds = new ArrayList<String>();
                ArrayList<String> exploreKinds = new ArrayList<String>();
                // Explore kinds start with GAMES and TOOLS, followed by each category whose name
                // gets a non-null result from the install check; each kind becomes an id with the
                // "launcher_apps:" prefix.
                exploreKinds.add("GAMES");
                exploreKinds.add("TOOLS");
                for (AppCategory category : AppCategory.values()) {
                    if (PackageChecker.isInstalled(activity, category.name()) != null) {
                        exploreKinds.add(category.name());
                    }
                }
                for (String kind : exploreKinds) {
                    String id = "launcher_apps:" + kind;
                    exploreIds.add(id);
                }
                SectionBuilder.addSection(activity, sections, activity.getString(R.string.explore_title), exploreIds, false);
                ArrayList<String> gameIds = new ArrayList<String>();
                for (GameApp app : GameApp.values()) {
                    // Only games whose availability check passes get a "launcher_game:" id.
                    if (!app.isAvailable(activity)) continue;
                    gameIds.add("launcher_game:" + app.name());
                }
                SectionBuilder.addSection(activity, sections, activity.getString(R.string.games_title), gameIds, true);
                ArrayList<Pair<Integer, List<String>>> toolGroups = new ArrayList<Pair<Integer, List<String>>>();
                ArrayList<String> visibleTools = new ArrayList<String>();
                // Available tools from visible categories form one group under the tools title.
                for (Tool tool : Tool.values()) {
                    if (!tool.category.isVisible()) continue;
                    if (!tool.isAvailable(activity)) continue;
                    visibleTools.add(tool.name());
                }
                if (!visibleTools.isEmpty()) {
                    toolGroups.add(new Pair<Integer, List<String>>(R.string.tools_title, visibleTools));
                }
                // Each category that is not visible gets its own group of available tools, titled
                // by the resource in its kind field. Empty groups are never added.
                for (AppCategory category : AppCategory.values()) {
                    if (category.isVisible()) continue;
                    ArrayList<String> categoryTools = new ArrayList<String>();
                    for (Tool tool : Tool.values()) {
                        if (tool.category != category) continue;
                        if (!tool.isAvailable(activity)) continue;
                        categoryTools.add(tool.name());
                    }
                    if (!categoryTools.isEmpty()) {
                        toolGroups.add(new Pair<Integer, List<String>>(category.kind, categoryTools));
                    }
                }
                for (Pair<Integer, List<String>> pair : toolGroups) {
                    ArrayList<String> ordered = new ArrayList<String>();
                    for (String name : pair.second) {
                        String id = "launcher_tool:" + name;
                        ordered.add(id);
                    }
                    // pair.first is a string resource id, either the tools title or a category's
                    // kind.
                    SectionBuilder.addSection(activity, sections, activity.getString(pair.first), ordered, true);
                }
                // sections is a flat list in which a null pkg marks a heading. A heading is held
                // back and emitted only just before the first entry of its section that survives
                // the filter, so a section whose entries are all in the folder adds nothing.
                // Example: heading "Games" with entries A (already placed) and B gives the heading
                // followed by B.
                AppDetail header = null;
                for (PickerItem item : sections) {
                    String pkg = item.pkg;
                    String label = item.label;
                    if (pkg == null) {
                        header = new AppDetail();
                        header.label = label;
                        // This marker activity name is what tells heading rows apart from app
                        // rows.
                        header.activityInfoName = "#picker-heading";
                        continue;
                    }
                    if (existingPkgs.contains(pkg)) continue;
                    if (header != null) {
                        pickerApps.add(header);
                        header = null;
                    }
                    AppDetail toolDetail = new AppDetail();
                    toolDetail.pkg = item.pkg;
                    // A picker entry uses its pkg id as package, activity name and userId, and
                    // always counts as the current user.
                    toolDetail.activityInfoName = item.pkg;
                    toolDetail.userId = item.pkg;
                    toolDetail.label = label;
                    toolDetail.isSorted = false;
                    toolDetail.isCurrentUser = true;
                    pickerApps.add(toolDetail);
                }
                int suggestionLimit = 20;
                // The suggestion cap is 20 minus the existing count, floored at 0: 7 existing
                // items leave 13, and 25 leave 0.
                int remaining = Math.max(0, suggestionLimit - existingCount);
                // Hands the profile map, sorted apps, picker entries and remaining count to a
                // type-0 action on the UI thread.
                activity.runOnUiThread(new DeferredAction2(activity, map, sortedApps, pickerApps, remaining, (byte) 0));
                break;
            }
            case 1: {
                CustomizePanel panel = (CustomizePanel) payload;
                boolean isLargeIcons = flag;
                MainActivity activity = panel.activity;
                // apply() updates the in-memory preferences at once, so reads made by the calls
                // below already see the new "large" value.
                ThemeProvider.getPrefs(activity).edit().putBoolean("large", isLargeIcons).apply();
                panel.applyState(false);
                AppUtils.refreshHomeScreens(activity);
            }
            break;
            case 2: {
                ((BooleanConsumer) payload).accept(flag);
                break;
            }
            case 3: {
                OperationTask task = (OperationTask) payload;
                boolean success = flag;
                // A cancelled task does nothing.
                if (!task.cancelled) {
                    OperationTask[] taskGroup = (OperationTask[]) task.holder.first;
                    OperationTask finishedTask = taskGroup[0];
                    GameHelper helper = (GameHelper) task.holder.second;
                    // Acts only when the group's first task is still the helper's active task, so
                    // a result from a task that was replaced is ignored.
                    if (finishedTask == helper.activeTask) {
                        // pending is set before the command is sent; the command has the form "H 1
                        // " plus the tracker state, a space and the context description.
                        helper.pending = success;
                        finishedTask.sendCommand("H 1 " + helper.tracker.currentState() + " " + GameHelper.describe(helper.view.getContext()));
                    }
                }
                break;
            }
            case 4: {
                boolean skipDeferred = flag;
                Runnable deferred = (Runnable) payload;
                // When the flag is true the runnable is never run.
                if (!skipDeferred) {
                    deferred.run();
                }
            }
            break;
            case 5: {
                boolean saved = flag;
                Context ctx = (Context) payload;
                // The flag selects the saved message or the save-failed message.
                FileUtils.showMessage(ctx, saved ? R.string.ap_photokit_saved : R.string.ap_photokit_save_failed);
            }
            break;
            case 6: {
                RandomToolView panel = (RandomToolView) payload;
                boolean heads = flag;
                // The counter is raised before the tally text is built, so the tally includes this
                // flip: heads 3 and tails 2 followed by heads shows 4 and 2.
                if (heads) panel.coinHeads++;
                else panel.coinTails++;
                panel.coinResult.setText(heads ? R.string.tl_random_heads : R.string.tl_random_tails);
                // Haptic feedback comes from the coin view, not the result label.
                panel.coinView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                panel.coinTally.setText(panel.getContext().getString(R.string.tl_random_coin_tally, panel.coinHeads, panel.coinTails));
            }
            break;
            case 7: {
                SensorHolder panel = (SensorHolder) payload;
                boolean busy = flag;
                SoundMeterView sensorPanel = (SoundMeterView) panel.primary;
                // The flag selects the microphone-busy message or the failed message; the label is
                // made visible so it shows even if hidden before.
                int messageRes = busy ? R.string.tl_sensors_mic_busy : R.string.tl_sensors_mic_failed;
                TextView msg = sensorPanel.noticeLabel;
                msg.setText(messageRes);
                msg.setVisibility(View.VISIBLE);
            }
            break;
            case 8: {
                String source = (String) payload;
                // Records the source and the current time before logging, so both are saved even
                // though the event is logged afterwards.
                Analytics2.getPrefs().edit().putString("pro_source", source).putLong("pro_source_at", System.currentTimeMillis()).apply();
                // The flag picks "offer" or "regular" as the view kind; group_id comes from the
                // saved "last_feature" value, or "none" when there is none.
                Bundle params = Analytics2.createBundle(flag ? "offer" : "regular", source, Analytics2.getSessionId());
                params.putString("group_id", Analytics2.getPrefs().getString("last_feature", "none"));
                Analytics2.logEvent("pro_view", params);
            }
            break;
            case 9: {
                ThemeDetailActivity themeActivity = (ThemeDetailActivity) payload;
                boolean updated = flag;
                // Clears the downloading state and re-enables the button below, so another
                // download can start.
                themeActivity.isDownloading = false;
                String msg = themeActivity.context.getString(updated ? R.string.theme_update_complete : R.string.theme_download_complete);
                ToastMaker.make(themeActivity.context, msg, Toast.LENGTH_SHORT).show();
                // Stores the icon pack's updatedAt under its id in "theme_prefs"; this and the two
                // tasks below each check for a null theme item on their own.
                if (themeActivity.themeItem != null && themeActivity.themeItem.iconPack != null)
                    themeActivity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit().putString(themeActivity.themeItem.iconPack.id, themeActivity.themeItem.iconPack.updatedAt).apply();
                themeActivity.downloadButton.setEnabled(true);
                if (themeActivity.themeItem != null && themeActivity.themeItem.iconPack != null) {
                    String pack = themeActivity.themeItem.iconPack.id;
                    // The icon pack follow-up runs on the activity's shared executor, while the
                    // type-8 theme task below gets a new thread.
                    ThemeDetailActivity.executor.execute(new ShowMessage(themeActivity, pack, (byte) 1));
                }
                if (themeActivity.themeItem != null && themeActivity.themeItem.id != null) {
                    ThemeDetailTask applyTask = new ThemeDetailTask(themeActivity, (byte) 8);
                    new Thread(applyTask).start();
                }
            }
            break;
            // Runs for any type outside 0 to 9, including negative byte values.
            default: {
                TaggedHolder panel = (TaggedHolder) payload;
                boolean busy = flag;
                // Same busy-or-failed message choice as type 7, shown on the tuner panel's label
                // instead.
                TextView msg = ((TunerPanel) panel.secondary).compassView;
                int messageRes = busy ? R.string.tl_sensors_mic_busy : R.string.tl_sensors_mic_failed;
                msg.setText(messageRes);
                msg.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
}

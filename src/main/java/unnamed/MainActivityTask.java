/*
 * Runs one launcher action on a MainActivity, chosen by the byte taskId fixed at construction.
 * Instances built with an int or a boolean carry a value and go to runWithValue instead of the
 * switch. Some tasks chain: 10 posts 16, which reports through a UiTask; 14 ends with a
 * MainActivityTask2; 18 re-posts the activity's tipTask while waiting and gives tasks 4, 24 and 25
 * to its tips as button actions. Shared state lives on the activity (reloadPending,
 * gamesIconPending, tipRetries, adOpen) and in preferences that tasks 7, 18 and 19 read and write.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class MainActivityTask implements Runnable {
    public final byte taskId;
    public final MainActivity activity;

    /** The value of the forms that carry one (see runWithValue); null for the others. */
    public final Object value;

    /**
     * Plain form: value stays null, so run dispatches on taskId alone through the switch.
     */
    public MainActivityTask(MainActivity activity, byte b) {
        this.taskId = b;
        this.activity = activity;
        this.value = null;
    }

    /** Task 0 with a theme drawable's id, task 2 with the torch state that could not be set. */
    public MainActivityTask(MainActivity activity, int drawableId, byte b) {
        this.taskId = b;
        this.activity = activity;
        this.value = drawableId;
    }

    /**
     * Any non-null value sends run to runWithValue whatever taskId is, so this form never reaches
     * the switch.
     */
    public MainActivityTask(MainActivity activity, boolean torchOn, byte b) {
        this.taskId = b;
        this.activity = activity;
        this.value = torchOn;
    }

    /**
     * Task 0 (on a worker) sets the theme's wallpaper drawable of that id as the wallpaper; task 2
     * tells that the torch could not be switched.
     */
    private void runWithValue() {
        // The value forms use only two branches: id 0 decodes a wallpaper, and every other id
        // shows the toast.
        if (taskId == 0) {
            // Precondition: value must be an Integer here, as the int constructor stores it.
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(activity.themeResources, (Integer) value);
            // BitmapFactory returns null when the resource cannot be decoded; then nothing is
            // applied and no message is shown.
            if (bitmap != null) {
                // The decode runs on the calling thread; only applyWallpaper is handed to the UI
                // thread.
                activity.runOnUiThread(() -> activity.applyWallpaper(bitmap));
            }
        } else {
            ToastMaker.makeText(activity, R.string.mobile_doesnt_allow, 0).show();
        }
    }

    @Override
    public final void run() {
        // The value forms return here, so the switch below only sees instances from the plain
        // constructor.
        if (this.value != null) {
            runWithValue();
            return;
        }
        switch (this.taskId) {
            case 0:
                {
                    Activity activity = this.activity;
                    // Skips the work when the activity is going away. A value of -2 in
                    // requestedOrientation means no orientation is applied.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        int i = CustomizePanel.requestedOrientation;
                        if (i != -2) {
                            activity.setRequestedOrientation(i);
                        }
                    }
                    return;
                }
            case 1:
                CustomizePanel.show(this.activity);
                return;
            case 2:
                CustomizePanel.refreshHomeScreen(this.activity, null);
                return;
            case 3:
                this.activity.updateLayout();
                return;
            case 4:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // Task 4 is the button action of the games tip built in task 18: it logs the
                    // open and starts GamesActivity through startActivitySafe.
                    Analytics2.logEvent("games_tip_open");
                    LauncherUtil.startActivitySafe(activity, new Intent(activity, GamesActivity.class));
                    return;
                }
            case 5:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    activity.reload();
                    return;
                }
            case 6:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // Unlike task 5, this clears the flag before reload, so reloadPending is
                    // already false while reload runs.
                    activity.reloadPending = false;
                    activity.reload();
                    return;
                }
            case 7:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // One-time step guarded by swipeDownPanelReverted: the flag is written last
                    // inside the try, so an exception from the repair or the submit leaves it
                    // false and the step runs again the next time task 7 runs.
                    if (!PrefsUtil.getBoolean(activity.appContext, "swipeDownPanelReverted", false)) {
                        try {
                            MainActivity context = activity.appContext;
                            // Skips starting a repair while EnglishKeysUtils reports one already
                            // in progress.
                            if (!EnglishKeysUtils.gesturesRepairing) {
                                EnglishKeysUtils.repairGesturesSafely(context);
                            }
                            MapHolder dataStore = FileExplorerApp.getInstance().getMapHolder();
                            FileExplorerApp executor = FileExplorerApp.getInstance();
                            TaskRunner3 taskRunner3 = new TaskRunner3(dataStore, (byte) 1);
                            // The TaskRunner3 job over the app's MapHolder is handed to the app
                            // instance's submit rather than run here.
                            executor.submit(new TaskWrapper(taskRunner3, (byte) 16));
                            PrefsHelper.getPrefs(activity.appContext.getApplicationContext()).edit()
                                    .putBoolean("swipeDownPanelReverted", true).apply();
                        } catch (Exception e) {
                            // Failures are only logged; the caller sees a normal return.
                            Logger3.logError("MainActivity", e);
                        }
                    }
                    return;
                }
            case 8:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    activity.setCurrentPage(0);
                    return;
                }
            case 9:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // Opens the control center only while isVisibleToUser holds; otherwise the
                    // task does nothing.
                    if (activity.isVisibleToUser()) {
                        LauncherUtil.openControlCenter(activity);
                    }
                    return;
                }
            case 10:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        MainActivity context = activity.appContext;
                        // A null appContext counts as the icon not yet placed, so the task still
                        // goes on to task 16.
                        if (context == null ? true : !PrefsUtil.getBoolean(context, "is_apps_games_icon_placed", false)) {
                            // Hands the folder check to task 16 and returns without clearing
                            // gamesIconPending; only the other path clears it here.
                            activity.postTask(new MainActivityTask(activity, (byte) 16));
                            return;
                        }
                    }
                    // Reached when the activity is finishing or destroyed, or the icon is already
                    // marked as placed.
                    activity.gamesIconPending = false;
                    return;
                }
            case 11:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.refreshLayout();
                    }
                    return;
                }
            case 12:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    Iterator<HomeScreenView> it = activity.getHomeScreens().iterator();
                    while (it.hasNext()) {
                        // Every home screen is refreshed with a null argument.
                        it.next().refreshWith(null);
                    }
                    return;
                }
            case 13:
                this.activity.refreshAppIcons();
                return;
            case 14:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    LauncherDataStore dao = FileExplorerApp.getInstance().getDataStore();
                    // Remove-ads entries are collected two ways: by the localized remove_ads label
                    // (query kind 2) and by the computer.remove_ads id (query kind 0), keeping
                    // only SystemIcon items from the second query.
                    String removeAdsLabel = activity.getString(R.string.remove_ads);
                    List items = (List) RoomQueryHelper.perform((AppDatabase_Impl) dao.database, true, false,
                            new DesktopItemQuery(removeAdsLabel, (byte) 2));
                    // The first query's result is copied so the second query's matches can be
                    // appended to it.
                    ArrayList arrayList = new ArrayList<>(items);
                    for (ViewItem2 next : (List<ViewItem2>) RoomQueryHelper.perform(
                            (AppDatabase_Impl) FileExplorerApp.getInstance().getDataStore().database, true, false,
                            new DesktopItemQuery("computer.remove_ads", (byte) 0))) {
                        if ("SystemIcon".equals(next.type)) {
                            arrayList.add(next);
                        }
                    }
                    // Ids are de-duplicated before removal: an item returned by both queries
                    // appears twice in the list, but the second hashSet.add returns false, so
                    // removeItemFromDesktop runs once per id.
                    HashSet hashSet = new HashSet<>();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ViewItem2 viewItem = (ViewItem2) it.next();
                        if (hashSet.add(viewItem.id)) {
                            FileExplorerApp.getInstance().getDataStore().removeItemFromDesktop(viewItem);
                        }
                    }
                    // After the database work, MainActivityTask2 form 4 is posted to the UI side.
                    activity.postToUi(new MainActivityTask2(activity, (byte) 4));
                    return;
                }
            case 15:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // Tasks 13 and 15 make the same call.
                    activity.refreshAppIcons();
                    return;
                }
            case 16:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    Iterator iterator = FileExplorerApp.getInstance().getDataStore()
                            .getItemsByFolder("launcher_apps_games").iterator();
                    boolean hasSystemIcon;
                    // Scans the launcher_apps_games folder and stops at the first SystemIcon item;
                    // an empty folder, or one with no item of that type, gives false.
                    while (true) {
                        if (!iterator.hasNext()) {
                            hasSystemIcon = false;
                            break;
                        }
                        if ("SystemIcon".equals(((ViewItem2) iterator.next()).type)) {
                            hasSystemIcon = true;
                            break;
                        }
                    }
                    // The result is delivered through UiTask form 1 rather than acted on here.
                    activity.postToUi(new UiTask(activity, hasSystemIcon, (byte) 1));
                    return;
                }
            case 17:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // Each of the five adapters is notified only if every link leading to it
                        // is non-null; a missing link skips just that adapter.
                        RecyclerAdapter homeAdapter = activity.homeAdapter;
                        if (homeAdapter != null) {
                            homeAdapter.notifyDataChanged();
                        }
                        StartMenuView startMenu = activity.startMenu;
                        if (startMenu != null) {
                            AllAppsFragment allAppsFragment = startMenu.allAppsFragment;
                            if (allAppsFragment != null) {
                                RecyclerAdapter adapter = allAppsFragment.adapter;
                                if (adapter != null) {
                                    adapter.notifyDataChanged();
                                }
                            }
                        }
                        StartMenuView startMenu2 = activity.startMenu;
                        if (startMenu2 != null) {
                            PinnedAppsFragment pinnedAppsFragment = startMenu2.pinnedFragment;
                            if (pinnedAppsFragment != null) {
                                RecyclerAdapter pinnedAdapter = pinnedAppsFragment.pinnedAdapter;
                                if (pinnedAdapter != null) {
                                    pinnedAdapter.notifyDataChanged();
                                }
                            }
                        }
                        StartMenuHolder startMenuHolder = activity.startMenuHolder;
                        if (startMenuHolder != null) {
                            RecyclerAdapter listAdapter = startMenuHolder.adapter;
                            if (listAdapter != null) {
                                listAdapter.notifyDataChanged();
                            }
                        }
                        RecyclerAdapter widgetAdapter = activity.widgetAdapter;
                        if (widgetAdapter != null) {
                            widgetAdapter.notifyDataChanged();
                        }
                    }
                    return;
                }
            case 18:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // tipTask is the activity's instance that gets re-posted while waiting;
                    // tipRetries is shared by both retry points below.
                    MainActivityTask tipTask = activity.tipTask;
                    if (!activity.hasWindowFocus() && !activity.isFinishing()) {
                        View contentView = activity.contentView;
                        // Without window focus, the task re-posts after 1000 ms; the counter is
                        // post-incremented, so from 0 it allows ten re-posts (0 through 9), after
                        // which the focus check below fails and nothing is shown.
                        if (contentView != null && activity.tipRetries++ < 10) {
                            contentView.postDelayed(tipTask, 1000L);
                            return;
                        }
                    }
                    // Every tip needs a live activity with focus, no pending intro, and no tip
                    // already on screen in Holder.currentTip.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus()
                            && !AppPrefs.isIntroPending(activity.appContext) && Holder.currentTip == null) {
                        View contentView = activity.contentView;
                        // Visibility 0 is View.VISIBLE; an open overlay, panel, dialog, menu,
                        // search or drag blocks all tips.
                        if (contentView != null && contentView.getVisibility() == 0 && !activity.isOverlayVisible()
                                && !MainActivity.isPanelOpen(activity.overlayView) && !activity.dialogOpen
                                && !activity.menuOpen && !activity.searchOpen && !activity.dragOpen) {
                            HomeState homeState = activity.homeState;
                            if (homeState != null) {
                                ViewPager pager = activity.pager;
                                if (pager != null) {
                                    // The page shown is read from homeState.pages at the pager's
                                    // current index.
                                    HomeScreenView homeScreenView = (HomeScreenView) homeState.pages.get(pager.getCurrentItem());
                                    // A missing or not-ready page uses the same retry budget; once
                                    // that is spent, the checks below fail and the task ends
                                    // without a tip.
                                    if (homeScreenView == null || !homeScreenView.ready) {
                                        View retryView = activity.contentView;
                                        if (retryView != null && activity.tipRetries++ < 10) {
                                            retryView.postDelayed(tipTask, 1000L);
                                            return;
                                        }
                                    }
                                    // The page must also be idle: no active touch, overlay,
                                    // animation, drag, active tip or open widget menu.
                                    if (homeScreenView != null && homeScreenView.ready
                                            && !homeScreenView.touchState.isActive() && !homeScreenView.hasOverlay()
                                            && !homeScreenView.animating && !homeScreenView.dragging
                                            && homeScreenView.activeTip == null) {
                                        WidgetMenuController widgetMenu = homeScreenView.widgetMenu;
                                        if (widgetMenu == null || widgetMenu.menuView == null) {
                                            // Pick a games tip: intro, favourite game, or a new game to try.
                                            FlagFactory flagFactory;
                                            // Three games-tip kinds go into FlagFactory.kind: 3
                                            // intro, 1 favourite game, 2 new game to try;
                                            // flagFactory stays null when none applies.
                                            choose: {
                                                // No games tip once home_tip_last_day equals
                                                // TipPrefs.today().
                                                if (TipPrefs.getPrefs(activity.appContext).getLong("home_tip_last_day", 0L)
                                                        != TipPrefs.today()) {
                                                    Context context = activity.appContext;
                                                    ThreadPoolExecutor executor = GameStats.EXECUTOR;
                                                    SharedPreferences sharedPreferences = context.getApplicationContext()
                                                            .getSharedPreferences("game_times", 0);
                                                    long currentTimeMillis = System.currentTimeMillis();
                                                    // Requires the current time to be past next_tip and
                                                    // at least three hours (10800000 ms) since
                                                    // last_play.
                                                    if (currentTimeMillis >= sharedPreferences.getLong("next_tip", 0L)
                                                            && currentTimeMillis
                                                            - sharedPreferences.getLong("last_play", 0L) >= 10800000L) {
                                                        Calendar instance = Calendar.getInstance();
                                                        instance.setTimeInMillis(currentTimeMillis);
                                                        // Calendar field 11 is HOUR_OF_DAY and 7 is
                                                        // DAY_OF_WEEK; day 7 (Saturday) and day 1 (Sunday)
                                                        // count as weekend.
                                                        int hourOfDay = instance.get(11);
                                                        int dayOfWeek = instance.get(7);
                                                        int weekend = dayOfWeek != 7 && dayOfWeek != 1 ? 0 : 1;
                                                        // With fewer than three sessions only the intro tip
                                                        // is offered, in hours 19 to 21 on any day or 10 to
                                                        // 12 on weekends; e.g. Saturday 11:30 gives kind 3,
                                                        // and Wednesday 11:30 gives none.
                                                        if (sharedPreferences.getInt("sessions", 0) < 3) {
                                                            if (hourOfDay >= 19 && hourOfDay < 22
                                                                    || weekend != 0 && hourOfDay >= 10 && hourOfDay < 13) {
                                                                flagFactory = new FlagFactory(3, null, null);
                                                            } else {
                                                                flagFactory = null;
                                                            }
                                                        } else {
                                                            float[] loadWeights = GameStats.loadWeights(sharedPreferences);
                                                            // Hour of week runs from 0 to 167 with Sunday first,
                                                            // e.g. Monday (day 2) at 20:00 gives 24 + 20 = 44.
                                                            int weekHourOffset = (instance.get(7) - 1) * 24;
                                                            float weightAt = GameStats.weightAt(instance.get(11) + weekHourOffset,
                                                                    loadWeights);
                                                            float f = 0.0f;
                                                            // f ends as the peak weight over all 168 hours of
                                                            // the week.
                                                            for (int hour = 0; hour < 168; hour++) {
                                                                f = Math.max(f, GameStats.weightAt(hour, loadWeights));
                                                            }
                                                            // The current hour must weigh at least 1.2 and at
                                                            // least half the peak; with a peak of 4.0, a weight
                                                            // of 1.5 fails since 1.5 < 2.0.
                                                            if (!(weightAt < 1.2f) && !(weightAt < f * 0.5f)) {
                                                                int hourBucket = GameStats.hourBucket(hourOfDay);
                                                                GameApp[] games = GameApp.values();
                                                                GameApp defaultApp = null;
                                                                float f2 = 0.0f;
                                                                // Each available game scores 0.3 times its g_ value
                                                                // plus its value for this hour bucket, under a key
                                                                // built from "p", the bucket, "_" and the name; e.g.
                                                                // g_ 2.0 and 0.5 give 1.1. Only a score above 0
                                                                // wins, and a tie keeps the earlier constant.
                                                                for (GameApp gameApp : games) {
                                                                    if (gameApp.isAvailable(context)) {
                                                                        float f3 = sharedPreferences.getFloat(StringHelper.concat("p",
                                                                                hourBucket, "_").append(gameApp.name()).toString(),
                                                                                0.0f);
                                                                        float score = sharedPreferences.getFloat("g_"
                                                                                + gameApp.name(), 0.0f) * 0.3f + f3;
                                                                        if (score > f2) {
                                                                            f2 = score;
                                                                            defaultApp = gameApp;
                                                                        }
                                                                    }
                                                                }
                                                                if (defaultApp != null) {
                                                                    // On an odd tips_shown count a not-yet-tried game
                                                                    // (one with no t_ key) is suggested instead, so
                                                                    // shown tips alternate between favourite and new
                                                                    // game while untried games exist.
                                                                    if (sharedPreferences.getInt("tips_shown", 0) % 2 == 1) {
                                                                        ArrayList<GameApp> arrayList2 = new ArrayList<>();
                                                                        ArrayList<GameApp> arrayList3 = new ArrayList<>();
                                                                        for (GameApp gameApp3 : GameApp.values()) {
                                                                            if (gameApp3.isAvailable(context)
                                                                                    && !sharedPreferences.contains("t_"
                                                                                    + gameApp3.name())) {
                                                                                arrayList3.add(gameApp3);
                                                                                // Untried games sharing the favourite's category are
                                                                                // preferred; any untried game is the fallback.
                                                                                if (gameApp3.category() == defaultApp.category()) {
                                                                                    arrayList2.add(gameApp3);
                                                                                }
                                                                            }
                                                                        }
                                                                        if (arrayList2.isEmpty()) {
                                                                            arrayList2 = arrayList3;
                                                                        }
                                                                        GameApp gameApp4;
                                                                        if (arrayList2.isEmpty()) {
                                                                            gameApp4 = null;
                                                                        } else {
                                                                            // Days since the epoch pick the index, so the choice
                                                                            // changes daily: with 3 candidates on day 19000,
                                                                            // 19000 mod 3 = 1 picks the second.
                                                                            gameApp4 = arrayList2.get(Math.floorMod(
                                                                                    (int) (System.currentTimeMillis() / 86400000L),
                                                                                    arrayList2.size()));
                                                                        }
                                                                        if (gameApp4 != null) {
                                                                            // The new game is the primary and the favourite the
                                                                            // secondary; the kind-2 text uses both as its two
                                                                            // labels.
                                                                            flagFactory = new FlagFactory(2, gameApp4, defaultApp);
                                                                            break choose;
                                                                        }
                                                                    }
                                                                    // An even count, or no untried game, falls back to
                                                                    // suggesting the favourite.
                                                                    flagFactory = new FlagFactory(1, defaultApp, null);
                                                                } else {
                                                                    flagFactory = null;
                                                                }
                                                            } else {
                                                                flagFactory = null;
                                                            }
                                                        }
                                                    } else {
                                                        flagFactory = null;
                                                    }
                                                } else {
                                                    flagFactory = null;
                                                }
                                            }
                                            if (flagFactory != null) {
                                                GameApp gameApp5 = (GameApp) flagFactory.primary;
                                                byte b6 = flagFactory.kind;
                                                DesktopItemView findItemView = MainActivity.findItemView(homeScreenView,
                                                        "launcher_apps_games");
                                                // The tip is anchored to the launcher_apps_games
                                                // item, or to launcher_games when the first is
                                                // absent; with neither, no games tip is shown and
                                                // the later tips are tried.
                                                DesktopItemView desktopItemView = findItemView == null
                                                        ? MainActivity.findItemView(homeScreenView, "launcher_games")
                                                        : findItemView;
                                                if (desktopItemView != null) {
                                                    String empty = "";
                                                    String string;
                                                    String string2;
                                                    // Kind 1 uses the favourite text, kind 2 the
                                                    // new-game text, and any other kind (3) the intro
                                                    // text.
                                                    if (b6 != 1) {
                                                        if (b6 != 2) {
                                                            string = activity.getString(R.string.games_tip_title_intro);
                                                            string2 = activity.getString(R.string.games_tip_text_intro);
                                                        } else {
                                                            string = activity.getString(R.string.games_tip_title_new);
                                                            GameApp secondary = (GameApp) flagFactory.secondary;
                                                            string2 = activity.getString(R.string.games_tip_text_new,
                                                                    secondary == null ? "" : activity.getString(secondary.labelRes),
                                                                    gameApp5 != null ? activity.getString(gameApp5.labelRes) : empty);
                                                        }
                                                    } else {
                                                        string = activity.getString(R.string.games_tip_title_fav);
                                                        string2 = activity.getString(R.string.games_tip_text_fav,
                                                                gameApp5 != null ? activity.getString(gameApp5.labelRes) : empty);
                                                    }
                                                    // The icon is the primary game's iconRes when
                                                    // non-zero, else overview_ic_apps, which the intro
                                                    // kind always gets since it has no primary; tip id 3
                                                    // here matches the id passed to markShown, and task
                                                    // 4 is the button action.
                                                    boolean shown = Holder.showHomeTip(activity, desktopItemView, 3,
                                                            (gameApp5 == null ? 0 : gameApp5.iconRes) != 0
                                                            ? gameApp5 == null ? 0 : gameApp5.iconRes
                                                            : R.drawable.overview_ic_apps, string, string2,
                                                            activity.getString(R.string.games_tip_button),
                                                            new MainActivityTask(activity, (byte) 4));
                                                    if (shown) {
                                                        Context context = activity.appContext;
                                                        ThreadPoolExecutor executor = GameStats.EXECUTOR;
                                                        SharedPreferences sharedPreferences2 = context.getApplicationContext()
                                                                .getSharedPreferences("game_times", 0);
                                                        // After showing, the next games tip waits 5 days
                                                        // (432000000 ms) after an intro or 2 days (172800000
                                                        // ms) otherwise, and tips_shown grows by one,
                                                        // flipping the parity used above.
                                                        long j = b6 == 3 ? 432000000L : 172800000L;
                                                        sharedPreferences2.edit()
                                                                .putLong("next_tip", System.currentTimeMillis() + j)
                                                                .putInt("tips_shown",
                                                                sharedPreferences2.getInt("tips_shown", 0) + 1).apply();
                                                        TipPrefs.markShown(activity.appContext, 3);
                                                        Analytics2.logEvent("games_tip_shown");
                                                    }
                                                    // If showHomeTip returned false the task falls
                                                    // through to the go-pro and customize tips.
                                                    if (shown) {
                                                        return;
                                                    }
                                                }
                                            }
                                            // proUser is 1 in debug mode, with ads removed, or for
                                            // a pro user; only 0 can get the go-pro tip.
                                            int proUser = !MainActivity.debugMode && !AppPrefs.isAdRemoved(activity.appContext)
                                                    && !PassUtils.isPro(activity) ? 0 : 1;
                                            SharedPreferences prefs = TipPrefs.getPrefs(activity.appContext);
                                            if (prefs.getLong("home_tip_last_day", 0L) != TipPrefs.today()) {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                long sessionMillis = TipPrefs.sessionMillis(prefs);
                                                // The go-pro tip needs its own next time passed and
                                                // either five ads seen or a session of an hour
                                                // (3600000 ms); its button is task 24 and its tip id
                                                // is 2.
                                                if (proUser == 0 && currentTimeMillis
                                                        >= prefs.getLong("home_tip_next_go_pro", 0L)
                                                        && (prefs.getInt("home_tip_ads_seen", 0) >= 5
                                                        || sessionMillis >= 3600000L)) {
                                                    DesktopItemView removeAdsItem = MainActivity.findItemView(homeScreenView,
                                                            "computer.remove_ads");
                                                    if (removeAdsItem != null && Holder.showHomeTip(activity, removeAdsItem, 2, 0,
                                                            null, null, null, new MainActivityTask(activity, (byte) 24))) {
                                                        TipPrefs.markShown(activity.appContext, 2);
                                                        return;
                                                    }
                                                } else if (sessionMillis >= 1800000L) {
                                                    long nextCustomize = prefs.getLong("home_tip_next_customize", 0L);
                                                    int customizeDue = currentTimeMillis < nextCustomize ? -1
                                                            : currentTimeMillis == nextCustomize ? 0 : 1;
                                                }
                                            }
                                            // The customize tip is tried after a session of 30
                                            // minutes (1800000 ms) once home_tip_next_customize
                                            // has passed; this is also reached when the go-pro tip
                                            // was due but could not be shown. Its button is task
                                            // 25 and its tip id 1.
                                            SharedPreferences prefs2 = TipPrefs.getPrefs(activity.appContext);
                                            if (prefs2.getLong("home_tip_last_day", 0L) != TipPrefs.today()
                                                    && TipPrefs.sessionMillis(prefs2) >= 1800000L && System.currentTimeMillis()
                                                    >= prefs2.getLong("home_tip_next_customize", 0L)) {
                                                DesktopItemView findItemView2 = MainActivity.findItemView(homeScreenView,
                                                        "launcher_customise");
                                                if (findItemView2 != null && Holder.showHomeTip(activity, findItemView2, 1, 0,
                                                        null, null, null, new MainActivityTask(activity, (byte) 25))) {
                                                    TipPrefs.markShown(activity.appContext, 1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 19:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // Shows the AdLoadCallback at most once through this path: isRated is stored
                    // true right after, and the check at the top then stops later runs.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus()
                            && !activity.isOverlayVisible() && !activity.prefs.getBoolean("isRated", false)) {
                        View contentView = activity.contentView;
                        // A null content view passes; the overlay view blocks only while visible
                        // (0 is View.VISIBLE).
                        if (contentView == null || contentView.getVisibility() == 0) {
                            View overlayView = activity.overlayView;
                            if (overlayView == null || overlayView.getVisibility() != 0) {
                                new AdLoadCallback(activity, true).show();
                                activity.prefsEditor.putBoolean("isRated", true);
                                activity.prefsEditor.apply();
                                // ratingCounter is reset to 0 together with the flag.
                                MainActivity.ratingCounter = 0;
                            }
                        }
                    }
                    return;
                }
            case 20:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    if (activity.isVisibleToUser()) {
                        activity.updateWidgets();
                    }
                    return;
                }
            case 21:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    activity.checkNewsUpdates();
                    return;
                }
            case 22:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.updateStatus();
                    }
                    return;
                }
            case 23:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    activity.hideOverlays();
                    return;
                }
            case 24:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // Task 24 is the go-pro tip's button: it starts a PurchaseManager flow tagged
                    // home_tip.
                    new PurchaseManager(activity, "home_tip").launch();
                    return;
                }
            case 25:
                {
                    // Task 25 is the customize tip's button; it acts on the activity held by
                    // selfRef and sets currentPanel before openCustomize.
                    MainActivity target = (MainActivity) this.activity.selfRef.ref;
                    target.currentPanel = "Customize";
                    target.openCustomize();
                    return;
                }
            case 26:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    // adOpen is cleared first, whether or not a review is then requested.
                    activity.adOpen = false;
                    if (activity.reviewHelper.canShow()) {
                        ReviewHelper reviewHelper = activity.reviewHelper;
                        // A review is requested only when none is pending or already requested;
                        // the bottom bar is then hidden if visible (0 is View.VISIBLE).
                        if (!reviewHelper.pending && !reviewHelper.isRequested()) {
                            activity.reviewHelper.request();
                            if (activity.bottomBar.getVisibility() == 0) {
                                activity.hideNav();
                            }
                        }
                    }
                    return;
                }
            case 27:
                this.activity.refreshHome();
                return;
            case 28:
                {
                    MainActivity activity = this.activity;
                    boolean debugMode = MainActivity.debugMode;
                    HomeScreenView homeScreenView = activity.homeView;
                    // Skips the refresh while homeView is null.
                    if (homeScreenView != null) {
                        homeScreenView.refreshView();
                    }
                    return;
                }
            // Task 27 and any id outside 0 to 28 both land on refreshHome.
            default:
                this.activity.refreshHome();
                return;
        }
    }
}

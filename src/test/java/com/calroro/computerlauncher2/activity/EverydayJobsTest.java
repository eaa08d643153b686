/*
 * Drives the launcher under Robolectric through a user's daily jobs and checks what screens,
 * popups, lists and database tables hold afterwards. Before each test, three apps are registered
 * with both the package manager and LauncherApps. launch starts the splash screen, follows it into
 * MainActivity and settles the main looper; a test may call it again to check that state survives
 * a new start. Helpers lay out a RecyclerView or popup so its rows exist, find views by their
 * text, and turn app lists, adapters and query rows into strings for the assertions. settle waits
 * out background work by advancing the looper clock and sleeping real time between rounds.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.model.Attributes;

import unnamed.AppEntry;
import unnamed.AppsListAdapter;
import unnamed.DesktopItemView;

/**
 * The desktop's everyday jobs once the launcher runs, with three installed apps: the start menu and
 * its search, the search panel, recent apps, the app picker, the taskbar and the settings it follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EverydayJobsTest {
    /**
     * The test application; shadowOf(app) queues the activities anything starts and records
     * permission grants.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Runs before every test, so each test starts with the same three apps and permissions. The
     * install order (zeta, alpha, beta) is not alphabetical, so the sort check has something to
     * prove.
     */
    @Before
    public void installApps() {
        install("zeta.notes");
        install("alpha.mail");
        install("beta.maps");
        shadowOf(app).grantPermissions(MainActivity.mediaPermissions);
        shadowOf(app).grantPermissions(MainActivity.storagePermissions);
    }

    /**
     * An installed app with a launcher activity, as the package manager and LauncherApps list it.
     * Under Robolectric LauncherActivityInfo.getLabel() gives the package name (its label trimming
     * lacks ICU data), so the package name is the label the launcher shows.
     */
    private void install(String pkg) {
        // The activity is always pkg + ".Main", the component that the start assertions compare
        // against, such as beta.maps.Main.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        // The label is set on both the activity and its application, so either lookup gives the
        // package name.
        info.nonLocalizedLabel = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without the MAIN/LAUNCHER filter, a package manager query for launchable activities
        // would not find the app.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        // LauncherActivityInfo is built by reflection from an internal holder with the activity,
        // an install state that is not incremental and is complete (progress 1.0), and the current
        // user.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info,
                        new IncrementalStatesInfo(false, 1.0f, 0L), Process.myUserHandle())));
        // Listed under the current user. The uninstall test later removes entries from this
        // shadow's list directly.
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }

    /**
     * The MainActivity from the latest launch. Each launch replaces it, so checks after a restart
     * read the new instance.
     */
    private MainActivity home;

    /** Starts the launcher from its icon, as LauncherStartTest does, and settles it. */
    private MainActivity launch() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // At most two rounds. If the home screen is already finishing after settling, the intent
        // it started becomes the next launch, so a first start that restarts through the splash
        // screen is followed once.
        for (int i = 0; i < 2; i++) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            settle();
            if (!home.isFinishing()) {
                break;
            }
            launch = shadowOf(app).getNextStartedActivity();
        }
        // Drains every intent still queued on the application, so a later getNextStartedActivity
        // in a test sees only what that test caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens the start opened are not what the tests look at.
        }
        return home;
    }

    /**
     * Five rounds, each advancing the main looper by one simulated second and sleeping 100 ms of
     * real time so worker threads can post. A final idle runs what they posted. Delayed posts up
     * to about five seconds ahead therefore run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each item must be an AppDetail; any other type throws ClassCastException.
     */
    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object item : apps) {
            labels.add(((AppDetail) item).label);
        }
        return labels;
    }

    /**
     * Lays the list out at 800 by 1200 px so RecyclerView creates the rows that fit, then matches
     * tv_app_name exactly. Rows below 1200 px are never created, so a label there fails with the
     * AssertionError as if absent.
     */
    private View row(RecyclerView list, String label) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (label.equals(((TextView) child.findViewById(R.id.tv_app_name)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(label + " is not in the list");
    }

    /**
     * The menu's list must hold all three apps in name order, and a tap on a row must start that
     * app's .Main component.
     */
    @Test
    public void startButtonOpensTheMenuWhoseAllAppsListLaunchesAnApp() throws InterruptedException {
        launch();
        home.startButton.performClick();
        settle();
        assertEquals(View.VISIBLE, home.startMenuContainer.getVisibility());
        AppsListAdapter adapter = home.startMenuView.allAppsFragment.appsAdapter;
        assertTrue(labels(adapter.visibleApps).containsAll(List.of("alpha.mail", "beta.maps", "zeta.notes")));
        // Sorted by name.
        List<String> shown = labels(adapter.visibleApps);
        // Both indexes are valid here, because containsAll above already failed the test if any
        // label was missing.
        assertTrue(shown.indexOf("alpha.mail") < shown.indexOf("beta.maps"));
        assertTrue(shown.indexOf("beta.maps") < shown.indexOf("zeta.notes"));

        row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("beta.maps", "beta.maps.Main"), started.getComponent());
    }

    /**
     * The query "ma" matches alpha.mail and beta.maps but not zeta.notes. The exact-list assertion
     * also checks their order. Clearing the box must restore the count taken before typing.
     */
    @Test
    public void typingInTheStartMenuSearchFiltersTheAppsAndClearingRestoresThem() throws InterruptedException {
        launch();
        home.startButton.performClick();
        settle();
        AppsListAdapter adapter = home.startMenuView.allAppsFragment.appsAdapter;
        int all = adapter.getItemCount();
        home.startMenuView.search.setText("ma");
        assertEquals(List.of("alpha.mail", "beta.maps"), labels(adapter.visibleApps));
        home.startMenuView.search.setText("");
        assertEquals(all, adapter.getItemCount());
    }

    /**
     * Depth-first in child order, so the returned order follows the screen's order; the
     * recent-first check relies on this.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Focus alone opens the panel, which already lists apps before any typing. Typing "zeta" must
     * keep zeta.notes and drop alpha.mail.
     */
    @Test
    public void taskbarSearchOpensThePanelAndItsQueryFindsApps() throws InterruptedException {
        launch();
        home.searchEditText.requestFocus();
        settle();
        assertEquals(View.VISIBLE, home.searchPanel.getVisibility());
        assertTrue(texts(home.searchPanel.resultsContainer).contains("alpha.mail"));

        home.searchPanel.searchInput.setText("zeta");
        List<String> shown = texts(home.searchPanel.resultsContainer);
        assertTrue(shown.contains("zeta.notes"));
        assertTrue(!shown.contains("alpha.mail"));
    }

    @Test
    public void aRecentAppIsOfferedFirstBySearchAndStartsFromTheTaskbarPopup() throws InterruptedException {
        launch();
        home.addRecentApp("zeta.notes", "zeta.notes", false);
        home.searchEditText.requestFocus();
        settle();
        List<String> shown = texts(home.searchPanel.resultsContainer);
        // If alpha.mail were missing, its index would be -1 and the comparison would fail, so this
        // also proves alpha.mail is shown.
        assertTrue(shown.indexOf("zeta.notes") >= 0 && shown.indexOf("zeta.notes") < shown.indexOf("alpha.mail"));

        // Position 0 of the recent-apps taskbar popup must start the newest recent, zeta.notes.
        home.onTaskbarPopupItemClick(0, "recent_apps_taskbar_popup", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("zeta.notes", started.getComponent().getPackageName());
    }

    @Test
    public void anAppStartedFromTheStartMenuIsStoredOnceAndStaysRecentAfterARestart() throws InterruptedException {
        // An app started again comes first, stored once, and the other recents stay. The starts
        // come more than the 0.8 s apart that case 10's trim waits.
        launch();
        // The starts go alpha, beta, zeta, beta, alpha. Newest first with each app once, that
        // gives alpha (fifth), beta (fourth), zeta (third), which is the list asserted below.
        for (String label : List.of("alpha.mail", "beta.maps", "zeta.notes", "beta.maps", "alpha.mail")) {
            Thread.sleep(1000L);
            home.startButton.performClick();
            settle();
            row(home.startMenuView.allAppsFragment.recyclerView, label).performClick();
            settle();
        }
        List<String> recents = List.of("alpha.mail", "beta.maps", "zeta.notes");
        assertEquals(recents, labels(home.recentApps));
        // After a restart, the same order must come back in the in-memory recents, the recent
        // items and the store's query.
        launch();
        assertEquals(recents, labels(home.recentApps));
        assertEquals(recents, labels(home.recentItems));
        assertEquals(recents, labels(FileExplorerApp.getInstance().getRecentStore().queryAll()));
        // The popup's first row is the newest recent, so alpha.mail.Main must start.
        home.onTaskbarPopupItemClick(0, "recent_apps_taskbar_popup", null);
        assertEquals(new ComponentName("alpha.mail", "alpha.mail.Main"), shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void filesOpenedInTheExplorerShowInTheStartMenuAtOnceNewestFirstAndATapOrOpenOpensOneAndRemoveFromListDropsOne() throws Exception {
        launch();
        // mkdirs returns true only if it created the folder, so the assertion requires that Docs
        // did not exist yet.
        java.io.File dir = new java.io.File(home.getFilesDir(), "Docs");
        assertTrue(dir.mkdirs());
        home.openExplorer("Docs", dir.getAbsolutePath());
        settle();
        // a.txt is opened before b.txt, so newest first puts b.txt at position 0 and a.txt at
        // position 1.
        for (String name : new String[] {"a.txt", "b.txt"}) {
            java.io.File file = new java.io.File(dir, name);
            assertTrue(file.createNewFile());
            home.firstExplorer.openFile(file);
            settle();
        }
        // At once in this session, and again after a new start.
        for (int start = 0; start < 2; start++) {
            home.startButton.performClick();
            settle();
            android.widget.GridView grid = home.startMenuView.pinnedFragment.rootView.findViewById(R.id.gv_recommended_apps);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("b.txt", ((unnamed.RecentFileItem) grid.getAdapter().getItem(0)).name);
            assertEquals("a.txt", ((unnamed.RecentFileItem) grid.getAdapter().getItem(1)).name);
            // Relaunches at the end of each round, so the second round checks the grid after a
            // restart; the code below uses a third launch.
            launch();
        }
        home.startButton.performClick();
        settle();
        android.widget.GridView grid = home.startMenuView.pinnedFragment.rootView.findViewById(R.id.gv_recommended_apps);
        // Position 1 is a.txt. The started intent is a chooser, and the ACTION_VIEW for the file
        // sits in its EXTRA_INTENT.
        grid.performItemClick(null, 1, 0L);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent opened = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getData().toString().endsWith("a.txt"));
        // A long press's Open opens the file as a tap does; Remove from list takes it off, also
        // after a new start.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid, 0, 0L);
        // A long press on position 0 (b.txt) must offer exactly these two rows, in this order.
        assertEquals(List.of(home.getString(R.string.open), home.getString(R.string.remove_from_list)), popupLabels(home));
        tapPopupRow(home, R.string.open);
        opened = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(opened.getData().toString().endsWith("b.txt"));
        // Position 0 is still b.txt, so Remove from list drops it and leaves a.txt, which must
        // also be the only entry after the restart.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid, 0, 0L);
        tapPopupRow(home, R.string.remove_from_list);
        settle();
        assertEquals(1, grid.getAdapter().getCount());
        launch();
        home.startButton.performClick();
        settle();
        grid = home.startMenuView.pinnedFragment.rootView.findViewById(R.id.gv_recommended_apps);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("a.txt", ((unnamed.RecentFileItem) grid.getAdapter().getItem(0)).name);
    }

    @Test
    public void aRowOfTheMorePopupClosesIt() throws InterruptedException {
        launch();
        home.showPopup(home.startButton, new AppDetail("beta.maps", "beta.maps", "beta.maps.Main", "", true, false, ""), 0, "more_popup");
        // The popup is kept before the tap, so isShowing is checked on this popup whatever
        // activePopup holds afterwards.
        android.widget.PopupWindow popup = home.activePopup;
        tapPopupRow(home, R.string.open);
        assertFalse(popup.isShowing());
    }

    /** The labels of the rows of the popup the launcher shows. */
    static List<String> popupLabels(MainActivity home) {
        // The popup's content must be a RecyclerView. It is laid out at 400 by 1200 px so its rows
        // exist, and each row's tvLabel is read in screen order.
        RecyclerView list = (RecyclerView) home.activePopup.getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1200);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tvLabel)).getText().toString());
        }
        return labels;
    }

    /** Taps the popup's row that shows the label. */
    static void tapPopupRow(MainActivity home, int label) {
        // popupLabels also lays out the list, so the row exists before the click. A missing label
        // gives -1, getChildAt returns null, and the tap fails with a NullPointerException.
        int row = popupLabels(home).indexOf(home.getString(label));
        assertTrue(((RecyclerView) home.activePopup.getContentView()).getChildAt(row).performClick());
    }

    @Test
    public void theAppPickerListsTheInstalledAppsAndItsBoxFiltersThem() throws InterruptedException {
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class,
                new Intent(app, AppsListActivity.class).putExtra("position", 2)).setup().get();
        // The picker loads apps in the background. Up to 20 settle rounds are run until
        // primaryApps fills; if it never fills, the assertions below fail.
        for (int i = 0; i < 20 && picker.primaryApps.isEmpty(); i++) {
            settle();
        }
        assertTrue(labels(picker.appList).containsAll(List.of("alpha.mail", "beta.maps", "zeta.notes")));
        // Typing "beta" must leave beta.maps as the only entry.
        picker.searchInput.setText("beta");
        assertEquals(List.of("beta.maps"), labels(picker.appList));
    }

    /** Clicks the row under root that shows this text. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        // Climbs from the matching text to the nearest ancestor with a click listener. If none
        // exists up to the root, performClick on the topmost view returns false and the assertion
        // fails.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    /**
     * Depth-first. Returns the first TextView whose text matches character for character, or null
     * if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pinToTaskbarFromAnIconsMenuPutsTheAppOnTheTaskbar() throws InterruptedException {
        launch();
        // Puts beta.maps as an app icon on page 0 so its desktop view can be long-pressed.
        home.addToDesktop(new Attributes(null, "beta.maps", "AppIcon", "beta.maps", "beta.maps.Main", false, false, true));
        settle();
        DesktopItemView icon = home.getHomeScreenView(0).findItemView("beta.maps");
        assertTrue(icon.performLongClick());
        // The menu row is found by its text anywhere in the window, not inside the icon.
        clickText(home.getWindow().getDecorView(), home.getString(R.string.pin_taskbar_app));
        settle();
        boolean pinned = false;
        for (Object item : home.taskbarItems) {
            // |= keeps pinned true once any taskbar entry has the package.
            pinned |= "beta.maps".equals(((AppEntry) item).pkg);
        }
        assertTrue(pinned);
    }

    @Test
    public void theTaskbarShowsTheBatteryLevelTheSystemSends() throws InterruptedException {
        launch();
        // The action center is opened before the broadcast.
        home.actionCenterButton.performClick();
        settle();
        // A sticky broadcast with level 57 of scale 100. The idle below delivers it, and the
        // taskbar text must equal main_battery_percent formatted with 57.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.main_battery_percent, 57), home.batteryText.getText().toString());
    }

    /**
     * The hidden row is written straight into the Room database before the picker starts, so the
     * picker's first load already sees it.
     */
    @Test
    public void hiddenAppsAreLeftOutOfTheAppPicker() throws InterruptedException {
        ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase().execSQL(
                "INSERT INTO HiddenAppPackageTable (Name, Package, isCurrentUser) VALUES ('beta.maps', 'beta.maps', 1)");
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class,
                new Intent(app, AppsListActivity.class).putExtra("position", 2)).setup().get();
        for (int i = 0; i < 20 && picker.primaryApps.isEmpty(); i++) {
            settle();
        }
        List<String> shown = labels(picker.appList);
        assertTrue(shown.containsAll(List.of("alpha.mail", "zeta.notes")));
        assertTrue(!shown.contains("beta.maps"));
    }

    @Test
    public void turningTheTaskbarClockOffInLauncherSettingsHidesItOnTheDesktop() throws InterruptedException {
        launch();
        // Opens launcher settings for a result. The test builds that settings activity itself from
        // the queued request's intent.
        home.openSettings(-1, -1);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, request.intent)
                .setup().get();
        View title = find(settings.getWindow().getDecorView(), settings.getString(R.string.lset_taskbar_time));
        ((android.view.ViewGroup) title.getParent()).getChildAt(1).performClick();
        // Back finishes settings with its result. receiveResult then hands that intent to the home
        // screen as if the system returned it.
        settings.onBackPressed();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.ll_date_time).getVisibility());
    }

    @Test
    public void aTransparentTaskbarWithoutIconsSetInLauncherSettingsShowsSoOnTheDesktop() throws InterruptedException {
        // The transparent taskbar is a Pro feature, here by a pass earned in the games.
        unnamed.PassUtils.grantPass(app, 3_600_000L);
        launch();
        home.openSettings(-1, -1);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, request.intent)
                .setup().get();
        // Both rows are toggled the same way: the second child of each title's row is clicked.
        for (int title : new int[]{R.string.lset_transparent_taskbar, R.string.lset_hide_taskbar_icons}) {
            View row = find(settings.getWindow().getDecorView(), settings.getString(title));
            ((android.view.ViewGroup) row.getParent()).getChildAt(1).performClick();
        }
        settings.onBackPressed();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        settle();
        // The taskbar background's alpha must be 0 and its icon list gone.
        assertEquals(0, home.findViewById(R.id.ll_taskbar).getBackground().getAlpha());
        assertEquals(View.GONE, home.findViewById(R.id.rv_taskbar).getVisibility());
        // A theme's taskbar colour, applied later, stays see-through.
        home.resetTaskbar();
        assertEquals(0, home.findViewById(R.id.ll_taskbar).getBackground().getAlpha());
    }

    @Test
    public void longPressOnAStartMenuAppOffersItsPopupWhoseAppInfoOpensTheAppsDetails() throws InterruptedException {
        launch();
        home.startButton.performClick();
        settle();
        // The long press must open a popup with exactly these seven rows, in this order.
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        List<String> rows = new ArrayList<>();
        for (int label : new int[] {R.string.uninstall, R.string.choose_app, R.string.hide_app, R.string.lock_app,
                R.string.app_settings, R.string.pin_to_start, R.string.app_info}) {
            rows.add(home.getString(label));
        }
        assertEquals(rows, popupLabels(home));
        // App info must open the system's application details screen with the data
        // package:beta.maps.
        tapPopupRow(home, R.string.app_info);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:beta.maps", started.getDataString());
    }

    @Test
    public void anAppPinnedToStartFromItsPopupIsATileWhoseAppCanBeChangedAndThatCanBeUnpinned() throws Exception {
        launch();
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        // Pinning makes a tile in rv_pinned_apps. row works on it because the tile shows its name
        // in tv_app_name.
        tapPopupRow(home, R.string.pin_to_start);
        settle();
        RecyclerView tiles = home.startMenuView.pinnedFragment.rootView.findViewById(R.id.rv_pinned_apps);
        assertTrue(row(tiles, "beta.maps").performLongClick());
        // A tile's popup offers four rows, in this order.
        assertEquals(List.of(home.getString(R.string.open), home.getString(R.string.unpin_from_start),
                home.getString(R.string.main_change_app), home.getString(R.string.choose_app)), popupLabels(home));

        // Change app: the picker's choice takes the tile's place.
        tapPopupRow(home, R.string.main_change_app);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Change app starts the picker for a result. Its list is waited on like the other picker
        // tests before zeta.notes is tapped.
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request.intent).setup().get();
        for (int i = 0; i < 20 && picker.primaryApps.isEmpty(); i++) {
            settle();
        }
        row(picker.findViewById(R.id.app_picker_list), "zeta.notes").performClick();
        // The picker's result goes back to the home screen, and the tile must switch from
        // beta.maps to zeta.notes.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        assertTrue(tileNames().contains("zeta.notes"));
        assertTrue(!tileNames().contains("beta.maps"));

        // The tiles show again after a new start, until Unpin from Start takes one off.
        launch();
        assertTrue(tileNames().contains("zeta.notes"));
        home.startButton.performClick();
        settle();
        tiles = home.startMenuView.pinnedFragment.rootView.findViewById(R.id.rv_pinned_apps);
        assertTrue(row(tiles, "zeta.notes").performLongClick());
        // Unpinning must remove the tile now and also after the next launch.
        tapPopupRow(home, R.string.unpin_from_start);
        settle();
        assertTrue(!tileNames().contains("zeta.notes"));
        launch();
        assertTrue(!tileNames().contains("zeta.notes"));
    }

    /**
     * Reads home.pinnedApps on the current home, so after a launch it reflects the restarted
     * launcher.
     */
    private List<String> tileNames() {
        List<String> names = new ArrayList<>();
        for (Object tile : home.pinnedApps) {
            names.add(((com.calroro.computerlauncher2.model.StartMenuApp) tile).name);
        }
        return names;
    }

    @Test
    public void startsCloseTogetherAndADoubleTapAreKeptNewestFirstAndOnlyTheSixNewestStay() throws InterruptedException {
        // With these four, seven apps are installed.
        for (String pkg : List.of("delta.clock", "eta.news", "theta.radio", "iota.tv")) {
            install(pkg);
        }
        launch();
        // Seven apps, each started once the one before is listed, inside the 0.8 s that case 10's
        // trim waits; the last one is tapped twice.
        for (String label : List.of("alpha.mail", "beta.maps", "zeta.notes", "delta.clock", "eta.news", "theta.radio",
                "iota.tv", "iota.tv")) {
            home.startButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            row(home.startMenuView.allAppsFragment.recyclerView, label).performClick();
            // Waits up to 40 × 25 ms (one second of real time) for the tapped app to become the
            // newest recent before the next tap.
            for (int i = 0; i < 40 && labels(home.recentApps).indexOf(label) != 0; i++) {
                Thread.sleep(25L);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The sleep lets the trim's wait pass, and settle runs the trim.
        Thread.sleep(1000L);
        settle();
        // Newest first with each app once, the taps give iota, theta, eta, delta, zeta, beta,
        // alpha. Keeping six drops alpha.mail, the oldest.
        List<String> recents = List.of("iota.tv", "theta.radio", "eta.news", "delta.clock", "zeta.notes", "beta.maps");
        assertEquals(recents, labels(home.recentApps));
        assertEquals(recents, labels(FileExplorerApp.getInstance().getRecentStore().queryAll()));
        launch();
        assertEquals(recents, labels(home.recentApps));
    }

    @Test
    public void anAppUninstalledWhileTheLauncherRunsLeavesEveryPlaceAndTheOtherDesktopItemsStay() throws InterruptedException {
        // Rows are written straight into the database before the launcher starts, so the launch
        // loads them.
        android.database.sqlite.SQLiteDatabase db = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase();
        // Pinned to the taskbar, on Swipe up, started before alpha.mail; then pinned to Start and put on two pages.
        for (String table : List.of("TaskBarAppPackageTable", "RecentAppPackageTable")) {
            db.execSQL("INSERT INTO " + table + " (Name, Package, Info) VALUES ('beta.maps', 'beta.maps', 'beta.maps.Main')");
        }
        // alpha.mail is inserted after beta.maps, and the recents come back as alpha.mail then
        // beta.maps.
        db.execSQL("INSERT INTO RecentAppPackageTable (Name, Package, Info) VALUES ('alpha.mail', 'alpha.mail', 'alpha.mail.Main')");
        db.execSQL("INSERT INTO GestureDataTable (gestureName, appName, Package, Info, gestureActionType) VALUES ('Swipe up', 'beta.maps', 'beta.maps', 'beta.maps.Main', 'app')");
        launch();
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        tapPopupRow(home, R.string.pin_to_start);
        // Two pages and a grid refresh, so a second page exists before beta.maps is placed on
        // each.
        unnamed.AppPrefs.setPageCount(home, 2);
        home.refreshGrid(false, null);
        for (int page = 0; page < 2; page++) {
            home.setCurrentPage(page);
            home.addToDesktop(new Attributes(null, "beta.maps", "AppIcon", "beta.maps", "beta.maps.Main", false, false, true));
            settle();
        }
        assertNotNull(home.getHomeScreenView(1).findItemView("beta.maps"));
        assertTrue(tileNames().contains("beta.maps"));
        assertEquals(List.of("alpha.mail", "beta.maps"), labels(home.recentApps));
        assertEquals(1, home.taskbarItems.size());
        // Snapshot of every desktop row not for beta.maps. In SQLite, IS NOT also matches rows
        // whose pkg is NULL, unlike !=. The same query is compared after the uninstall to show
        // nothing else changed.
        List<String> others = rows(db, "SELECT id, label, type FROM ViewItemTable WHERE pkg IS NOT 'beta.maps'");

        // Removed where the launcher reads its app list, then the system's broadcast.
        com.google.common.collect.Multimap<?, LauncherActivityInfo> listed = ReflectionHelpers.getStaticField(
                org.robolectric.shadows.ShadowLauncherApps.class, "activityList");
        // Edits the shadow's static activity list, so LauncherApps stops listing beta.maps before
        // the package manager forgets it.
        listed.values().removeIf(info -> "beta.maps".equals(info.getComponentName().getPackageName()));
        shadowOf(app.getPackageManager()).removePackage("beta.maps");
        List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught errors on any thread are collected, not left to end the run. The old handler is
        // restored before the assertion, so a failure does not leave this handler installed.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));
        // Same action and package: data URI as the system's removal broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:beta.maps")));
        settle();
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals(List.of(), thrown);
        // Gone on screen and from the stores, and still after a new start; the other desktop items stay.
        for (int start = 0; start < 2; start++) {
            // The app list must be exactly alpha.mail then zeta.notes.
            assertEquals(List.of("alpha.mail", "zeta.notes"), labels(home.appList));
            for (int page = 0; page < 2; page++) {
                assertEquals(null, home.getHomeScreenView(page).findItemView("beta.maps"));
            }
            assertTrue(home.taskbarItems.isEmpty());
            assertTrue(!tileNames().contains("beta.maps"));
            assertEquals(List.of("alpha.mail"), labels(home.recentApps));
            assertEquals(List.of(), rows(db, "SELECT * FROM GestureDataTable"));
            // Only beta.maps rows with a non-empty label must be gone; rows with an empty label
            // are not checked.
            assertEquals(List.of(), rows(db, "SELECT * FROM ViewItemTable WHERE pkg = 'beta.maps' AND label != ''"));
            assertEquals(others, rows(db, "SELECT id, label, type FROM ViewItemTable WHERE pkg IS NOT 'beta.maps'"));
            // Relaunches only after the first round, so the second round checks the restarted
            // launcher.
            if (start == 0) {
                launch();
            }
        }
    }

    /**
     * Each row becomes its column values, each followed by a space. A NULL column reads as the
     * text null, because getString returns null and StringBuilder appends it that way. The cursor
     * is closed by try-with-resources.
     */
    private static List<String> rows(android.database.sqlite.SQLiteDatabase db, String query) {
        List<String> rows = new ArrayList<>();
        try (android.database.Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getString(i)).append(' ');
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}

package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.StartMenuApp;
import com.calroro.computerlauncher2.model.XMLParserObj;
import com.calroro.computerlauncher2.notifications.NotificationService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import desktop.Entity.ViewItem;

import unnamed.BackgroundTask;
import unnamed.CatalogServer;
import unnamed.ItemInfo;
import unnamed.PassUtils;
import unnamed.PrefsHelper;
import unnamed.StoreFragment;

/**
 * Hiding an app from the start menu's long-press menu, and an icon pack's icons applied to the
 * installed apps, with two installed apps, the launcher started as LauncherStartTest starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HideAppAndIconPackTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private MainActivity home;

    @Before
    public void installApps() {
        install("alpha.mail");
        install("beta.maps");
        shadowOf(app).grantPermissions(MainActivity.mediaPermissions);
        shadowOf(app).grantPermissions(MainActivity.storagePermissions);
    }

    /** An installed app with a launcher activity; its label is its package name. */
    private void install(String pkg) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info,
                        new IncrementalStatesInfo(false, 1.0f, 0L), Process.myUserHandle())));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }

    private void launch() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < 2; i++) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            settle();
            if (!home.isFinishing()) {
                break;
            }
            launch = shadowOf(app).getNextStartedActivity();
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens the start opened are not what the tests look at.
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object item : apps) {
            labels.add(((AppDetail) item).label);
        }
        return labels;
    }

    private static View row(RecyclerView list, String label) {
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

    @Test
    public void hidingAnAppFromTheStartMenusLongPressMenuTakesItOutAndItStaysHiddenAfterAReload()
            throws InterruptedException {
        // Hiding is a Pro feature (here by a pass earned in the games) behind the hide-app PIN.
        PassUtils.grantPass(app, 3_600_000L);
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        launch();
        hide("beta.maps");
        assertFalse(labels(home.appList).contains("beta.maps"));
        assertTrue(labels(home.appList).contains("alpha.mail"));
        assertFalse(labels(home.startMenuView.allAppsFragment.appsAdapter.visibleApps).contains("beta.maps"));

        // The app list is read again from the system, and the stored hidden list keeps it out.
        home.loadAppList();
        settle();
        assertFalse(labels(home.appList).contains("beta.maps"));
        assertTrue(labels(home.appList).contains("alpha.mail"));
    }

    @Test
    public void withShowHiddenAppsOnTheStartMenuListsThemAndTheHiddenAppsFolderHoldsThem() throws InterruptedException {
        PassUtils.grantPass(app, 3_600_000L);
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        launch();
        hide("beta.maps");

        // "Show hidden apps" is switched on in the launcher settings, with the PIN.
        home.openSettings(-1, -1);
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        settings.hideAppsSwitch.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        pinField(prompt.getWindow().getDecorView()).setText("1234");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        launch();
        assertTrue(labels(home.appList).contains("beta.maps"));
        boolean[] changedOffUi = watchIoTasks();

        // The desktop's Hidden Apps folder lists the hidden app.
        String folder = home.getString(R.string.hidden_apps);
        home.addDesktopItem(new ViewItem(folder, "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", 0), null);
        HomeScreenView page = home.getHomeScreenView(0);
        for (int i = 0; i < 10 && page.findItemView("launcher_app_hidden") == null; i++) {
            settle();
        }
        assertTrue(page.findItemView("launcher_app_hidden").performClick());
        enterPin("1234");
        settle();
        assertTrue(texts(page.openFolder).contains("beta.maps"));

        // The hidden app's long-press popup offers to unhide it, which drops it from the store.
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        assertEquals(home.getString(R.string.unhide_app), EverydayJobsTest.popupLabels(home).get(2));
        EverydayJobsTest.tapPopupRow(home, R.string.unhide_app);
        settle();
        assertTrue(FileExplorerApp.getInstance().getHiddenAppStore().getAll().isEmpty());
        assertEquals(List.of("alpha.mail", "beta.maps"), labels(home.appList));
        // It leaves the Hidden Apps folder too, which is now empty.
        assertTrue(page.findItemView("launcher_app_hidden").performClick());
        enterPin("1234");
        settle();
        assertEquals(home.getString(R.string.folder_is_empty, folder), ShadowToast.getTextOfLatestToast());

        // Hidden again with Show hidden apps on, it stays listed, once and marked; no app load
        // changed the list off the UI thread, which reads it.
        hide("beta.maps");
        assertEquals(List.of("alpha.mail", "beta.maps"), labels(home.appList));
        assertEquals(labels(home.appList), labels(home.startMenuView.allAppsFragment.appsAdapter.visibleApps));
        assertTrue(home.appList.get(1).isHidden);
        assertFalse(changedOffUi[0]);
    }

    /** The io executor runs each task at once on a thread of its own; the flag notes one that changed the app list. */
    private boolean[] watchIoTasks() {
        boolean[] changed = {false};
        home.ioExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable task) {
                List<AppDetail> before = new ArrayList<>(home.appList);
                Thread worker = new Thread(task);
                worker.start();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                changed[0] |= !before.equals(home.appList);
            }
        };
        return changed;
    }

    /** Hides the app from its long press in the start menu's list. */
    private void hide(String label) throws InterruptedException {
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, label).performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.hide_app);
        settle();
    }

    @Test
    public void anAppLockedFromItsLongPressPopupWithThePinAsksForItWhenTappedUntilItIsUnlocked() throws InterruptedException {
        // Locking is a Pro feature (here by a pass earned in the games) behind the hide-app PIN.
        PassUtils.grantPass(app, 3_600_000L);
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        // On the taskbar and Swipe up, then pinned to Start, all before the lock.
        android.database.sqlite.SQLiteDatabase db = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase();
        db.execSQL("INSERT INTO TaskBarAppPackageTable (Name, Package, Info) VALUES ('beta.maps', 'beta.maps', 'beta.maps.Main')");
        db.execSQL("INSERT INTO GestureDataTable (gestureName, appName, Package, Info, gestureActionType) VALUES ('Swipe up', 'beta.maps', 'beta.maps', 'beta.maps.Main', 'app')");
        launch();
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.pin_to_start);
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.lock_app);
        enterPin("1234");
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performClick());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A wrong PIN starts nothing; the right one starts the app.
        enterPin("2468");
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // A plain start first, the io tasks run in the order given (as the pool may run them), and
        // the PIN start comes after the 0.8 s that case 10's trim waits.
        watchIoTasks();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "alpha.mail").performClick());
        assertEquals("alpha.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        settle();
        Thread.sleep(1000L);
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performClick());
        enterPin("1234");
        settle();
        assertEquals("beta.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The PIN start is noted as recent, newest first, and stored and kept (past the trim that
        // case 10 schedules 0.8 s on) as a plain start is.
        assertEquals(List.of("beta.maps", "alpha.mail"), labels(home.recentApps));
        Thread.sleep(1000L);
        settle();
        assertEquals(List.of("beta.maps", "alpha.mail"), labels(FileExplorerApp.getInstance().getRecentStore().queryAll()));
        assertPinnedStartsAskThePin("beta.maps", true, 4);

        // Locked after a new start too, and listed in the Locked Apps folder, until it is unlocked
        // with the PIN.
        launch();
        assertEquals(List.of("beta.maps", "alpha.mail"), labels(home.recentApps));
        assertPinnedStartsAskThePin("beta.maps", true, 4);
        assertTrue(texts(lockedAppsFolder()).contains("beta.maps"));
        home.getHomeScreenView(0).openFolder.destroy();
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        assertEquals(home.getString(R.string.unlock_app), EverydayJobsTest.popupLabels(home).get(3));
        EverydayJobsTest.tapPopupRow(home, R.string.unlock_app);
        enterPin("1234");
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performClick());
        assertEquals("beta.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // It has left the Locked Apps folder, which is now empty.
        assertNull(lockedAppsFolder());
        assertEquals(home.getString(R.string.folder_is_empty, home.getString(R.string.locked_apps)),
                ShadowToast.getTextOfLatestToast());
        assertPinnedStartsAskThePin("beta.maps", false, 4);
        launch();
        assertPinnedStartsAskThePin("beta.maps", false, 4);
    }

    /**
     * Starts the app from the first of these places: its Start tile, its taskbar button, its row of
     * the search panel's Pinned view, Swipe up. Locked, each asks "Enter PIN", where a wrong PIN
     * starts nothing and the right one starts the app; else each starts it at once.
     */
    private void assertPinnedStartsAskThePin(String label, boolean locked, int places) throws InterruptedException {
        home.startButton.performClick();
        settle();
        for (int place = 0; place < places; place++) {
            for (String pin : locked ? new String[] {"2468", "1234"} : new String[] {null}) {
                if (place == 0) {
                    assertTrue(row(home.startMenuView.pinnedFragment.rootView.findViewById(R.id.rv_pinned_apps), label).performClick());
                } else if (place == 1) {
                    RecyclerView taskbar = home.findViewById(R.id.rv_taskbar);
                    taskbar.measure(0, 0);
                    taskbar.layout(0, 0, 800, 100);
                    int button = -1;
                    for (int i = 0; i < home.taskbarItems.size(); i++) {
                        button = label.equals(((unnamed.AppEntry) home.taskbarItems.get(i)).pkg) ? i : button;
                    }
                    assertTrue(taskbar.getChildAt(button).performClick());
                } else if (place == 2) {
                    tapPinned(label);
                } else {
                    com.calroro.computerlauncher2.home.DesktopJobsTest.swipeUp(home.getHomeScreenView(0), 1);
                }
                settle();
                if (pin != null) {
                    assertEquals(home.getString(R.string.enter_pin), shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
                    enterPin(pin);
                    settle();
                }
                Intent started = shadowOf(app).getNextStartedActivity();
                assertEquals("place " + place + ", PIN " + pin, "2468".equals(pin) ? null : label,
                        started == null ? null : started.getComponent().getPackageName());
            }
        }
    }

    @Test
    public void aLockedAppsStartTileStartsItWithThePinFromItsTapAndItsOpenRow() throws InterruptedException {
        PassUtils.grantPass(app, 3_600_000L);
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        launch();
        home.startButton.performClick();
        settle();
        RecyclerView allApps = home.startMenuView.allAppsFragment.recyclerView;
        assertTrue(row(allApps, "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.lock_app);
        enterPin("1234");
        settle();
        assertTrue(row(allApps, "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.pin_to_start);
        settle();
        int tiles = home.pinnedApps.size();
        // The tile's tap, then its popup's Open row: a wrong PIN starts nothing, the right one starts
        // the app, noted as recent, and adds no tile.
        for (boolean open : new boolean[] {false, true}) {
            for (String pin : new String[] {"2468", "1234"}) {
                View tile = row(home.startMenuView.pinnedFragment.rootView.findViewById(R.id.rv_pinned_apps), "beta.maps");
                if (open) {
                    assertTrue(tile.performLongClick());
                    EverydayJobsTest.tapPopupRow(home, R.string.open);
                } else {
                    assertTrue(tile.performClick());
                }
                enterPin(pin);
                settle();
                Intent started = shadowOf(app).getNextStartedActivity();
                assertEquals("1234".equals(pin) ? "beta.maps" : null, started == null ? null : started.getComponent().getPackageName());
            }
        }
        assertEquals("beta.maps", home.recentApps.get(0).label);
        assertEquals(tiles, home.pinnedApps.size());
    }

    /** Taps the desktop's Locked Apps folder (put on the first page if it is not there): the folder shown, or null. */
    private View lockedAppsFolder() throws InterruptedException {
        HomeScreenView page = home.getHomeScreenView(0);
        if (page.findItemView("launcher_app_locked") == null) {
            home.addDesktopItem(new ViewItem(home.getString(R.string.locked_apps), "LockedAppFolderIcon",
                    "locked_app_folder", "launcher_app_locked", 0), null);
        }
        for (int i = 0; i < 10 && page.findItemView("launcher_app_locked") == null; i++) {
            settle();
        }
        assertTrue(page.findItemView("launcher_app_locked").performClick());
        String empty = home.getString(R.string.folder_is_empty, home.getString(R.string.locked_apps));
        for (int i = 0; i < 10 && page.openFolder == null && !empty.equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        return page.openFolder;
    }

    /** Types the PIN into the PIN dialog on show and confirms it. */
    private static void enterPin(String pin) {
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        pinField(prompt.getWindow().getDecorView()).setText(pin);
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void unlockAppsInTheLockedAppsFoldersMenuAsksThePinAndUnlocksEveryApp() throws InterruptedException {
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        android.database.sqlite.SQLiteDatabase db = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase();
        db.execSQL("INSERT INTO LockedAppPackageTable (Name, Package, isCurrentUser) VALUES ('beta.maps', 'beta.maps', 1)");
        db.execSQL("INSERT INTO HiddenAppPackageTable (Name, Package, isCurrentUser) VALUES ('alpha.mail', 'alpha.mail', 1)");
        db.execSQL("INSERT INTO TaskBarAppPackageTable (Name, Package, isCurrentUser) VALUES ('alpha.mail', 'alpha.mail', 1)");
        db.execSQL("INSERT INTO TaskBarAppPackageTable (Name, Package, Info, isLocked) VALUES ('beta.maps', 'beta.maps', 'beta.maps.Main', 1)");
        db.execSQL("INSERT INTO GestureDataTable (gestureName, appName, Package, isLocked) VALUES ('Double tap', 'beta.maps', 'beta.maps', 1)");
        launch();
        assertFalse(labels(home.appList).contains("alpha.mail"));
        // The locked app is pinned to Start too.
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.pin_to_start);
        settle();
        home.addDesktopItem(new ViewItem(home.getString(R.string.locked_apps), "LockedAppFolderIcon",
                "locked_app_folder", "launcher_app_locked", 0), null);
        HomeScreenView page = home.getHomeScreenView(0);
        for (int i = 0; i < 10 && page.findItemView("launcher_app_locked") == null; i++) {
            settle();
        }
        assertTrue(page.findItemView("launcher_app_locked").performLongClick());
        View row = view(home.getWindow().getDecorView(), home.getString(R.string.unlock_apps));
        assertTrue(((View) row.getParent()).performClick());
        settle();
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        pinField(prompt.getWindow().getDecorView()).setText("1234");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 10 && !home.lockedApps.isEmpty(); i++) {
            settle();
        }
        assertTrue(home.lockedApps.isEmpty());
        assertTrue(FileExplorerApp.getDatabase().lockedAppDao().getAll().isEmpty());
        // The running launcher lists the app that was hidden and starts the one that was locked.
        for (int i = 0; i < 10 && !labels(home.appList).contains("alpha.mail"); i++) {
            settle();
        }
        assertEquals(List.of("alpha.mail", "beta.maps"), labels(home.appList));
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performClick());
        assertEquals("beta.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The gestures are cleared; the taskbar keeps its pinned apps, and the Start tile, taskbar
        // button and Pinned view row start it at once, and after a new start.
        assertEquals(0, count(db, "GestureDataTable"));
        assertEquals(2, count(db, "TaskBarAppPackageTable"));
        assertPinnedStartsAskThePin("beta.maps", false, 3);
        launch();
        assertPinnedStartsAskThePin("beta.maps", false, 3);
    }

    private static int count(android.database.sqlite.SQLiteDatabase db, String table) {
        android.database.Cursor rows = db.rawQuery("SELECT * FROM " + table, null);
        try {
            return rows.getCount();
        } finally {
            rows.close();
        }
    }

    private static View view(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAppliedLocalPacksTaskbarIconsShowOnTheTaskbar() throws Exception {
        applyPack("pack", "computer.taskbar.people", "computer.notification", "computer.new.notification");
        launch();
        if (home.isFinishing()) {
            // The first start's restart.
            launch();
        }
        // What a theme's apply ends with (ActivityActionTask 7 and 26).
        home.updateThemeState();
        for (int i = 0; i < 3; i++) {
            settle();
        }
        // The pack's people icon is read and shown; the pack has no start button icon, which stays.
        assertNotNull(home.themeIconSet.taskbarPeople);
        assertSame(home.themeIconSet.taskbarPeople, ((ImageView) home.findViewById(R.id.ib_people)).getDrawable());
        assertNull(home.themeIconSet.startMenuNormal);
        // The notification button shows the pack's notification icon, and its new-notification icon
        // once a notification waits.
        ImageView badge = home.findViewById(R.id.iv_notification);
        assertSame(home.themeIconSet.notification, badge.getDrawable());
        android.app.Notification posted = new android.app.Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Anna").build();
        Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(
                new android.service.notification.StatusBarNotification("com.example.chat", "com.example.chat", 7, "msg",
                        10123, 0, posted, Process.myUserHandle(), null, 1000L));
        for (int i = 0; i < 500 && home.notifications.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(home.themeIconSet.newNotification);
        assertSame(home.themeIconSet.newNotification, badge.getDrawable());
        // A new start shows the applied pack's icons again, with no new apply.
        launch();
        for (int i = 0; i < 3; i++) {
            settle();
        }
        assertNotNull(home.themeIconSet);
        assertSame(home.themeIconSet.taskbarPeople, ((ImageView) home.findViewById(R.id.ib_people)).getDrawable());

        // A second pack with only a start icon, applied: the buttons it lacks show the launcher's own
        // icons, as after a new start with it.
        applyPack("second", "computer.normal.startmenu");
        home.updateThemeState();
        for (int i = 0; i < 3; i++) {
            settle();
        }
        assertSame(home.themeIconSet.startMenuNormal, ((ImageView) home.findViewById(R.id.iv_start)).getDrawable());
        assertSame(home.getDrawable(R.drawable.people).getConstantState(),
                ((ImageView) home.findViewById(R.id.ib_people)).getDrawable().getConstantState());
        assertSame(home.getDrawable(R.drawable.cortana_icon).getConstantState(),
                ((ImageView) home.findViewById(R.id.ib_cortana)).getDrawable().getConstantState());
    }

    /** Writes a local icon pack with the given launcher-part icons and marks it applied. */
    private void applyPack(String id, String... icons) throws java.io.IOException {
        app.getSharedPreferences("theme_prefs", 0).edit().putString("applied_local_icon_pack_id", id).commit();
        java.io.File pack = new java.io.File(app.getExternalFilesDir("theme_packs"), id);
        assertTrue(pack.mkdirs());
        for (String icon : icons) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(pack, icon + ".png"))) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void aThemeAppliedInTheStoreShowsItsStartButtonIconBackOnTheHomeScreen() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            launch();
            if (home.isFinishing()) {
                // The first start's restart.
                launch();
            }
            // The desktop's Theme icon opens the theme store; its first theme is downloaded and applied.
            home.addDesktopItem(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", 0), null);
            HomeScreenView page = home.getHomeScreenView(0);
            for (int i = 0; i < 10 && page.findItemView("computer.theme") == null; i++) {
                settle();
            }
            assertTrue(page.findItemView("computer.theme").performClick());
            ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
            ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class, opened.intent).setup().get();
            StoreFragment themes = null;
            for (int i = 0; i < 50 && (themes == null || themes.items.isEmpty()); i++) {
                settle();
                for (Fragment fragment : store.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof StoreFragment && "Theme".equals(((StoreFragment) fragment).screen)) {
                        themes = (StoreFragment) fragment;
                    }
                }
            }
            themes.itemsList.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowActivity.IntentForResult shown = shadowOf(store).getNextStartedActivityForResult();
            ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, shown.intent).setup().get();
            detail.actionButton.performClick();
            for (int i = 0; i < 50 && !app.getString(R.string.apply).contentEquals(detail.actionButton.getText()); i++) {
                settle();
            }
            detail.actionButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
                settle();
            }
            shadowOf(store).receiveResult(shown.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            // Back on the home screen, the start button shows the theme's icon.
            shadowOf(home).receiveResult(opened.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
            for (int i = 0; i < 3; i++) {
                settle();
            }
            assertNotNull(home.themeIconSet.startMenuNormal);
            assertSame(home.themeIconSet.startMenuNormal, ((ImageView) home.findViewById(R.id.iv_start)).getDrawable());
        }
    }

    private static EditText pinField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = pinField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void anIconPacksIconsAreRecordedForTheAppsTheyMatch() throws InterruptedException {
        launch();
        ArrayList<XMLParserObj> entries = new ArrayList<>();
        entries.add(new XMLParserObj("ComponentInfo{beta.maps/beta.maps.Main}", "maps_icon"));
        // The icon pack's appfilter was read; the launcher takes it as its icon pack.
        new BackgroundTask(home, app.getPackageName(), home.getResources(), entries, (byte) 15).run();
        for (int i = 0; i < 3; i++) {
            settle();
        }
        assertEquals(1, home.desktopItems.size());
        ItemInfo row = (ItemInfo) home.desktopItems.get(0);
        assertEquals("beta.maps", row.summary);
        assertEquals("maps_icon", row.title);

        // The theme store's default theme, handed back through the wallpapers screen, resets the pack.
        app.getSharedPreferences("theme_prefs", 0).edit().putString("applied_local_icon_pack_id", "pack").commit();
        home.showCurrentSection();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("isApplyDefaultTheme", true));
        for (int i = 0; i < 3; i++) {
            settle();
        }
        assertFalse(app.getSharedPreferences("theme_prefs", 0).contains("applied_local_icon_pack_id"));
        android.database.Cursor icons = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase()
                .rawQuery("SELECT * FROM ThemeAppIconsTable", null);
        assertEquals(0, icons.getCount());
        icons.close();
    }

    @Test
    public void aLockedAppFromTheSearchPanelAsksItsPinOnceAndEveryStartClosesThePanel() throws InterruptedException {
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase().execSQL(
                "INSERT INTO LockedAppPackageTable (Name, Package, isCurrentUser) VALUES ('beta.maps', 'beta.maps', 1)");
        launch();
        // One prompt, "Enter PIN": a wrong PIN starts nothing, the right one starts the app, noted as recent.
        tapSearchResult("beta", "beta.maps");
        assertEquals(home.getString(R.string.enter_pin), shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        enterPin("2468");
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        tapSearchResult("beta", "beta.maps");
        enterPin("1234");
        settle();
        assertEquals("beta.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("beta.maps", home.recentApps.get(0).label);
        // A start from the panel, locked or not, closes it and clears its field.
        assertEquals(View.GONE, home.searchPanel.getVisibility());
        tapSearchResult("alpha", "alpha.mail");
        assertEquals("alpha.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.GONE, home.searchPanel.getVisibility());
        assertEquals("", home.searchPanel.searchInput.getText().toString());
    }

    /** Opens the search panel from the taskbar box, types the query into its field and taps the result. */
    private void tapSearchResult(String query, String label) throws InterruptedException {
        home.searchEditText.clearFocus();
        home.searchEditText.requestFocus();
        settle();
        home.searchPanel.searchInput.setText(query);
        assertTrue(((View) view(home.searchPanel.resultsContainer, label).getParent().getParent()).performClick());
    }

    @Test
    public void aLockedAppFromThePinnedViewAsksItsPinOnceAndEveryStartClosesThePanel() throws InterruptedException {
        PrefsHelper.getPrefs(app).edit().putString("hideAppPin", "1234").commit();
        launch();
        // Two Start tiles (the Pinned view's list), set by hand.
        home.startMenuApps.add(new StartMenuApp("alpha.mail", "alpha.mail", "alpha.mail.Main", false, null, null, null));
        home.startMenuApps.add(new StartMenuApp("beta.maps", "beta.maps", "beta.maps.Main", true, null, null, null));
        tapPinned("beta.maps");
        assertEquals(home.getString(R.string.enter_pin), shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        enterPin("2468");
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        tapPinned("beta.maps");
        enterPin("1234");
        settle();
        assertEquals("beta.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("beta.maps", home.recentApps.get(0).label);
        assertEquals(View.GONE, home.searchPanel.getVisibility());
        tapPinned("alpha.mail");
        assertEquals("alpha.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.GONE, home.searchPanel.getVisibility());
        assertEquals("", home.searchPanel.searchInput.getText().toString());
    }

    /** Opens the search panel from the taskbar box, types into its field, opens the Pinned view and taps the app. */
    private void tapPinned(String label) throws InterruptedException {
        home.searchEditText.clearFocus();
        home.searchEditText.requestFocus();
        settle();
        home.searchPanel.searchInput.setText("a");
        home.searchPanel.findViewById(R.id.search_pinned).performClick();
        assertTrue(((View) view(home.searchPanel.resultsContainer, label).getParent()).performClick());
    }

    @Test
    public void backFromAllAppsTheHistoryAndPinnedReturnsToTheResults() throws InterruptedException {
        launch();
        home.searchEditText.requestFocus();
        settle();
        ViewGroup results = home.searchPanel.resultsContainer;
        // "See all", then Back, then the history and Pinned views' Back, each back to the results.
        for (View open : new View[] {view(results, home.getString(R.string.search_panel_see_all)),
                home.searchPanel.findViewById(R.id.search_history), home.searchPanel.findViewById(R.id.search_pinned)}) {
            assertTrue(open.performClick());
            assertNull(view(results, home.getString(R.string.search_panel_recent_apps)));
            assertTrue(view(results, home.getString(R.string.search_panel_back)).performClick());
            assertNull(view(results, home.getString(R.string.all_apps)));
            assertNotNull(view(results, home.getString(R.string.search_panel_recent_apps)));
        }
    }

    @Test
    public void eachSettingsRowInTheSearchPanelOpensItsScreen() throws InterruptedException {
        launch();
        home.searchEditText.requestFocus();
        settle();
        assertTrue(home.searchPanel.findViewById(R.id.search_tab_settings).performClick());
        tapSearchResult("bluetooth", "Bluetooth");
        assertEquals(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        tapSearchResult("desktop", "Desktop");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra("section", -1));
    }

    @Test
    public void theWebAndRecentSearchRowsSearchTheWebAndTheHistoryKeepsTheTenNewestUntilCleared() throws InterruptedException {
        launch();
        // The starter row on an empty field, then the apps tab's web row for eleven queries.
        tapSearchResult("", "Weather");
        assertWebSearch("Weather");
        for (int i = 0; i < 11; i++) {
            tapSearchResult("q" + i, "Search the web for \"q" + i + "\"");
            assertWebSearch("q" + i);
        }
        View history = home.searchPanel.findViewById(R.id.search_history);
        history.performClick();
        assertEquals("Recent searches,Clear,q10,,q9,,q8,,q7,,q6,,q5,,q4,,q3,,q2,,q1,",
                String.join(",", texts(home.searchPanel.resultsContainer)));
        // A stored search searches again and moves first; Clear empties the list.
        assertTrue(((View) view(home.searchPanel.resultsContainer, "q5").getParent().getParent()).performClick());
        assertWebSearch("q5");
        history.performClick();
        history.performClick();
        assertEquals("Recent searches,Clear,q5,,q10,,q9,,q8,,q7,,q6,,q4,,q3,,q2,,q1,",
                String.join(",", texts(home.searchPanel.resultsContainer)));
        view(home.searchPanel.resultsContainer, "Clear").performClick();
        history.performClick();
        history.performClick();
        assertEquals("Recent searches,Back,No recent searches,", String.join(",", texts(home.searchPanel.resultsContainer)));
    }

    private void assertWebSearch(String query) {
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals(query, search.getStringExtra(android.app.SearchManager.QUERY));
    }

    @Test
    public void thePanelsPinnedViewListsTheStartTilesAfterAPinAndANewStartUntilAnUnpin() throws InterruptedException {
        launch();
        String pinned = home.getString(R.string.pinned), back = home.getString(R.string.search_panel_back);
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.allAppsFragment.recyclerView, "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.pin_to_start);
        settle();
        assertEquals(List.of(pinned, back, "Camera", "beta.maps"), pinnedView());
        // The Recent apps strip takes the tiles next after the recents (none yet), then the other apps.
        assertEquals(List.of("beta.maps", "alpha.mail"), texts(home.searchPanel.resultsContainer).subList(2, 4));
        launch();
        assertEquals(List.of(pinned, back, "Camera", "beta.maps"), pinnedView());
        home.startButton.performClick();
        settle();
        assertTrue(row(home.startMenuView.pinnedFragment.rootView.findViewById(R.id.rv_pinned_apps), "beta.maps").performLongClick());
        EverydayJobsTest.tapPopupRow(home, R.string.unpin_from_start);
        settle();
        assertEquals(List.of(pinned, back, "Camera"), pinnedView());
    }

    /** Opens the search panel from the taskbar box and taps its Pinned icon: the texts shown; a second tap goes back to the results. */
    private List<String> pinnedView() throws InterruptedException {
        home.searchEditText.clearFocus();
        home.searchEditText.requestFocus();
        settle();
        assertTrue(home.searchPanel.findViewById(R.id.search_pinned).performClick());
        List<String> shown = texts(home.searchPanel.resultsContainer);
        home.searchPanel.findViewById(R.id.search_pinned).performClick();
        return shown;
    }
}

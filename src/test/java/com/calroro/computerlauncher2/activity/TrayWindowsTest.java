/*
 * Drives the taskbar's tray and the panels and dialogs the desktop opens, by clicking views on a
 * home screen that launch() builds the way the launcher icon would. Each test first fakes the
 * system state it needs: ringer mode, brightness settings, a torch camera, a stored panel layout
 * or posted notifications. It then clicks and checks both the views and the system services the
 * click changed. settle() moves the paused main looper forward so animations and delayed posts
 * complete. launch() drains the application's started-activity queue, so later reads see only
 * intents the test itself caused.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.background.WallpapersActivity;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.notifications.NotificationService;
import com.calroro.computerlauncher2.tools.ExploreActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import unnamed.AppPrefs;
import unnamed.ChooseActionAdapter;
import unnamed.CustomizePanel;
import unnamed.ResourceHelper;
import unnamed.ShapeIconDrawable;
import unnamed.CalendarDay;

/**
 * The taskbar's tray and the windows and panels the desktop opens from it and from its own icons:
 * the calendar, the action center, the lock screen, the power menu, the customise panel, the
 * premium offer and the explore screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TrayWindowsTest {
    /**
     * Used both as a context and through its shadow, which records granted permissions and
     * activities started from the application.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set by launch() to the home screen that stayed open after the start, and replaced on each
     * launch.
     */
    private MainActivity home;

    /**
     * The customise panel is held in a static, so it is cleared after each test so that no panel
     * left over from one test counts as current in the next.
     */
    @After
    public void closePanel() {
        // The customise panel is kept in a static while it shows.
        CustomizePanel.current = null;
    }

    @Test
    public void theTaskbarClockOpensTheCalendarOnTodayAndASecondTapClosesIt() throws InterruptedException {
        launch();
        View clock = home.findViewById(R.id.ll_date_time);
        assertTrue(clock.performClick());
        settle();
        // The clock toggles: the first tap shows the calendar panel and the second hides it.
        assertEquals(View.VISIBLE, home.calendarPanel.getVisibility());
        MaterialCalendarView calendar = home.findViewById(R.id.calendarView);
        assertTrue(calendar.J.selected.contains(CalendarDay.a(LocalDate.now())));

        assertTrue(clock.performClick());
        settle();
        assertEquals(View.GONE, home.calendarPanel.getVisibility());
    }

    @Test
    public void theActionCenterIconOpensItsRingerTileStepsTheModeAndTheChevronFoldsTheTiles()
            throws InterruptedException {
        launch();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The ringer starts at normal so the tile's first press has a known step: from normal to
        // silent, with the label changing from sound to mute.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        home.actionCenterButton.performClick();
        settle();
        assertEquals(View.VISIBLE, home.actionCenterView.getVisibility());
        assertEquals(home.getString(R.string.sound), home.ringerView.getText().toString());

        assertTrue(home.findViewById(R.id.ll_ringer_tile).performClick());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(home.getString(R.string.mute), home.ringerView.getText().toString());

        // The tiles start shown, and the chevron hides their container.
        assertEquals(View.VISIBLE, home.quickSettingsContainer.getVisibility());
        assertTrue(home.panelToggleButton.performClick());
        assertEquals(View.GONE, home.quickSettingsContainer.getVisibility());

        // A second press of the action-center icon closes the panel.
        home.actionCenterButton.performClick();
        settle();
        assertEquals(View.GONE, home.actionCenterView.getVisibility());
    }

    @Test
    public void theActionCenterBrightnessSliderSetsAManualBrightness() throws InterruptedException {
        // WRITE_SETTINGS is granted so the slider may write system settings. The mode starts at 1,
        // automatic, so the switch to manual can be seen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        launch();
        home.actionCenterButton.performClick();
        settle();
        SeekBar slider = home.findViewById(R.id.sb_brightness);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Dragged to its far end: full brightness, and the automatic mode is turned off.
        dragToTheEnd(slider);
        // The far end of the slider maps to 255, the top of the system brightness range.
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, home.getBrightnessMode());
    }

    @Test
    public void theActionCenterVolumeSliderSetsTheMediaVolumeOnceDoNotDisturbAccessIsGiven()
            throws InterruptedException {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Media volume starts at 0, so any change made by the slider shows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        launch();
        home.actionCenterButton.performClick();
        settle();
        SeekBar slider = home.findViewById(R.id.sb_volume);
        dragToTheEnd(slider);
        // Without access the slider asks for it and leaves the volume as it is.
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
        // The volume is still 0 after the drag made without access.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // After access is granted, progress is reset to 0 so the second drag really changes it and
        // the listener fires again.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        slider.setProgress(0);
        dragToTheEnd(slider);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theQuickControlsRunTheirKeysAndNoTileStaysWithoutAJob() throws InterruptedException {
        // A camera with a flash unit is registered as id 0, so the flashlight control is offered
        // and its torch can be toggled.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", flash);
        launch();
        home.actionCenterButton.performClick();
        settle();
        // With these fakes, the four tiles are hidden and the grid holds exactly three controls.
        for (int tile : new int[] {R.id.ll_wifi_tile, R.id.ll_brightness_tile, R.id.ll_rotation_tile, R.id.ll_location_tile}) {
            assertEquals(View.GONE, home.findViewById(tile).getVisibility());
        }
        assertEquals(3, home.panelGrid.getChildCount());
        // Each tap toggles the torch. settle lets the camera call and the view update run before
        // the torch mode is read.
        assertTrue(control("flashlight").performClick());
        settle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(control("flashlight").performClick());
        settle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        assertTrue(control("settings").performClick());
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(control("wallpapers").performClick());
        Intent wallpapers = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(),
                wallpapers.getComponent().getClassName());
        // The settings icon closes the panel, then (once the home screen has focus again) asks to
        // get the control center app, which no market data names here.
        home.actionCenterButton.performClick();
        settle();
        ((ShadowViewRootImpl) Shadow.extract(home.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        assertTrue(home.findViewById(R.id.iv_cc_settings).performClick());
        settle();
        assertEquals(View.GONE, home.actionCenterView.getVisibility());
        assertEquals(home.getString(R.string.confirm_open_control_center),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void editingTheQuickControlsAddsASetAsideControlThatStaysAfterARestartAndResetRestoresTheDefaults()
            throws InterruptedException {
        // A stored layout with two controls set aside.
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v2",
                "{\"shown\":[{\"id\":\"wallpapers\",\"c\":0,\"r\":0}],\"aside\":[\"flashlight\",\"settings\"]}").apply();
        launch();
        home.actionCenterButton.performClick();
        settle();
        // Only the one shown control is on the grid. Edit mode then hides the edit icon and shows
        // the add button.
        assertEquals(1, home.panelGrid.getChildCount());
        assertTrue(home.findViewById(R.id.iv_cc_edit).performClick());
        assertEquals(View.GONE, home.findViewById(R.id.iv_cc_edit).getVisibility());
        View add = home.findViewById(R.id.tv_cc_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertTrue(add.performClick());
        // The add popup offers the two set-aside controls. Picking the flashlight row moves it
        // onto the grid, where control() must find it or fail.
        ViewGroup offered = (ViewGroup) home.addControlPopup.getContentView();
        assertEquals(2, offered.getChildCount());
        assertTrue(((View) findText(offered, home.getString(R.string.flashlight)).getParent()).performClick());
        control("flashlight");
        // Done leaves edit mode: the edit icon returns and the add button hides.
        assertTrue(home.findViewById(R.id.tv_cc_done).performClick());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_cc_edit).getVisibility());
        assertEquals(View.GONE, add.getVisibility());

        // A fresh launch reads the stored layout again, so the added control remains and the grid
        // holds two tiles.
        launch();
        assertEquals(2, home.panelGrid.getChildCount());
        control("flashlight");
        home.findViewById(R.id.iv_cc_edit).performClick();
        // Reset brings back the three default controls and removes the stored layout key.
        assertTrue(home.findViewById(R.id.tv_cc_reset).performClick());
        assertEquals(3, home.panelGrid.getChildCount());
        control("settings");
        assertFalse(app.getSharedPreferences("quick_panel", 0).contains("layout_v2"));
    }

    /** The quick controls' tile for a key. */
    private View control(String key) {
        // Tiles are matched by content description, which carries the control's key. A key that is
        // not on the grid fails the test.
        for (int i = 0; i < home.panelGrid.getChildCount(); i++) {
            if (key.contentEquals(home.panelGrid.getChildAt(i).getContentDescription())) {
                return home.panelGrid.getChildAt(i);
            }
        }
        throw new AssertionError(key + " is not on the panel");
    }

    @Test
    public void theActionCenterClearAllClearsEveryRowOnceTwoOfOneApp() throws InterruptedException {
        launch();
        // Two rows from the chat app and one from the mail app, as the listener service hands them on.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Ids 1 and 2 are posted as the chat app and id 3 as the mail app, with post times 1 to 3,
        // so one app has two rows.
        for (int id = 1; id <= 3; id++) {
            Notification posted = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Message " + id).build();
            String pkg = id < 3 ? "com.example.chat" : "com.example.mail";
            service.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, null, 10123, 0, posted,
                    Process.myUserHandle(), null, id));
        }
        // The rows reach the home screen asynchronously. Polling stops at three rows or after 500
        // rounds of 20 ms, about 10 s.
        for (int i = 0; i < 500 && home.notifications.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, home.notifications.size());
        home.actionCenterButton.performClick();
        settle();
        // Clear all must empty the list, including both rows from the same app.
        assertTrue(home.findViewById(R.id.tv_clearAll).performClick());
        settle();
        assertTrue(home.notifications.isEmpty());
    }

    /** Drags a slider from its middle to its far end, then lets the background work finish. */
    private static void dragToTheEnd(SeekBar slider) throws InterruptedException {
        // The slider is laid out at 300 by 40 px so touch x positions map onto its track: down at
        // x 150, the middle, then move and up at x 300, the right edge.
        slider.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 300, 40);
        // Event times of 0, 10 and 20 ms keep down, move and up in order as one gesture.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 20, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 20, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 20, 0));
        settle();
    }

    @Test
    public void theHomeButtonOpensTheLauncherBehindTheLockScreenWhichATapLifts() throws InterruptedException {
        launch();
        // The home button starts the launcher with no extras, unlike its icon.
        MainActivity locked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        settle();
        // The lock screen is checked after settle and again after the tap plus settle, so the
        // lift's animation has ended before the second read.
        assertTrue(locked.isLockScreenShown());
        assertTrue(locked.lockScreenView.performClick());
        settle();
        assertFalse(locked.isLockScreenShown());
    }

    @Test
    public void thePowerMenuOfTheStartMenuOffersTheControlCenterRestartsAndClosesTheLauncher()
            throws InterruptedException {
        launch();
        home.startButton.performClick();
        settle();
        // Rows are found by their text from the string array. The checks below pin index 0 as the
        // control center, 1 as close launcher and 2 as restart.
        String[] rows = home.getResources().getStringArray(R.array.power_popup_options);
        // Without the control center app its row asks to get it.
        assertTrue(row(openPowerMenu(), rows[0]).performClick());
        // Choosing a row closes the popup, so powerOptions finds no attached list.
        assertNull(powerOptions());
        assertEquals(home.getString(R.string.confirm_open_control_center),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Restart starts the launcher afresh in a new task.
        assertTrue(row(openPowerMenu(), rows[2]).performClick());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags must be set; the mask ignores any other flags on the intent.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, restart.getFlags() & newTask);
        // Close launcher asks first, and its yes closes the launcher.
        assertTrue(row(openPowerMenu(), rows[1]).performClick());
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.confirm_close_launcher), shadowOf(question).getMessage().toString());
        // Asking alone closes nothing. The home screen is finishing only after the positive button
        // is clicked and the looper idles.
        assertFalse(home.isFinishing());
        assertTrue(question.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCustomiseIconOpensThePanelWhoseSizeButtonSwitchesToLargeIcons() throws InterruptedException {
        launch();
        // openItem gets the attributes of a desktop system icon, so the customise panel opens as
        // it would from that icon.
        home.openItem(new Attributes(null, home.getString(R.string.customize), "SystemIcon", "launcher_customise",
                "customise_desktop_icon", false, false, true));
        settle();
        CustomizePanel panel = CustomizePanel.current;
        assertNotNull(panel);
        // Its icon styles are previewed on the sun-and-cloud sample icon.
        assertTrue(panel.adaptiveIcon.getForeground() instanceof ShapeIconDrawable);
        assertEquals(View.VISIBLE, panel.panel.getVisibility());
        // The large-icon preference starts unset and reads as false. The size button stores true
        // and sets the toggle's own large flag.
        assertFalse(ResourceHelper.getPreferences(home).getBoolean("large", false));

        assertTrue(panel.sizeToggle.performClick());
        settle();
        assertTrue(ResourceHelper.getPreferences(home).getBoolean("large", false));
        assertTrue(panel.sizeToggle.large);
    }

    @Test
    public void theRemoveAdsIconOffersPlansButNoPurchaseGoesThroughAndAdsStay() throws InterruptedException {
        launch();
        home.openItem(new Attributes(null, home.getString(R.string.remove_ads), "SystemIcon", "computer.remove_ads",
                "remove_ads", false, false, true));
        settle();
        // The offer is the latest dialog shown, and its first Button in tree order is taken as
        // subscribe.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        Button subscribe = find(offer.getWindow().getDecorView(), Button.class);
        assertTrue(subscribe.performClick());
        assertEquals(home.getString(R.string.premium_unavailable), ShadowToast.getTextOfLatestToast());

        TextView restore = findText(offer.getWindow().getDecorView(), home.getString(R.string.premium_restore));
        assertTrue(restore.performClick());
        assertEquals(home.getString(R.string.premium_nothing_to_restore), ShadowToast.getTextOfLatestToast());
        // After both taps the offer still shows, and the premium and ad-removal flags stay false.
        assertTrue(offer.isShowing());
        assertFalse(MainActivity.isPremium);
        assertFalse(AppPrefs.isAdRemoved(home));
    }

    @Test
    public void theExploreIconOpensTheExploreScreen() throws InterruptedException {
        launch();
        home.openItem(new Attributes(null, home.getString(R.string.explore_title), "SystemIcon",
                "launcher_apps_games", "apps_games_desktop_icon", false, false, true));
        // The explore screen's intent is read straight after openItem, with no settle.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ExploreActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Opens the start menu's power popup and returns its list. */
    private RecyclerView openPowerMenu() {
        // The power popup shows in its own window, so the looper is idled to run the click's posts
        // before the window views are searched.
        assertTrue(home.startMenuView.shutdownBtn.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return powerOptions();
    }

    /** The list of the power popup while it shows, or null. */
    private static RecyclerView powerOptions() {
        // Looks at the first RecyclerView in each window root. It is accepted only if it is
        // attached and its adapter is a ChooseActionAdapter with kind 3, so the root of a closed
        // popup is skipped.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            RecyclerView list = find(root, RecyclerView.class);
            if (list != null && root.isAttachedToWindow() && list.getAdapter() instanceof ChooseActionAdapter
                    && ((ChooseActionAdapter) list.getAdapter()).kind == 3) {
                return list;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String text) {
        // The list is laid out at 400 by 800 px so it creates its rows. The row returned is the
        // first child whose subtree holds the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /**
     * Depth-first search, including the root, for the first view of the given type; null when none
     * is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search, including the root, for a TextView whose text equals the string; null
     * when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the launcher from its icon, following the first start's restart, and settles it. */
    private void launch() throws InterruptedException {
        // The first pass starts from the launcher intent. If that home screen finishes, the
        // restart intent it started drives a second pass, which is the last.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < 2; i++) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // Before checking isFinishing, the loop waits until the IO executor has no running or
            // queued task, for up to 50 settles, about 25 s of real sleep.
            home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // The start's background loads (the first desktop icons, then the check that may
            // restart the launcher) finish before the restart is followed.
            for (int wait = 0; wait < 50
                    && (home.ioExecutor.getActiveCount() > 0 || !home.ioExecutor.getQueue().isEmpty()); wait++) {
                settle();
            }
            settle();
            if (!home.isFinishing()) {
                break;
            }
            launch = shadowOf(app).getNextStartedActivity();
        }
        // Empties the started-activity queue, so the next getNextStartedActivity call returns only
        // an intent the test caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens the start opened are not what these tests look at.
        }
    }

    /**
     * Each round moves the main looper 1 s and sleeps 100 ms. Five rounds give delayed posts and
     * animations 5 s of looper time and background threads about 0.5 s of real time; the last idle
     * runs what they posted.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

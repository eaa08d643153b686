/*
 * Opens the launcher's settings, store and wallpaper screens from the intents and extras their
 * callers supply, and checks that each stays open and shows its main view. A few tests go further.
 * In the gesture path, a gesture row starts the chooser, whose pager pages are lists. Tapping a
 * row stores one entry in the application's action repository and finishes the chooser, and
 * assertStored reads that entry back. Each next screen is built from the shadow's next started
 * intent. page() and settle() poll the main looper while asynchronous loads fill the pager and
 * lists.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;
import com.calroro.computerlauncher2.activity.gesture.GestureSettings;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.background.FullScreenViewActivity;
import com.calroro.computerlauncher2.background.WallpapersActivity;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.model.ThemeItem;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.ChooseActionPagerAdapter;
import unnamed.JsonParser;
import unnamed.PrefsHelper;
import unnamed.SettingsData;

/** Each settings, store and wallpaper screen opens from the intent its caller builds and shows its main view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
public class SettingsScreensTest {
    /**
     * The application context, used to make intents explicit, resolve them against the manifest
     * and read stored preferences.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    /** Opens type from intent, and checks that it stays open and shows mainView (0: any content). */
    private Activity open(Class<? extends Activity> type, Intent intent, int mainView) {
        // Making the intent explicit lets resolveActivity check the manifest, so a screen missing
        // from it fails with a message instead of being built anyway.
        intent.setClass(app, type);
        assertNotNull(type + " is not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the screen posted during start-up before the checks, since that work may
        // inflate its content or finish it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(type + " closed", activity.isFinishing());
        if (mainView != 0) {
            assertNotNull(type + " lacks its main view", activity.findViewById(mainView));
        } else {
            // With mainView 0, the check only needs at least one child under the window's content
            // frame.
            assertTrue(type + " shows nothing", ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        return activity;
    }

    /** Back runs the screen's closing reveal, which ends it. */
    private static void closesOnBack(Activity activity) {
        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        // Two seconds of looper time let the closing animation's delayed steps run until the
        // activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity + " stays open", activity.isFinishing());
    }

    @Test
    public void settingsScreensOpen() {
        open(LauncherSettingsActivity.class, new Intent(), R.id.ac_tv_search_settings);
        open(ClockSettingsActivity.class, new Intent(), R.id.ll_clock_faces);
        open(WeatherSettings.class, new Intent(), 0);
        open(ColorsActivity.class, new Intent(), 0);
        open(CustomiseActivity.class, new Intent(), 0);
        open(IntroActivity.class, new Intent(), 0);
        // Here GestureSettings gets x and y extras; the gesture-row test below opens it with none,
        // so both forms are exercised.
        closesOnBack(open(GestureSettings.class, new Intent().putExtra("x", 10).putExtra("y", 10), R.id.rv_gestures));
        closesOnBack(open(ChooseActionActivity.class, new Intent().putExtra("gesture_name", "swipe_up"), 0));
        Activity notes = open(EditTextTaskActivity.class, new Intent().putExtra("page_no", 0), 0);
        closesOnBack(notes);
        // Back finishes the editor before it pauses; the home screen is still told of the text.
        assertEquals(Activity.RESULT_OK, shadowOf(notes).getResultCode());
        open(AppsListActivity.class, new Intent().putExtra("isAddApps", true), 0);
        open(ProfileEditorActivity.class, new Intent().putExtra("profile_id", "p1"), 0);
    }

    @Test
    public void theStartAtBootSwitchShowsOnWhileNothingIsStoredAndTurnsTheBootStartOff() {
        // The label is found by its visible text anywhere in the window. Its parent row is taken
        // as the container that holds the switch.
        Activity settings = open(LauncherSettingsActivity.class, new Intent(), R.id.ac_tv_search_settings);
        ViewGroup row = (ViewGroup) findText(settings.getWindow().getDecorView(), settings.getString(R.string.lset_start_launcher))
                .getParent();
        // The switch is taken as the second child of that row, so this lookup depends on the row's
        // layout.
        CompoundButton startAtBoot = (CompoundButton) row.getChildAt(1);
        // Nothing is stored under the key in a fresh test, so the checked state shows the default.
        assertTrue(startAtBoot.isChecked());
        startAtBoot.performClick();
        // Because the read defaults to true, only an explicitly stored false passes.
        assertFalse(PrefsHelper.get(app).getBoolean("isStartLauncherEnabled", true));
    }

    /**
     * Depth-first search of the view tree, including the root, for a TextView whose text equals
     * the string. It returns the first match in child order, or null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition also guards the cast: for a plain View the
        // loop body never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aGestureRowOpensTheChooserWhoseFunctionTapIsStoredForTheGesture() throws InterruptedException {
        Activity gestures = open(GestureSettings.class, new Intent(), R.id.rv_gestures);
        RecyclerView rows = gestures.findViewById(R.id.rv_gestures);
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // given a layout before any row is clicked.
        layOut(rows);
        // Child 4 is the fifth laid-out row; the next assertion pins it as the double-tap gesture.
        assertTrue(rows.getChildAt(4).performClick());
        Intent choose = shadowOf(gestures).getNextStartedActivity();
        assertEquals("Double tap", choose.getStringExtra("gesture_name"));
        ChooseActionActivity chooser = Robolectric.buildActivity(ChooseActionActivity.class, choose).setup().get();
        // Page 1 of the chooser lists functions. Its first row is the one that must be stored as
        // opening the action center.
        assertTrue(page(chooser, 1).getChildAt(0).performClick());
        assertStored(chooser, "Double tap", "function", "Open action center");
    }

    @Test
    public void theChooserStoresAnAppOrAShortcutPickedOnItsOtherPages() throws Exception {
        // One app with a launcher activity and one shortcut, as LauncherApps lists them (under
        // Robolectric the app's label is its package name).
        ComponentName mail = new ComponentName("alpha.mail", "alpha.mail.Main");
        // Registering the activity with the package manager yields the ActivityInfo that the
        // launcher entry wraps.
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        LauncherApps launcherApps = app.getSystemService(LauncherApps.class);
        // LauncherActivityInfo is built by reflection around an internal record that holds the
        // activity info, an incremental state with progress 1.0 and the current user.
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(
                LauncherActivityInfo.class, ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info,
                        new IncrementalStatesInfo(false, 1.0f, 0L), Process.myUserHandle()))));
        // The shortcut is built against a package context for alpha.mail and tied to its activity,
        // so it is listed under that app.
        shadowOf(launcherApps).addDynamicShortcut(new ShortcutInfo.Builder(app.createPackageContext("alpha.mail", 0), "compose")
                .setShortLabel("Compose").setActivity(mail).build());

        ChooseActionActivity chooser = chooser("Swipe up");
        // Page 0 lists apps. The single registered app is its first row, and it is stored under
        // its label, which is the package name here.
        assertTrue(page(chooser, 0).getChildAt(0).performClick());
        assertStored(chooser, "Swipe up", "app", "alpha.mail");

        chooser = chooser("Swipe down");
        // The shortcuts page nests a second list inside its first row; that list's first child is
        // the Compose shortcut.
        RecyclerView shortcuts = page(chooser, 2).getChildAt(0).findViewById(R.id.rv_app_shortcut);
        assertTrue(shortcuts.getChildAt(0).performClick());
        assertStored(chooser, "Swipe down", "shortcut", "Compose");
    }

    /**
     * Builds a chooser for one gesture through setup(), with the same extra that a gesture row
     * puts on its intent.
     */
    private ChooseActionActivity chooser(String gesture) {
        return Robolectric.buildActivity(ChooseActionActivity.class,
                new Intent(app, ChooseActionActivity.class).putExtra("gesture_name", gesture)).setup().get();
    }

    /** The list of the chooser's page, once its tabs and the page's rows are in. */
    private static RecyclerView page(ChooseActionActivity chooser, int index) throws InterruptedException {
        // The pager's adapter is set only after the chooser's asynchronous setup. It is polled for
        // up to 100 settle rounds, about 2 s of real sleep.
        ViewPager pager = chooser.findViewById(android.R.id.tabcontent);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            settle();
        }
        assertEquals(3, ((TabLayout) chooser.findViewById(android.R.id.tabs)).getTabCount());
        pager.setCurrentItem(index);
        // The fragment's view is read straight from the adapter. A page is either a RecyclerView
        // itself or holds one under R.id.recycler.
        View page = ((Fragment) ((ChooseActionPagerAdapter) pager.getAdapter()).getItem(index)).getView();
        RecyclerView list = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.recycler);
        // Rows appear only once the page's data has loaded and the list is laid out, so both steps
        // repeat until a child shows.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            settle();
            layOut(list);
        }
        return list;
    }

    /** The chooser closes once the gesture's one stored row holds the choice. */
    private static void assertStored(ChooseActionActivity chooser, String gesture, String type, String label)
            throws InterruptedException {
        // Storing the choice and finishing happen after asynchronous work, so the chooser is
        // polled until it is finishing.
        for (int i = 0; i < 100 && !chooser.isFinishing(); i++) {
            settle();
        }
        assertTrue(chooser.isFinishing());
        // All stored rows are read, then filtered down to the tested gesture. Exactly one must
        // remain, so a second row stored for the same gesture fails the test.
        List<SettingsData> rows = FileExplorerApp.getInstance().getActionRepo().getEntries();
        rows.removeIf(row -> !gesture.equals(row.gestureName));
        assertEquals(1, rows.size());
        assertEquals(type, rows.get(0).gestureActionType);
        assertEquals(label, rows.get(0).appName);
    }

    /**
     * A 20 ms real sleep lets background threads post their results; the idle then runs what the
     * main looper has due.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the view out at 400 by 800 px, which is the w400dp-h800dp portrait qualifier at mdpi
     * (one pixel per dp), so a RecyclerView binds its visible rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
    }

    @Test
    public void storeAndWallpaperScreensOpen() {
        ThemesNewActivity store = (ThemesNewActivity) open(ThemesNewActivity.class, new Intent(), 0);
        // Each tab turned to is logged under its name.
        store.pager.setCurrentItem(3);
        // Tab 3 must be the fonts tab, so the latest entry under the Analytics tag has to read
        // fonts.
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Analytics");
        assertEquals("fonts", logged.get(logged.size() - 1).msg);
        closesOnBack(store);
        closesOnBack(open(ThemesActivity.class, new Intent(), 0));
        open(WallpapersActivity.class, new Intent(), 0);
        open(DepthSettingsActivity.class, new Intent(), R.id.btn_depth_change);
        open(FullScreenViewActivity.class, new Intent().putExtra("image_name", "wallpaper_1"), R.id.iv_preview);

        ThemeItem theme = new ThemeItem();
        theme.id = "t1";
        theme.name = "Blue";
        // Detail screens read their item from a JSON extra. A small item with an id and a name is
        // serialised the way a caller would pass it.
        open(ThemeDetailActivity.class, new Intent().putExtra("item_json", new JsonParser((byte) 2).toJson(theme))
                .putExtra("position", 0), R.id.rv_theme_preview);

        WallpaperItem wallpaper = new WallpaperItem();
        wallpaper.id = "w1";
        wallpaper.title = "Hills";
        open(WallpaperDetailActivity.class, new Intent().putExtra("item_json", new JsonParser((byte) 2).toJson(wallpaper))
                .putExtra("wallpaper_id", "w1"), R.id.iv_wallpaper_preview);

        DepthWallpaper depth = new DepthWallpaper();
        depth.id = "d1";
        depth.title = "Peaks";
        // Layers are set to an empty list rather than left unset, so the preview opens on an item
        // with no depth layers.
        depth.layers = new ArrayList<>();
        open(DepthPreviewActivity.class, new Intent().putExtra("depth_item_json", new JsonParser((byte) 2).toJson(depth)),
                R.id.iv_back_depth);
    }
}

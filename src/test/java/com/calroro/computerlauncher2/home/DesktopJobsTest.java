/*
 * Drives the whole launcher under Robolectric on an 800×480 landscape mdpi screen, doing desktop
 * jobs the way a user does. Jobs include long-press menus, dialogs, drags onto cells and onto
 * other icons, the widget picker and touch gestures. Each job is checked both on screen and in the
 * stored rows, which count reads straight from ViewItemTable with SQL. Because storage work runs
 * off the main thread, the tests alternate idling the main looper with real sleeps (settle and
 * settleUntil) before asserting. Every test begins with start, which passes through SplashActivity
 * to MainActivity just as a launcher icon tap does.
 */
package com.calroro.computerlauncher2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.model.Attributes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import desktop.Entity.ViewItem;

import unnamed.DesktopItemUtils;
import unnamed.DesktopItemView;
import unnamed.FolderTarget;
import unnamed.HomeItem;
import unnamed.PrefsHelper;
import unnamed.SettingsData;

/** The desktop's item jobs, done as a user does them on the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DesktopJobsTest {

    @Test
    public void longPressOnTheDesktopAddsAPageFromItsMenu() throws InterruptedException {
        MainActivity home = start();
        // A long press on the empty page itself, not on an icon, opens the sheet whose list holds
        // the page menu.
        HomeScreenView page = home.getHomeScreenView(0);
        assertTrue(page.performLongClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        clickText(sheet.findViewById(R.id.rv_long_press), home.getString(R.string.add_page));
        settle();
        // The new page shows as a second pager page, and choosing the entry also dismisses the
        // sheet.
        assertEquals(2, home.pagerAdapter.getCount());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void removePageFromTheDesktopMenuDropsItWithItsItemsAndTheNextPageMovesDown() throws InterruptedException {
        MainActivity home = start();
        assertTrue(home.getHomeScreenView(0).performLongClick());
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_long_press), home.getString(R.string.add_page));
        settle();
        // Notes goes onto page 0, which is still the current page; Mail goes onto the added page
        // 1.
        addApp(home, "Notes", "com.example.notes");
        home.setCurrentPage(1);
        home.addToDesktop(new Attributes(null, "Mail", "AppIcon", "com.example.mail", "com.example.mail.Main", false, false, true));
        // The store writes off the main thread, so the test waits until Mail's row really has
        // pageNo 1 before removing page 0.
        settleUntil(() -> count("pkg = 'com.example.mail' AND pageNo = 1") == 1);
        home.setCurrentPage(0);
        settle();

        assertTrue(home.getHomeScreenView(0).performLongClick());
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_long_press), home.getString(R.string.remove_page));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settleUntil(() -> count("pkg = 'com.example.notes'") == 0);
        assertEquals(0, count("pkg = 'com.example.notes'"));
        // Mail's row is renumbered from page 1 to page 0 once the page before it is gone.
        assertEquals(1, count("pkg = 'com.example.mail' AND pageNo = 0"));
        assertEquals(1, home.pagerAdapter.getCount());
        // The view is rebuilt asynchronously, so the test waits for it before checking it.
        settleUntil(() -> home.getHomeScreenView(0).findItemView("com.example.mail") != null);
        assertNotNull(home.getHomeScreenView(0).findItemView("com.example.mail"));
    }

    @Test
    public void appAddedToTheDesktopIsStoredShownAndRemovedFromItsMenu() throws InterruptedException {
        MainActivity home = start();
        DesktopItemView icon = addApp(home, "Notes", "com.example.notes");
        assertEquals(1, count("label = 'Notes'"));
        HomeScreenView page = home.getHomeScreenView(0);

        assertTrue(icon.performLongClick());
        // The item menu is looked up in the page's own view tree, not in a dialog.
        clickText(page, home.getString(R.string.remove));
        settleUntil(() -> count("label = 'Notes'") == 0);
        assertEquals(0, count("label = 'Notes'"));
        // The icon is gone both from the store and from the rebuilt page.
        assertEquals(null, home.getHomeScreenView(0).findItemView("com.example.notes"));
    }

    @Test
    public void renamedIconKeepsItsNewNameInTheStore() throws InterruptedException {
        MainActivity home = start();
        DesktopItemView icon = addApp(home, "Notes", "com.example.notes");
        assertTrue(icon.performLongClick());
        clickText(home.getHomeScreenView(0), home.getString(R.string.rename));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("Diary");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settleUntil(() -> count("rename = 'Diary'") > 0);
        // The new name goes into the rename column while pkg still identifies the same app.
        assertEquals(1, count("pkg = 'com.example.notes' AND rename = 'Diary'"));
        // contentEquals compares the CharSequence text without turning it into a String first.
        settleUntil(() -> "Diary".contentEquals(home.getHomeScreenView(0).findItemView("com.example.notes").getText()));
        assertEquals("Diary", home.getHomeScreenView(0).findItemView("com.example.notes").getText().toString());
    }

    @Test
    public void draggedIconMovesToTheCellWhereItIsDroppedEachTimeAndIsReadBackThere() throws InterruptedException {
        MainActivity home = start();
        HomeScreenView page = home.getHomeScreenView(0);
        // The Go Pro icon that the start puts on the desktop, dragged twice.
        DesktopItemView icon = page.findItemView("computer.remove_ads");
        Rect target = new Rect();
        // Row 2 and then row 3 at column 3, so a second move is checked as well as the first.
        for (int row = 2; row <= 3; row++) {
            // getBounds fills target with the pixel rectangle of a 1×1 cell, and the drag aims at
            // its centre.
            page.getGrid().getBounds(new FolderTarget(row, 3, 1, 1), target);
            drag(page, icon, target.centerX(), target.centerY());
            // The stored xL and yL are expected to equal the cell's left and top pixel.
            String stored = "pkg = 'computer.remove_ads' AND xL = " + target.left + " AND yL = " + target.top;
            settleUntil(() -> count(stored) > 0);
            assertEquals(1, count(stored));
            // It shows in the cell where it was let go.
            assertEquals(target.left, Math.round(icon.getX()));
            assertEquals(target.top, Math.round(icon.getY()));
        }

        // The page is read back from the store, as a restart reads it.
        page.reload(null);
        // reload builds new item views, so the test waits until the lookup returns an object other
        // than the old icon.
        settleUntil(() -> page.findItemView("computer.remove_ads") != icon);
        DesktopItemView moved = page.findItemView("computer.remove_ads");
        // The rebuilt view is expected in the last cell it was dropped on, row 3.
        assertEquals(target.left, moved.getLeft());
        assertEquals(target.top, moved.getTop());
    }

    @Test
    public void clockPickedInTheWidgetPickerIsPlacedOnTheDesktop() throws InterruptedException {
        MainActivity home = start();
        assertTrue(home.getHomeScreenView(0).performLongClick());
        // The same page menu also opens the widget picker, a second dialog.
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_long_press), home.getString(R.string.widgets));
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The launcher's widgets, by group: the clock group's header, then its first card, the clock.
        RecyclerView list = picker.findViewById(R.id.widget_picker_list);
        assertNotNull(find(list.getChildAt(0), home.getString(R.string.clock)));
        // Child 0 is the clock group's header and child 1 its first card; the list was laid out by
        // find just above.
        assertTrue(list.getChildAt(1).performClick());
        settle();
        // The card opens the widget's detail page; its card adds the widget.
        View pager = findPager(picker.getWindow().getDecorView());
        // The detail page is inside a ViewPager2, which is measured and laid out at 800×400 here
        // so that its page card exists before it is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 800, 400);
        assertTrue(picker.findViewById(R.id.widget_picker_page_card).performClick());
        // The clock is expected to be given widget id 10001.
        settleUntil(() -> home.getHomeScreenView(0).findItemByWidgetId(10001) != null);
        assertEquals(1, count("widgetId = 10001 AND parentFolder = 'Widgets' AND pageNo = 0"));
        // At once at its stored size (150 dp), on cells that no other item's view lies on.
        HomeScreenView page = home.getHomeScreenView(0);
        View clock = page.findItemView(page.findItemByWidgetId(10001));
        // At mdpi one dp is one pixel, so the 150 dp size shows as 150 px at once.
        assertEquals(150, clock.getWidth());
        assertEquals(150, clock.getHeight());
        Rect bounds = new Rect(clock.getLeft(), clock.getTop(), clock.getRight(), clock.getBottom());
        for (HomeItem item : page.items) {
            View other = page.findItemView(item);
            // Every other item's view must not overlap the clock; the clock's own view is skipped
            // by identity.
            assertTrue(other == clock || !Rect.intersects(bounds, new Rect(other.getLeft(), other.getTop(), other.getRight(), other.getBottom())));
        }
    }

    @Test
    public void widgetDroppedWhereItWouldCoverAnIconStaysWhereItWas() throws InterruptedException {
        // A 2×2 clock widget row is stored before the launcher starts, so start loads it like any
        // saved item.
        ViewItem row = new ViewItem();
        row.type = "AppWidget";
        row.widgetId = 10001;
        row.spanX = 2;
        row.spanY = 2;
        FileExplorerApp.getInstance().getDataStore().insertItem(DesktopItemUtils.toItemRecord("Widgets", row));
        MainActivity home = start();
        HomeScreenView page = home.getHomeScreenView(0);
        settleUntil(() -> page.findItemByWidgetId(10001) != null);
        HomeItem clock = page.findItemByWidgetId(10001);
        // Records the clock's stored position before the drag; the test expects this row to be
        // unchanged.
        String stored = "widgetId = 10001 AND xL = " + clock.x + " AND yL = " + clock.y;
        // The clock's top-left cell would be free there, but its right column holds the Go Pro icon.
        HomeItem icon = null;
        for (HomeItem item : page.items) {
            // Keeps the last item whose key is the Go Pro icon; icon stays null if none matches.
            icon = "computer.remove_ads".equals(item.key) ? item : icon;
        }
        Rect target = new Rect();
        // A 2×2 target one column left of the icon, so the clock's right column would land on the
        // icon's cell.
        page.getGrid().getBounds(new FolderTarget(icon.cell.row, icon.cell.col - 1, clock.spanX, clock.spanY), target);
        drag(page, page.findItemView(clock), target.centerX(), target.centerY());
        settle();
        // The refused drop writes no new position, so exactly one row still has the old xL and yL.
        assertEquals(1, count(stored));
        View clockView = page.findItemView(clock);
        View iconView = page.findItemView(icon);
        // The views must not overlap, so the clock was put back rather than laid over the icon.
        assertFalse(Rect.intersects(new Rect(clockView.getLeft(), clockView.getTop(), clockView.getRight(), clockView.getBottom()),
                new Rect(iconView.getLeft(), iconView.getTop(), iconView.getRight(), iconView.getBottom())));
    }

    @Test
    public void anInstallFromBeforeDropsTheOldSearchAndShortcutsWidgetsAndLaysItsPagesOutAgainOnce() throws Exception {
        // Its first start is long done, and it still has the built-in search and shortcuts widgets.
        PrefsHelper.getPrefs(ApplicationProvider.getApplicationContext()).edit().putBoolean("isAppLoadingFirstTime1", false).commit();
        // Widget ids 10006 and 10008 are treated by this test as the old search and shortcuts
        // widgets.
        for (int id : new int[] {10006, 10008}) {
            ViewItem widget = new ViewItem();
            widget.type = "AppWidget";
            widget.widgetId = id;
            FileExplorerApp.getInstance().getDataStore().insertItem(DesktopItemUtils.toItemRecord("Widgets", widget));
        }
        start();
        settleUntil(() -> count("widgetId IN (10006, 10008)") == 0);
        assertEquals(0, count("widgetId IN (10006, 10008)"));
        // The default read is true, so a missing key keeps the wait going; only a stored false
        // ends it.
        settleUntil(() -> !PrefsHelper.getPrefs(ApplicationProvider.getApplicationContext()).getBoolean("refresh_grid", true));
        assertFalse(PrefsHelper.getPrefs(ApplicationProvider.getApplicationContext()).getBoolean("refresh_grid", true));
    }

    @Test
    public void iconDroppedOnAnotherAppMakesAFolderThatOpensWithBoth() throws InterruptedException {
        MainActivity home = start();
        DesktopItemView notes = addApp(home, "Notes", "com.example.notes");
        DesktopItemView mail = addApp(home, "Mail", "com.example.mail");
        HomeScreenView page = home.getHomeScreenView(0);
        // The drop point is the centre of the Notes icon, worked out with integer division.
        drag(page, mail, notes.getLeft() + notes.getWidth() / 2, notes.getTop() + notes.getHeight() / 2);
        settleUntil(() -> page.findItemView(home.getString(R.string.a11y_folder)) != null);
        // The folder's stored label and its shown name both come from this string resource.
        String folder = home.getString(R.string.a11y_folder);
        assertEquals(1, count("type = 'AppFolderIcon' AND label = '" + folder + "' AND parentFolder = 'Desktop'"));
        // Both apps are stored as children whose parentFolder is the folder's label.
        assertEquals(2, count("type = 'AppIcon' AND parentFolder = '" + folder + "'"));
        // The dropped app shows only inside the folder, which shows its own name.
        assertNull(page.findItemView("com.example.mail"));
        assertEquals(folder, page.findItemView(folder).getText().toString());

        assertTrue(page.findItemView(folder).performClick());
        settle();
        // Clicking the folder sets openFolder, and both app labels are found inside it.
        assertNotNull(page.openFolder);
        assertNotNull(find(page.openFolder, "Mail"));
        assertNotNull(find(page.openFolder, "Notes"));
    }

    @Test
    public void desktopGesturesRunWhatTheGestureSettingsStoredForThem() throws InterruptedException {
        // Swipe down opened the action center in older versions: the start makes it expand the status bar.
        FileExplorerApp.getInstance().getActionRepo().insert(new SettingsData[] {
                gesture("Swipe down", "function", "Open action center", null, null)});
        MainActivity home = start();
        settleUntil(() -> "Expand status bar".equals(storedFor("Swipe down")));
        // Start is expected to rewrite the old row's action in place.
        assertEquals("Expand status bar", storedFor("Swipe down"));
        // As the gesture chooser stores them: an app, a function and a shortcut.
        FileExplorerApp.getInstance().getActionRepo().insert(new SettingsData[] {
                gesture("Swipe up", "app", "Mail", "com.example.mail", "com.example.mail.Main"),
                gesture("Double tap", "function", "Open action center", null, null),
                gesture("Two finger swipe up", "shortcut", "Compose", "com.example.mail", "compose")});
        HomeScreenView page = home.getHomeScreenView(0);
        // getNextStartedActivity removes what it returns, so this empty loop drains the queue and
        // the check below sees only the swipe's start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Drops what the start opened.
        }
        swipeUp(page, 1);
        settle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("swipe up started nothing", started);
        // An app row starts the component named by its info field.
        assertEquals("com.example.mail.Main", started.getComponent().getClassName());

        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            // Four events at (600, 300): down, up, down, up. Each pair shares a down time, offset
            // 0 for the first and 120 ms for the second, and event times run 0, 60, 120, 180 ms.
            page.dispatchTouchEvent(MotionEvent.obtain(now + i / 2 * 120, now + i * 60,
                    i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 600, 300, 0));
        }
        settle();
        // The double tap is mapped to the action center function, so its panel must be showing.
        assertEquals(View.VISIBLE, home.actionCenterPanel.getVisibility());

        // Robolectric's LauncherApps starts no shortcut: it refuses, and the attempt is logged.
        ShadowLog.clear();
        swipeUp(page, 2);
        settle();
        assertTrue(ShadowLog.getLogsForTag("Util").stream().anyMatch(log -> log.throwable instanceof UnsupportedOperationException));
    }

    private static String storedFor(String gesture) {
        // Returns the appName of the first row whose gestureName matches, or null if no row
        // matches.
        for (SettingsData row : FileExplorerApp.getInstance().getActionRepo().getEntries()) {
            if (gesture.equals(row.gestureName)) {
                return row.appName;
            }
        }
        return null;
    }

    private static SettingsData gesture(String name, String type, String label, String pkg, String info) {
        // Builds a row as the gesture chooser stores it. info carries the activity class for an
        // app row and the shortcut's id for a shortcut row.
        SettingsData row = new SettingsData();
        row.gestureName = name;
        row.gestureActionType = type;
        row.appName = label;
        row.packageName = pkg;
        row.info = info;
        return row;
    }

    /** A quick upward swipe over the empty right of the page, with one finger or two side by side. */
    public static void swipeUp(HomeScreenView page, int fingers) {
        // Pointer index 1 shifted into the action bits, so POINTER_DOWN or POINTER_UP combined
        // with it means the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The literal 2 is ACTION_MOVE, so each list has four moves. A one-finger swipe is six
        // events and a two-finger swipe eight.
        int[] actions = fingers == 1 ? new int[] {MotionEvent.ACTION_DOWN, 2, 2, 2, 2, MotionEvent.ACTION_UP}
                : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, 2, 2, 2, 2,
                        MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        float y = 400;
        for (int i = 0; i < actions.length; i++) {
            // DOWN and UP carry only the first finger; POINTER_DOWN, moves and POINTER_UP carry
            // every finger.
            int count = actions[i] == MotionEvent.ACTION_DOWN || actions[i] == MotionEvent.ACTION_UP ? 1 : fingers;
            // Each move raises the fingers by 60 px, so y goes 400, 340, 280, 220, 160.
            y -= actions[i] == MotionEvent.ACTION_MOVE ? 60 : 0;
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
            for (int f = 0; f < count; f++) {
                ids[f] = new MotionEvent.PointerProperties();
                ids[f].id = f;
                at[f] = new MotionEvent.PointerCoords();
                // Fingers sit 60 px apart, at x 600 and 660, on the right of the page.
                at[f].x = 600 + 60 * f;
                at[f].y = y;
            }
            // Events are 10 ms apart, so the whole swipe lasts 50 ms for one finger and 70 ms for
            // two.
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, actions[i], count, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
    }

    /** Holds the icon past the long-press timeout, moves it by steps until its centre is at x, y, and lets go. */
    private static void drag(HomeScreenView page, View icon, int x, int y) {
        // The drag starts from the view's centre in page coordinates.
        float fromX = icon.getLeft() + icon.getWidth() / 2f;
        float fromY = icon.getTop() + icon.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Advances the main looper past the long-press timeout so the held touch counts as a long
        // press and lifts the icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L));
        assertNotNull("the held icon was not lifted", page.dragController.dragItem);
        // Four equal steps to the target; going from x 100 to 300 gives 150, 200, 250 and 300.
        for (int i = 1; i <= 4; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (x - fromX) * i / 4, fromY + (y - fromY) * i / 4, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static DesktopItemView addApp(MainActivity home, String label, String pkg) throws InterruptedException {
        // Adds the app to the current page and then waits until page 0 shows its view; callers use
        // this while page 0 is current.
        home.addToDesktop(new Attributes(null, label, "AppIcon", pkg, pkg + ".Main", false, false, true));
        settleUntil(() -> home.getHomeScreenView(0).findItemView(pkg) != null);
        DesktopItemView icon = home.getHomeScreenView(0).findItemView(pkg);
        assertNotNull(icon);
        return icon;
    }

    private static int count(String where) {
        // Counts rows in the database under the store, with the where clause put in as given. The
        // cursor is closed even if reading fails.
        Cursor c = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase()
                .rawQuery("SELECT COUNT(*) FROM ViewItemTable WHERE " + where, null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    /** Clicks the first view under root that shows this text, or its clickable parent. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        // Climbs toward the root until a view with a click listener is found, since rows often
        // listen on a parent rather than on the label.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    private static View findPager(View v) {
        // Depth-first search that returns the first ViewPager2 found, or null.
        if (v instanceof androidx.viewpager2.widget.ViewPager2) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findPager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            // A RecyclerView is measured and laid out at 800×480 first so that it creates and
            // binds its child views before they are searched.
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 800, 480);
        }
        // Depth-first search that returns the first TextView whose text equals the given string,
        // or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // If the first MainActivity is already finishing, the intent it started next goes through
        // the splash again and its result is used.
        if (home.isFinishing()) {
            home = open(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
        return home;
    }

    private static MainActivity open(Intent launch) throws InterruptedException {
        // setup takes the splash through create, start, resume and visible, and the intent it
        // starts opens MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        settle();
        return home;
    }

    /**
     * Lets the main looper and the background work run until done holds (at most 30 s), then lets
     * the main looper lay out what changed.
     */
    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each round. A round runs one second of main-looper time and
        // sleeps 100 ms of real time for background threads. After 30 rounds it returns without
        // failing and leaves the check to the caller's assert.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        // One more second of looper time lays out what the last round changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void settle() throws InterruptedException {
        // A fixed five rounds of looper time and sleep, for work that has no single condition to
        // wait on.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

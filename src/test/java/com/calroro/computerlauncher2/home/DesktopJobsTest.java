package com.calroro.computerlauncher2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.EditText;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.DesktopItemView;
import unnamed.FolderTarget;
import unnamed.HomeItem;

/** The desktop's item jobs, done as a user does them on the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DesktopJobsTest {

    @Test
    public void longPressOnTheDesktopAddsAPageFromItsMenu() throws InterruptedException {
        MainActivity home = start();
        HomeScreenView page = home.getHomeScreenView(0);
        assertTrue(page.performLongClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        clickText(sheet.findViewById(R.id.rv_long_press), home.getString(R.string.add_page));
        settle();
        assertEquals(2, home.pagerAdapter.getCount());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void appAddedToTheDesktopIsStoredShownAndRemovedFromItsMenu() throws InterruptedException {
        MainActivity home = start();
        home.addToDesktop(new Attributes(null, "Notes", "AppIcon", "com.example.notes", "com.example.notes.Main",
                false, false, true));
        settle();
        assertEquals(1, count("label = 'Notes'"));
        HomeScreenView page = home.getHomeScreenView(0);
        DesktopItemView icon = page.findItemView("com.example.notes");
        assertNotNull(icon);

        assertTrue(icon.performLongClick());
        clickText(page, home.getString(R.string.remove));
        settle();
        assertEquals(0, count("label = 'Notes'"));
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
        settle();
        assertEquals(1, count("pkg = 'com.example.notes' AND (label = 'Diary' OR rename = 'Diary')"));
    }

    @Test
    public void draggedIconMovesToTheCellWhereItIsDroppedAndIsReadBackThere() throws InterruptedException {
        MainActivity home = start();
        DesktopItemView icon = addApp(home, "Notes", "com.example.notes");
        HomeScreenView page = home.getHomeScreenView(0);
        Rect target = new Rect();
        page.getGrid().getBounds(new FolderTarget(2, 3, 1, 1), target);
        drag(page, icon, target.centerX(), target.centerY());
        settle();
        assertEquals(1, count("pkg = 'com.example.notes' AND xL = " + target.left + " AND yL = " + target.top));

        // The page is read back from the store, as a restart reads it.
        page.reload(null);
        settle();
        DesktopItemView moved = page.findItemView("com.example.notes");
        assertEquals(target.left, moved.getLeft());
        assertEquals(target.top, moved.getTop());
    }

    @Test
    public void iconDroppedOnAnotherAppMakesAFolderOfBoth() throws InterruptedException {
        MainActivity home = start();
        DesktopItemView notes = addApp(home, "Notes", "com.example.notes");
        DesktopItemView mail = addApp(home, "Mail", "com.example.mail");
        HomeScreenView page = home.getHomeScreenView(0);
        drag(page, mail, notes.getLeft() + notes.getWidth() / 2, notes.getTop() + notes.getHeight() / 2);
        settle();
        String folder = home.getString(R.string.a11y_folder);
        assertEquals(1, count("type = 'AppFolderIcon' AND label = '" + folder + "' AND parentFolder = 'Desktop'"));
        assertEquals(2, count("type = 'AppIcon' AND parentFolder = '" + folder + "'"));
    }

    @Test
    public void clockPickedInTheWidgetPickerIsPlacedOnTheDesktop() throws InterruptedException {
        MainActivity home = start();
        assertTrue(home.getHomeScreenView(0).performLongClick());
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_long_press), home.getString(R.string.widgets));
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        clickText(picker.findViewById(R.id.widget_picker_list), home.getString(R.string.clock));
        settle();
        System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("widgetId = 10001 AND parentFolder = 'Desktop'"));
    }

    @Test
    public void tappedFolderOpensWithTheAppsInIt() throws InterruptedException {
        MainActivity home = start();
        DesktopItemView notes = addApp(home, "Notes", "com.example.notes");
        DesktopItemView mail = addApp(home, "Mail", "com.example.mail");
        HomeScreenView page = home.getHomeScreenView(0);
        drag(page, mail, notes.getLeft() + notes.getWidth() / 2, notes.getTop() + notes.getHeight() / 2);
        settle();
        String folder = home.getString(R.string.a11y_folder);
        assertTrue(page.findItemView(folder).performClick());
        settle();
        System.out.println("DBG open=" + page.openFolder + " popup=" + page.openPopup + " dialog=" + ShadowDialog.getLatestDialog());
        assertNotNull(page.openPopup);
        assertNotNull(find(page.openPopup.getContentView(), "Mail"));
        assertNotNull(find(page.openPopup.getContentView(), "Notes"));
    }

    /** Long-presses the icon, moves it by steps until its centre is at x, y, and lets go. */
    private static void drag(HomeScreenView page, View icon, int x, int y) {
        float fromX = icon.getLeft() + icon.getWidth() / 2f;
        float fromY = icon.getTop() + icon.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        assertTrue(icon.performLongClick());
        for (int i = 1; i <= 4; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (x - fromX) * i / 4, fromY + (y - fromY) * i / 4, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static DesktopItemView addApp(MainActivity home, String label, String pkg) throws InterruptedException {
        home.addToDesktop(new Attributes(null, label, "AppIcon", pkg, pkg + ".Main", false, false, true));
        settle();
        DesktopItemView icon = home.getHomeScreenView(0).findItemView(pkg);
        assertNotNull(icon);
        return icon;
    }

    private static int count(String where) {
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
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 800, 480);
        }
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
        if (home.isFinishing()) {
            home = open(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
        return home;
    }

    private static MainActivity open(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        settle();
        return home;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

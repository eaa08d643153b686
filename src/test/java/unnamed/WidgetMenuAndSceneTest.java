/*
 * Exercises a widget placed on the running launcher and a 3D wallpaper set before start. A long
 * press on the clock widget brings up a resize frame and a menu. Dragging the frame's edge widens
 * the widget, and the new width and cell span are stored in ViewItemTable. Dragging the widget
 * down a row moves its stored position, which survives a reload, and the menu's remove deletes the
 * row. The wallpaper test writes a blue picture, stores it through AppPrefs and reads pixels from
 * the drawn wallpaper view. Touches are dispatched to the page in page coordinates, and settle
 * waits with a bounded number of looper rounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A placed widget's long press (resize frame, stored resize, menu), and the applied 3D wallpaper on the desktop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WidgetMenuAndSceneTest {
    /**
     * Application context used for the files directory, the wallpaper preferences and the relaunch
     * intent in start().
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-xhdpi")
    public void longPressFramesAPlacedWidgetItsResizeIsStoredAndItsMenuRemovesIt() throws Exception {
        MainActivity home = start();
        // The clock, as the widget picker places it.
        home.placeWidget(WidgetPickerDialog.widgetCatalog[1], null, new HashSet<>());
        HomeScreenView page = home.getHomeScreenView(0);
        settle(30, () -> page.findItemByWidgetId(10001) != null && page.findItemView(page.findItemByWidgetId(10001)).getWidth() > 0);
        // Placing the widget must store exactly one row, under the "Widgets" parent folder.
        assertEquals(1, count("widgetId = 10001 AND parentFolder = 'Widgets'"));
        View widget = page.findItemView(page.findItemByWidgetId(10001));
        // Vertical middle of the widget, reused by every touch along its edge and centre.
        float middle = (widget.getTop() + widget.getBottom()) / 2.0f;
        longPress(page, widget.getLeft() + widget.getWidth() / 2.0f, middle);
        assertNotNull("no resize frame", page.resizeFrame);
        assertNotNull("the widget menu did not open", find(page, home.getString(R.string.remove)));
        // The frame's right edge dragged 40 px out: the widget is shown wider, its size stored in dp.
        int right = widget.getRight();
        int wider = widget.getWidth() + 40;
        // Density converts the new pixel width back to the stored dp: 340 px at density 2 rounds
        // to 170 dp.
        int widerDp = Math.round(wider / home.getResources().getDisplayMetrics().density);
        // The down lands exactly on the widget's right edge, where the resize frame's handle is
        // grabbed.
        touch(page, MotionEvent.ACTION_DOWN, right, middle);
        touch(page, MotionEvent.ACTION_MOVE, right + 40, middle);
        touch(page, MotionEvent.ACTION_UP, right + 40, middle);
        settle(30, () -> count("widgetId = 10001 AND widgetWidthDp = " + widerDp) == 1 && widget.getWidth() == wider);
        assertEquals(1, count("widgetId = 10001 AND widgetWidthDp = " + widerDp));
        assertEquals(wider, widget.getWidth());
        // Placed at its stored 150 dp (300 px), 340 px is more than two 160 px cells: its stored cells follow, three wide and two high.
        settle(30, () -> count("widgetId = 10001 AND spanX = 3 AND spanY = 2") == 1);
        assertEquals(1, count("widgetId = 10001 AND spanX = 3 AND spanY = 2"));
        // The menu closed as the resize began; a long press on the framed widget opens it again.
        assertNull(find(page, home.getString(R.string.remove)));
        longPress(page, widget.getLeft() + widget.getWidth() / 2.0f, middle);
        assertNotNull("the widget menu did not open again", find(page, home.getString(R.string.remove)));
        // Held and dragged a row down, the frame and menu close; read back from the store, the
        // widget keeps its size at the cell it was dropped in.
        int top = widget.getTop();
        // One row pitch, the cell height plus the gap, so moving by it targets the next cell row
        // down.
        int row = page.getGrid().cellHeight + page.getGrid().cellGap;
        float center = widget.getLeft() + widget.getWidth() / 2.0f;
        touch(page, MotionEvent.ACTION_DOWN, center, middle);
        // Held past the long-press timeout so the following moves drag the widget instead of
        // scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L));
        // Moved in two steps, half a row and then a full row, so the drag sees movement before it
        // reaches its drop point.
        touch(page, MotionEvent.ACTION_MOVE, center, middle + row / 2.0f);
        touch(page, MotionEvent.ACTION_MOVE, center, middle + row);
        // Both the frame and the menu must be gone while the finger is still down, before the
        // drop.
        assertNull(page.resizeFrame);
        assertNull(find(page, home.getString(R.string.remove)));
        touch(page, MotionEvent.ACTION_UP, center, middle + row);
        // yL is stored in pixels: the old top plus one row pitch.
        settle(30, () -> count("widgetId = 10001 AND spanX = 3 AND yL = " + (top + row)) == 1);
        assertEquals("dropped by its three-cell span", 1, count("widgetId = 10001 AND spanX = 3 AND yL = " + (top + row)));
        // Rebuilds the page from the store, so the checks below read persisted values, not the
        // dragged view; the wait requires a new view object with a laid-out width.
        page.reload(null);
        settle(30, () -> page.findItemByWidgetId(10001) != null && page.findItemView(page.findItemByWidgetId(10001)) != widget
                && page.findItemView(page.findItemByWidgetId(10001)).getWidth() > 0);
        View readBack = page.findItemView(page.findItemByWidgetId(10001));
        assertEquals(wider, readBack.getWidth());
        assertEquals(top + row, readBack.getTop());
        longPress(page, readBack.getLeft() + readBack.getWidth() / 2.0f, (readBack.getTop() + readBack.getBottom()) / 2.0f);
        View remove = find(page, home.getString(R.string.remove));
        assertNotNull("the widget menu did not open after the reload", remove);
        // Climbs from the label to the menu entry that has the click listener.
        while (!remove.hasOnClickListeners()) {
            remove = (View) remove.getParent();
        }
        assertTrue(remove.performClick());
        settle(30, () -> count("widgetId = 10001") == 0);
        assertEquals(0, count("widgetId = 10001"));
        assertNull(page.findItemByWidgetId(10001));
        assertNull(page.resizeFrame);
    }

    @Test
    public void applied3dWallpaperShowsItsBackgroundAndAModelStandIn() throws Exception {
        // A 64×64 solid blue PNG written to the files directory; its path is stored as the
        // wallpaper's background.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(app.getFilesDir(), "scene.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the 3D wallpaper screen's Apply stores (past the Pro look's unlock).
        AppPrefs.setThreeDWallpaper(app, true, "https://models.example/robot.glb", file.getAbsolutePath(), 3.0f, 0.0f, true, 0, 0);
        MainActivity home = start();
        View scene = home.findViewById(R.id.threed_wallpaper_view);
        // An 800×480 bitmap, the size of this test's mdpi landscape screen.
        Bitmap shown = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        // The view is redrawn on each round until the corner pixel turns blue, since the
        // background may not be drawn yet on the first rounds.
        settle(30, () -> {
            scene.draw(new Canvas(shown));
            return shown.getPixel(5, 5) == Color.BLUE;
        });
        assertEquals(View.VISIBLE, scene.getVisibility());
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
        // The centre pixel must be light gray, unlike the blue corner.
        assertEquals(Color.LTGRAY, shown.getPixel(scene.getWidth() / 2, scene.getHeight() / 2));
    }

    /**
     * Raw COUNT(*) over ViewItemTable; the where text is pasted in as is, and the cursor is closed
     * even if reading it fails.
     */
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

    private static void touch(View page, int action, float x, float y) {
        // The down time is 0 and the event time is now; the pooled event is recycled after the
        // page handles it.
        MotionEvent event = MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y, 0);
        page.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger held on the point past the long-press timeout, then lifted. */
    private static void longPress(View page, float x, float y) {
        touch(page, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L));
        touch(page, MotionEvent.ACTION_UP, x, y);
        // A short idle after the lift lets the menu and frame finish appearing before the caller
        // looks for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Instance method because the relaunch intent is read from the app field.
     */
    private MainActivity start() throws InterruptedException {
        MainActivity home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (home.isFinishing()) {
            home = open(shadowOf(app).getNextStartedActivity());
        }
        return home;
    }

    private static MainActivity open(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // The condition is never true, so all 5 rounds run to let startup finish.
        settle(5, () -> false);
        return home;
    }

    /** Lets the main looper and background work run until done holds (at most steps seconds). */
    private static void settle(int steps, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so at most steps seconds of looper time
        // pass. The final idle runs tasks that are already due.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

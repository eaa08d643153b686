/*
 * Runs whole wallpaper flows in Robolectric with native graphics, so bitmaps hold real pixels that
 * can be checked after an apply. Most tests start the launcher through its splash screen, open a
 * wallpaper screen or detail screen, press its control and then read the desktop's background or
 * depth view. Loading happens off the main thread or from a local catalog server, so every wait
 * goes through settle. settle advances the main looper's clock and also sleeps in real time so
 * other threads can post back; polling loops call it up to 50 times. The class runs on an 800 by
 * 480 landscape screen at mdpi, so dp equal pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.background.FullScreenViewActivity;
import com.calroro.computerlauncher2.background.WallpapersActivity;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;
import com.calroro.computerlauncher2.model.WallpaperItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Wallpapers applied from the wallpaper screens show on the desktop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WallpaperJobsTest {
    /**
     * The application context is shared by the helpers that write pictures and by the prefs
     * checks.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void pictureAppliedFromTheStoreShowsOnTheDesktop() throws Exception {
        MainActivity home = start();
        // The desktop menu's Wallpapers row opens the wallpapers screen, whose picture detail applies it.
        assertTrue(home.getHomeScreenView(0).performLongClick());
        // The long press shows a dialog whose menu is this RecyclerView. It has no child rows
        // until it is measured and laid out, so that happens before the rows are searched.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_long_press);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 480);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_name);
            // Every row is checked, and the one labelled with the wallpapers string is clicked.
            if (home.getString(R.string.wallpapers).contentEquals(label.getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        // The desktop starts the wallpapers screen for a result, and the test keeps that intent to
        // answer it later.
        ShadowActivity.IntentForResult store = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WallpapersActivity.class.getName(), store.intent.getComponent().getClassName());
        WallpaperItem item = new WallpaperItem();
        item.id = "w1";
        item.title = "Red";
        // Rather than driving the wallpapers screen, the test builds the detail screen directly,
        // with a local red PNG as its url.
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, new Intent()
                .putExtra("item_json", new JsonParser((byte) 2).toJson(item)).putExtra("wallpaper_id", "w1")
                .putExtra("url", picture("red.png", Color.RED))).setup().get();
        // Each settle lasts at least half a second of real time, so 50 tries give the preview's
        // load many seconds to finish.
        for (int i = 0; i < 50 && detail.loadedImage == null; i++) {
            settle();
        }
        assertNotNull("the preview never loaded", detail.loadedImage);
        // After the click the detail screen is expected to finish with RESULT_OK; the loop waits
        // for it to start finishing.
        detail.m0.performClick();
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            settle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The detail's result is handed back as the answer to the desktop's earlier request, as
        // Android does when an activity returns.
        shadowOf(home).receiveResult(store.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        settle();
        ImageView wallpaper = home.findViewById(R.id.iv_background);
        Bitmap shown = ((BitmapDrawable) wallpaper.getDrawable()).getBitmap();
        // The applied picture is kept as a JPEG, so its red comes back within a few steps.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // JPEG coding can move each channel a little, so red only needs to pass 240, and green and
        // blue need only stay under 16.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        // A plain picture must leave the depth wallpaper view hidden.
        assertEquals(View.GONE, home.findViewById(R.id.depth_wallpaper_view).getVisibility());
    }

    @Test
    public void appliedDepthWallpaperShowsOnTheDesktopAndKeepsItsWeatherFresh() throws Exception {
        MainActivity home = start();
        // Fresh weather: the refresh only schedules the next one, and nothing is fetched.
        app.getSharedPreferences("depth_weather", 0).edit().putLong("fetched_at", System.currentTimeMillis()).apply();
        // Clearing pending makes the final check prove that applying the wallpaper scheduled a new
        // refresh, not one left from an earlier test.
        WeatherScheduler.pending = null;
        // A minimal depth wallpaper: a cycle with weather turned on, one image layer drawn from a
        // blue PNG, and default parallax and clock objects.
        DepthWallpaper wallpaper = new DepthWallpaper();
        wallpaper.id = "d1";
        wallpaper.title = "Hills";
        wallpaper.cycle = new DepthWallpaper.Cycle();
        wallpaper.cycle.enabled = true;
        wallpaper.cycle.weather = new DepthWallpaper.CycleWeather();
        wallpaper.layers = new ArrayList<>();
        DepthWallpaper.Layer hills = new DepthWallpaper.Layer();
        hills.type = "image";
        hills.file = picture("hills.png", Color.BLUE);
        wallpaper.layers.add(hills);
        wallpaper.parallax = new DepthWallpaper.Parallax();
        wallpaper.clock = new DepthWallpaper.Clock();
        DepthPreviewActivity preview = Robolectric.buildActivity(DepthPreviewActivity.class, new Intent()
                .putExtra("depth_item_json", new JsonParser((byte) 2).toJson(wallpaper))).setup().get();
        // apply saves the wallpaper, and its boolean result is passed to the deferred action
        // below.
        boolean saved = ButtonClickListener5.apply(app, wallpaper);
        // On the depth settings screen: a 24-hour clock, and parallax off.
        DepthSettingsActivity settings = Robolectric.buildActivity(DepthSettingsActivity.class).setup().get();
        ((ViewGroup) settings.settingsList.getChildAt(2)).getChildAt(2).performClick();
        // The parallax switch is found by its label rather than its position. Turning it off must
        // drop parallax from the applied wallpaper.
        for (int i = 0; i < settings.settingsList.getChildCount(); i++) {
            View row = settings.settingsList.getChildAt(i);
            if (row instanceof Switch && settings.getString(R.string.depth_parallax).contentEquals(((Switch) row).getText())) {
                ((Switch) row).setChecked(false);
            }
        }

        // What the preview's Apply does once the layers are saved: it tells the launcher and closes.
        new DeferredAction3((byte) 1, preview, wallpaper, saved).run();
        // The desktop's depth view becomes visible only after it receives the wallpaper, so the
        // loop waits for that.
        for (int i = 0; i < 50 && home.<DepthWallpaperView>findViewById(R.id.depth_wallpaper_view).getVisibility() != View.VISIBLE; i++) {
            settle();
        }

        DepthWallpaperView depth = home.findViewById(R.id.depth_wallpaper_view);
        assertEquals(View.VISIBLE, depth.getVisibility());
        assertEquals("d1", depth.wallpaper.id);
        // The choices made on the settings screen reach the shown wallpaper: a 24-hour clock and
        // no parallax object.
        assertEquals("24", depth.wallpaper.clock.hours);
        assertNull(depth.wallpaper.parallax);
        // PNG is lossless, so the first layer keeps exact blue, unlike the JPEG checks in the
        // other tests.
        assertEquals(Color.BLUE, depth.layerBitmaps[0].getPixel(0, 0));
        assertNotNull("the live weather is not kept fresh", WeatherScheduler.pending);
    }

    @Test
    public void stockWallpaperListedByTheWallpaperScreenIsApplied() throws Exception {
        // try-with-resources shuts the catalog server after the test, even when an assertion
        // fails.
        try (CatalogServer server = CatalogServer.start()) {
            ActivityController<MainActivity> home = startHome();
            // The desktop is stopped before the wallpaper screen opens. It is brought back later,
            // when the applied picture must show.
            home.pause().stop();
            WallpapersActivity screen = openStockWallpapers();
            // The Nature category lists its two served wallpapers.
            click(screen, "Nature", View.FIND_VIEWS_WITH_TEXT);
            // Category loading happens in the background, so the list is polled until it holds two
            // items.
            for (int i = 0; i < 50 && screen.wallpaperAdapter.getItemCount() != 2; i++) {
                settle();
            }
            assertEquals(2, screen.wallpaperAdapter.getItemCount());
            WallpaperDetailActivity detail = openDetail(screen, "Sky");
            detail.m0.performClick();
            for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
                settle();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

            // restart and resume bring the stopped desktop back without any result intent, so the
            // picture has to come from what the detail screen stored.
            MainActivity desktop = home.restart().resume().get();
            settle();
            Bitmap shown = ((BitmapDrawable) desktop.<ImageView>findViewById(R.id.iv_background).getDrawable()).getBitmap();
            // The served sky blue (#4FC3F7), kept as a JPEG.
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // Each channel may drift less than 8 from the served colour after JPEG coding.
            assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 0x4F) < 8
                    && Math.abs(Color.green(pixel) - 0xC3) < 8 && Math.abs(Color.blue(pixel) - 0xF7) < 8);
        }
    }

    @Test
    public void paidStockWallpaperStaysLockedWithoutAPurchase() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            WallpaperDetailActivity detail = openDetail(openStockWallpapers(), "Night");
            detail.m0.performClick();
            settle();
            // Billing answers unpaid: the offer shows and nothing is applied.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(detail.isFinishing());
            assertEquals("", AppPrefs.getWallpaperPath(app));
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-port-mdpi")
    public void fullScreenPreviewIsSizedToThePortraitScreen() throws Exception {
        // The portrait qualifiers on this test override the class's landscape ones, giving a 400
        // by 800 pixel screen at mdpi.
        try (CatalogServer server = CatalogServer.start()) {
            FullScreenViewActivity preview = Robolectric.buildActivity(FullScreenViewActivity.class,
                    new Intent().putExtra("image_name", "lake.png")).setup().get();
            ImageView image = preview.findViewById(R.id.iv_preview);
            for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
                settle();
            }
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The preview bitmap must come out at exactly the screen's pixel size.
            assertEquals(400, shown.getWidth());
            assertEquals(800, shown.getHeight());
        }
    }

    /**
     * Opens the wallpapers screen and waits until the server's three stock wallpapers are listed.
     * The count also serves as the sign that loading finished.
     */
    private WallpapersActivity openStockWallpapers() throws InterruptedException {
        WallpapersActivity screen = Robolectric.buildActivity(WallpapersActivity.class,
                new Intent(app, WallpapersActivity.class)).setup().get();
        for (int i = 0; i < 50 && screen.wallpaperAdapter.getItemCount() != 3; i++) {
            settle();
        }
        assertEquals("the served stock wallpapers are not listed", 3, screen.wallpaperAdapter.getItemCount());
        return screen;
    }

    /**
     * Clicks the tile whose content description matches title, builds the detail screen from the
     * intent that click started for a result, and waits for its picture to load.
     */
    private WallpaperDetailActivity openDetail(WallpapersActivity screen, String title) throws InterruptedException {
        click(screen, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        for (int i = 0; i < 50 && detail.loadedImage == null; i++) {
            settle();
        }
        assertNotNull("the served picture never loaded", detail.loadedImage);
        return detail;
    }

    /**
     * Clicks the first view whose text or content description matches, chosen by how. With no
     * match, get(0) throws and the test fails there.
     */
    private static void click(Activity activity, String text, int how) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, how);
        found.get(0).performClick();
    }

    /**
     * Writes a 64 by 64 picture of one colour as a PNG into the app's files and returns its path.
     * PNG ignores the quality value and stays lossless.
     */
    private String picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private MainActivity start() throws InterruptedException {
        return startHome().get();
    }

    /**
     * Starts the launcher as a launcher intent would. If the first MainActivity finishes at once,
     * the intent the app started is sent back through the splash, and that second desktop is used
     * instead.
     */
    private ActivityController<MainActivity> startHome() throws InterruptedException {
        ActivityController<MainActivity> home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (home.get().isFinishing()) {
            home = open(shadowOf(app).getNextStartedActivity());
        }
        return home;
    }

    /**
     * Runs the splash with the launch intent, builds MainActivity from whatever the splash
     * started, then settles so the desktop's startup work runs.
     */
    private static ActivityController<MainActivity> open(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        settle();
        return home;
    }

    /**
     * Five rounds of advancing the main looper one second and sleeping 100 ms let delayed posts
     * fire and give background threads time to post back. The final idle runs whatever those
     * threads left.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

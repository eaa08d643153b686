/*
 * Drives the launcher through Robolectric the way a user would. start goes through the splash to
 * the home activity. apply opens the wallpaper store for a result, builds the detail activity for
 * one item and feeds that page's result back to home. settle runs the main looper and gives
 * background threads real time to post. The video test hands the view a surface and checks that
 * one player keeps playing across a reload, and the parallax test writes three layer pictures to
 * app storage, checks the layers and page background, then tilts a shadow accelerometer; both need
 * start before apply.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;
import com.calroro.computerlauncher2.model.WallpaperItem;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** Video and parallax wallpapers applied from the wallpaper store show on the desktop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LiveWallpaperTest {
    /**
     * The application context, shared by the helpers for system services, file storage and the
     * shadow of started activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void storeVideoPlaysAndPlaysOnWhenTheDesktopReloads() throws Exception {
        String address = "https://videos.example/waves.mp4";
        // Registers the address with the media player shadow as a 60000 ms clip with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(address)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity home = start();
        WallpaperItem item = new WallpaperItem();
        item.id = "v1";
        item.title = "Waves";
        item.videoUrl = address;
        apply(home, item, "is_video");

        VideoWallpaperView video = home.findViewById(R.id.video_wallpaper_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The system hands the view its surface once it is drawn; Robolectric draws no TextureView.
        video.onSurfaceTextureAvailable(new SurfaceTexture(false), 800, 480);
        // The player appears only after the looper has run, so this waits up to 20 settle rounds
        // for it, and the assertion's message reports the case where none came.
        for (int i = 0; i < 20 && video.currentPlayer == null; i++) {
            settle();
        }
        MediaPlayer player = video.currentPlayer;
        assertNotNull("the store's video never played", player);
        assertTrue(player.isPlaying());

        // A settings change reads the wallpaper again: the same video plays on, not from the start.
        home.reload();
        settle();
        // assertSame proves the reload kept the very same player instance rather than making a new
        // one.
        assertSame(player, video.currentPlayer);
        assertTrue(player.isPlaying());
    }

    @Test
    public void storeParallaxShowsItsLayersOnTheDesktopAndTheyFollowTheTilt() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before start, so the sensor manager already lists it when
        // home starts.
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity home = start();
        WallpaperItem item = new WallpaperItem();
        item.id = "p1";
        item.title = "Hills";
        // Each layer URL is an absolute file path from picture: back and middle are filled fully
        // in their colour, top only in its top-left 32 px square.
        item.backUrl = picture("back.png", Color.BLUE, 64);
        item.middleUrl = picture("middle.png", Color.GREEN, 64);
        item.topUrl = picture("top.png", Color.RED, 32);
        item.backFactor = 0.2f;
        item.topFactor = 1f;
        apply(home, item, "is_parallax");

        DepthWallpaperView parallax = home.findViewById(R.id.parallax_view);
        // Visibility is awaited over up to 20 settle rounds rather than assumed after one.
        for (int i = 0; i < 20 && parallax.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, parallax.getVisibility());
        // The page over it is clear: the still picture stays behind, in iv_background.
        assertNull(home.desktopView.getBackground());
        // The desktop menu blurs the page while it is open; closed, the page is clear again.
        assertTrue(home.desktopView.performLongClick());
        settle();
        assertNotNull(home.desktopView.getBackground());
        // Cancelling the newest dialog closes the menu the long click opened.
        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertNull(home.desktopView.getBackground());
        // Three layers came from the three URLs, and the first keeps backFactor 0.2 as its depth.
        // The pixel checks show layer 0 holds the blue back picture and layer 2 the red top one.
        assertEquals(3, parallax.wallpaper.layers.size());
        assertEquals(0.2f, parallax.wallpaper.layers.get(0).parallax_depth, 0.001f);
        assertEquals(Color.BLUE, parallax.layerBitmaps[0].getPixel(0, 0));
        assertEquals(Color.RED, parallax.layerBitmaps[2].getPixel(0, 0));

        // Shown, the view listens to the accelerometer, and a tilt moves the top layer's edge.
        Bitmap still = drawn(parallax);
        // Registration is polled up to 50 times 20 ms of real time, so one that lands after the
        // view turned visible is still seen.
        for (int i = 0; i < 50 && !shadowOf(sensors).hasListener(parallax.tiltSensor, accelerometer); i++) {
            Thread.sleep(20L);
        }
        assertTrue(shadowOf(sensors).hasListener(parallax.tiltSensor, accelerometer));
        // First a flat reading with gravity on z, then one tilted on x and y a tenth of a second
        // later (timestamps in nanoseconds), so the view gets a change between two events.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f})
                .setTimestamp(1_000_000_000L).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3f, 3f, 9f})
                .setTimestamp(1_100_000_000L).build());
        assertFalse(still.sameAs(drawn(parallax)));
    }

    /**
     * Renders the view into a bitmap of its current size. The view must already be laid out, since
     * a zero width or height makes createBitmap throw.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Opens the wallpapers from the desktop and applies the item on its detail page, as a user does. */
    private void apply(MainActivity home, WallpaperItem item, String kind) throws InterruptedException {
        // Video and parallax are Pro looks, here by a pass earned in the games.
        PassUtils.grantPass(app, 3_600_000L);
        // showCurrentSection must start the store for a result; its request is kept so the
        // detail's result can be routed back to home under that same request.
        home.showCurrentSection();
        ShadowActivity.IntentForResult store = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(store);
        // The detail page is built directly rather than launched by the store, with the item as
        // JSON, its id and the kind flag, here is_video or is_parallax.
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, new Intent()
                .putExtra("item_json", new JsonParser((byte) 2).toJson(item)).putExtra("wallpaper_id", item.id)
                .putExtra(kind, true)).setup().get();
        detail.m0.performClick();
        // After the click, wait up to 20 settle rounds for the page to finish, then require
        // RESULT_OK before passing its result intent to home.
        for (int i = 0; i < 20 && !detail.isFinishing(); i++) {
            settle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(home).receiveResult(store.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        settle();
    }

    /** A 64 px picture, the colour filling its top-left square of the given size, the rest clear. */
    private String picture(String name, int color, int size) throws IOException {
        // The bitmap is always 64 by 64, and the clip limits drawColor to the size square, so with
        // size 32 only the top-left quarter is coloured and the rest stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, size, size);
        canvas.drawColor(color);
        // The picture is saved as PNG, which is lossless, so quality 100 changes nothing and the
        // colours read back exactly.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private MainActivity start() throws InterruptedException {
        // If the first home finishes at once, the activity it started is opened instead, again
        // through the splash, and that home is returned.
        MainActivity home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (home.isFinishing()) {
            home = open(shadowOf(app).getNextStartedActivity());
        }
        return home;
    }

    private static MainActivity open(Intent launch) throws InterruptedException {
        // The splash is set up with the launch intent, and home is built from whatever the splash
        // started next.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        settle();
        return home;
    }

    private static void settle() throws InterruptedException {
        // Each of the five rounds advances the main looper clock by one second and sleeps 100 ms
        // of real time so background threads can post; the final idle runs what they queued. One
        // call moves the fake clock 5 s.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

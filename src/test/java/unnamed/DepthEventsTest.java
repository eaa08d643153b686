package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An applied depth wallpaper's events layer plays its shooting stars, twinkles and aurora in its rect. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepthEventsTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    private static Bitmap drawn(DepthWallpaperView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /** How many pixels in the columns from left to right are painted. */
    private static int painted(Bitmap drawn, int left, int right) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                count += Color.alpha(drawn.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void eventsLayerPlaysInItsRectAsTimeGoesOn() throws Exception {
        DepthWallpaper wallpaper = new DepthWallpaper();
        wallpaper.id = "e1";
        wallpaper.width = 100;
        wallpaper.height = 100;
        wallpaper.layers = new ArrayList<>();
        DepthWallpaper.Layer sky = new DepthWallpaper.Layer();
        sky.type = "events";
        sky.seed = 7;
        // The right half of the wallpaper.
        sky.rect = new DepthWallpaper.Rect();
        sky.rect.x = 0.5f;
        sky.rect.w = 0.5f;
        sky.rect.h = 1f;
        sky.events = new DepthWallpaper.EventSettings();
        sky.events.events = new DepthWallpaper.EventTypes();
        sky.events.events.shooting_star = new DepthWallpaper.EventType();
        sky.events.events.twinkle = new DepthWallpaper.EventType();
        sky.events.events.aurora = new DepthWallpaper.EventType();
        sky.events.events.shooting_star.enabled = true;
        sky.events.events.twinkle.enabled = true;
        sky.events.events.aurora.enabled = true;
        wallpaper.layers.add(sky);
        assertTrue(ButtonClickListener5.apply(app, wallpaper));

        DepthSettingsActivity screen = Robolectric.buildActivity(DepthSettingsActivity.class).setup().get();
        DepthSettingsActivity.backgroundExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap start = drawn(screen.previewView);
        // Six seconds on, the effects have faded in: the rect is painted, the rest is not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Bitmap later = drawn(screen.previewView);
        assertEquals(0, painted(later, 0, 50));
        assertTrue(painted(later, 50, 100) > 100);
        assertNotEquals(painted(start, 50, 100), painted(later, 50, 100));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthState;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The depth settings screen changes what the applied depth wallpaper's preview draws. */
@RunWith(RobolectricTestRunner.class)
public class DepthSettingsJobsTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    private String picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Lets the screen's layer load finish and hand its bitmaps to the preview. */
    private static void settle() throws Exception {
        DepthSettingsActivity.backgroundExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the preview draws, as the test canvas describes it: the pictures drawn, by file. */
    private static String drawn(DepthWallpaperView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 80, 80);
        Bitmap drawn = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return shadowOf(drawn).getDescription();
    }

    private static Switch toggle(ViewGroup list, int labelId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof Switch && ((Switch) child).getText().toString()
                    .equals(list.getContext().getString(labelId))) {
                return (Switch) child;
            }
        }
        throw new AssertionError("no switch " + list.getContext().getString(labelId));
    }

    @Test
    public void settingsChangeWhatThePreviewDraws() throws Exception {
        DepthWallpaper wallpaper = new DepthWallpaper();
        wallpaper.id = "w1";
        wallpaper.layers = new ArrayList<>();
        DepthWallpaper.Layer stars = new DepthWallpaper.Layer();
        stars.type = "particles";
        stars.rect = new DepthWallpaper.Rect();
        stars.particles = new DepthWallpaper.ParticleSettings();
        wallpaper.layers.add(stars);
        DepthWallpaper.Layer hills = new DepthWallpaper.Layer();
        hills.type = "image";
        hills.file = picture("hills.png", Color.BLUE);
        wallpaper.layers.add(hills);
        assertTrue(ButtonClickListener5.apply(app, wallpaper));
        DepthState own = new DepthState();
        own.mode = 1;
        own.background = picture("own.png", Color.RED);
        own.color = Color.WHITE;
        own.textColor = Color.WHITE;
        own.save(app);

        DepthSettingsActivity screen = Robolectric.buildActivity(DepthSettingsActivity.class).setup().get();
        settle();
        assertTrue(drawn(screen.previewView).contains("own.png"));

        // "Reset all" drops the own background: the wallpaper's layers show again.
        screen.findViewById(R.id.btn_depth_reset_all).performClick();
        settle();
        String reset = drawn(screen.previewView);
        assertTrue(reset, reset.contains("hills.png") && !reset.contains("own.png"));
        assertEquals(0, DepthState.load(app).mode);
        assertEquals(new DepthState().color, DepthState.load(app).color);
        assertEquals(new DepthState().textColor, DepthState.load(app).textColor);

        // Without particles the preview still shows the wallpaper's picture.
        toggle(screen.settingsList, R.string.depth_particles).setChecked(false);
        settle();
        assertEquals(1, screen.previewView.wallpaper.layers.size());
        assertTrue(drawn(screen.previewView).contains("hills.png"));
    }
}

package desktop.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.activity.ClockSettingsActivity;

import desktop.Entity.ViewItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import CustomTextClock.TextClock;
import unnamed.ag1;

/** The desktop's analog clock follows the clock settings; the text clocks follow the 12/24-hour setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopClocksTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /** The analog clock widget (id 10008) as the desktop places it. */
    private SafeAnalogClock placeClockWidget(Activity activity) {
        ViewItem item = new ViewItem();
        item.widgetId = 10008;
        View widget = ag1.getWidget(activity, item, null);
        return find(widget);
    }

    private static SafeAnalogClock find(View view) {
        if (view instanceof SafeAnalogClock) {
            return (SafeAnalogClock) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SafeAnalogClock found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockSettingsChangeTheDesktopClock() {
        ClockSettingsActivity settings = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
        SafeAnalogClock desktopClock = placeClockWidget(settings);
        assertTrue("the clock widget shows no settable clock", desktopClock != null);
        desktopClock.tickRunnable.run();
        assertTrue(desktopClock.showSeconds());

        // The "minimal" face has no second hand.
        settings.faceRow.getChildAt(1).performClick();
        idle();
        assertEquals(1, app.getSharedPreferences("clock_widget_prefs", 0).getInt("face", -1));
        desktopClock.tickRunnable.run();
        assertFalse(desktopClock.showSeconds());
    }

    @Test
    public void pickedPictureBecomesTheClockFace() throws Exception {
        Bitmap blue = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png.toByteArray()));

        ClockSettingsActivity settings = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
        settings.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        ClockSettingsActivity.pictureExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        idle();

        String path = app.getSharedPreferences("clock_widget_prefs", 0).getString("picture", null);
        assertTrue(path != null && new File(path).isFile());
        SafeAnalogClock clock = placeClockWidget(settings);
        clock.tickRunnable.run();
        clock.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        clock.layout(0, 0, clock.getMeasuredWidth(), clock.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(drawn));
        int bluePixels = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int c = drawn.getPixel(x, y);
                bluePixels += Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60 ? 1 : 0;
            }
        }
        // The picture fills the round face: well over half of the square.
        assertTrue("blue pixels: " + bluePixels, bluePixels > drawn.getWidth() * drawn.getHeight() / 2);
    }

    @Test
    public void textClockFollowsThe24HourSetting() {
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextClock clock = new TextClock(activity);
        activity.setContentView(clock);
        idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d\\d:\\d\\d"));

        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        app.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.TIME_12_24), null);
        idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d \\S+"));
    }
}

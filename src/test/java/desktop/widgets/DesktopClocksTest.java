/*
 * Tests three clock paths under Robolectric. The first two build ClockSettingsActivity and check
 * that its choices land in the clock_widget_prefs preferences: a face click changes what the
 * desktop's analog clock widget shows after its next tick, and a picked image is copied to a file
 * whose path and face 3 are stored, a second pick replacing the first file. The third checks that
 * TextClock switches between 24-hour and 12-hour text when the system setting changes and its Uri
 * is notified. After each step, idle runs the main looper's queued work before anything is
 * asserted.
 */
package desktop.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

import CustomTextClock.TextClock;
import unnamed.DesktopPageHelper;

/** The desktop's analog clock follows the clock settings; the text clocks follow the 12/24-hour setting. */
@RunWith(RobolectricTestRunner.class)
public class DesktopClocksTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /** The analog clock widget (id 10008) as the desktop places it. */
    private SafeAnalogClock placeClockWidget(Activity activity) {
        ViewItem item = new ViewItem();
        item.widgetId = 10008;
        // The settings activity serves as the context and the third argument is null; the returned
        // view may hold the clock deeper in its tree, so find searches it.
        View widget = DesktopPageHelper.getWidget(activity, item, null);
        return find(widget);
    }

    /**
     * Depth-first search returning the first SafeAnalogClock in the tree, or null when there is
     * none.
     */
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
        // Robolectric's main looper holds posted work until idle runs it, so posted updates happen
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockSettingsChangeTheDesktopClock() {
        ClockSettingsActivity settings = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
        SafeAnalogClock desktopClock = placeClockWidget(settings);
        assertTrue("the clock widget shows no settable clock", desktopClock != null);
        // One tick is run by hand so the clock reads the current settings; the default face shows
        // seconds.
        desktopClock.tickRunnable.run();
        assertTrue(desktopClock.showSeconds());

        // The "minimal" face has no second hand.
        settings.faceRow.getChildAt(1).performClick();
        idle();
        // Clicking the face row's child 1 must store 1 under "face"; the default -1 shows whether
        // the key was written at all.
        assertEquals(1, app.getSharedPreferences("clock_widget_prefs", 0).getInt("face", -1));
        // The clock takes up the new face only on its next tick, so a tick is run again.
        desktopClock.tickRunnable.run();
        assertFalse(desktopClock.showSeconds());
    }

    @Test
    public void pickedPictureBecomesTheClockFace() throws Exception {
        // A 60 by 40 blue PNG is served for a content Uri through the shadow content resolver, so
        // the activity can open the picked image as a stream.
        Bitmap blue = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png.toByteArray()));

        ClockSettingsActivity settings = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
        // Request code 1 with RESULT_OK and the Uri act as the picker's answer; waiting up to 10
        // seconds on an empty task relies on pictureExecutor reaching it only after the copy, and
        // idle then runs the main-thread follow-up.
        settings.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        ClockSettingsActivity.pictureExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        idle();

        SharedPreferences prefs = app.getSharedPreferences("clock_widget_prefs", 0);
        String first = prefs.getString("picture", null);
        // The stored path must name a file that exists.
        assertTrue(first != null && new File(first).isFile());
        // The desktop clock shows the picture face, which reads that file.
        assertEquals(3, prefs.getInt("face", -1));

        // A second picture takes the place of the first.
        Thread.sleep(1100);
        // The same Uri is picked again; the new path must differ from the first and the first file
        // must have been deleted.
        settings.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        ClockSettingsActivity.pictureExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        idle();
        String second = prefs.getString("picture", null);
        assertTrue(second != null && !second.equals(first) && new File(second).isFile());
        assertFalse(new File(first).exists());
    }

    @Test
    public void textClockFollowsThe24HourSetting() {
        // With TIME_12_24 set to "24" before the clock is built, the text must be two-digit hours
        // and minutes.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextClock clock = new TextClock(activity);
        activity.setContentView(clock);
        idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d\\d:\\d\\d"));

        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // The setting's Uri is notified by hand after the write; after idle the text must read as
        // 12-hour time, such as "3:07 PM".
        app.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.TIME_12_24), null);
        idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d \\S+"));
    }
}

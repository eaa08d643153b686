/*
 * Opens the widget picker from the desktop's long-press menu on a running launcher, then closes it
 * with back. The test checks that the picker attaches exactly one extra observer to the home
 * screen's lifecycle while open and removes it on close. start() goes through SplashActivity and
 * retries once if MainActivity finishes. find lays out any RecyclerView it meets before searching,
 * so the menu's rows exist to be matched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The widget picker, opened from the desktop's menu and closed by back on the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WidgetPickerCloseTest {

    @Test
    public void closedPickerLetsGoOfItsAdsOnTheHomeScreen() throws InterruptedException {
        MainActivity home = start();
        LifecycleRegistry lifecycle = (LifecycleRegistry) home.getLifecycle();
        // Baseline taken after startup, so the only change measured is the picker's own observer.
        int observers = lifecycle.getObserverCount();
        // A long click on the first home page opens the desktop menu dialog, whose list holds the
        // "widgets" entry.
        assertTrue(home.getHomeScreenView(0).performLongClick());
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_long_press), home.getString(R.string.widgets));
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker's ad manager follows the home screen's lifecycle while the picker is open.
        assertEquals(observers + 1, lifecycle.getObserverCount());
        // Back on the dialog is the close path under test, not a dismiss call.
        picker.onBackPressed();
        settle();
        assertFalse(picker.isShowing());
        // A leftover observer here would mean the closed picker still follows the activity.
        assertEquals(observers, lifecycle.getObserverCount());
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
        // A RecyclerView creates its child rows only during layout, so each one met is measured
        // and laid out at 800×480 first; without this an unlaid list has no rows to match.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 800, 480);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, returning the first match in child order, or null once every child is
            // searched.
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
        // Five rounds of looper time let startup work finish before the test reads the lifecycle.
        settle();
        return home;
    }

    private static void settle() throws InterruptedException {
        // Always runs all five rounds, with no condition to stop early.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

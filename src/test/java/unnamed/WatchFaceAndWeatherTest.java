/*
 * Drives the running launcher under Robolectric through three features. The first is a desktop
 * watch face whose design is changed from its long-press menu. The second is the watch face frames
 * cache, read without waiting on a fetch. The third is a weather widget that shows the stored
 * Celsius reading, updates from a posted result and converts after a unit change. Every launcher
 * scenario begins with start(), which goes through SplashActivity and retries once if the first
 * MainActivity finishes. It then waits with settleUntil, which alternates simulated main-looper
 * time with short real sleeps so background work can post back. Results are checked on views found
 * by their text and on rows counted directly in ViewItemTable.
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
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.calroro.computerlauncher2.activity.WeatherSettings;
import com.calroro.computerlauncher2.home.HomeScreenView;

import com.launcher.watchfacekit.ui.WatchFacePickerActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The watch face picker's answer, the watch face frames' cache, and the stored weather's use. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceAndWeatherTest {
    /**
     * Application context whose "depth_weather" preferences the weather tests seed before the
     * launcher reads them.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void styleChosenForADesktopWatchFaceIsSavedAndShown() throws Exception {
        // The catalog offers two designs; face "inst-5" shows the first.
        File designs = new File(DesignRepository.designsDir(), "designs.json");
        // Creates the designs directory first, so the catalog file has a parent folder to be
        // written into.
        designs.getParentFile().mkdirs();
        WatchFaceRepository.writeText(designs, "[{\"id\":\"steel\",\"name\":\"Steel\"},{\"id\":\"neon\",\"name\":\"Neon\"}]");
        DesignNodes.save(new Analytics("inst-5", "steel", null));
        MainActivity home = start();
        // The row starts 200 dp wide and 100 dp high, and its url carries the instance id that
        // ties it to its stored design; after the pick, the height is expected to become 200 dp,
        // equal to the width.
        ViewItem face = new ViewItem();
        face.type = "AppWidget";
        face.widgetId = 1900000005;
        face.url = "inst-5";
        face.widgetWidthDp = 200;
        face.widgetHeightDp = 100;
        // Saved under the "Widgets" parent folder, the same folder the picker-placed widgets are
        // counted under.
        DesktopItemUtils.saveNewItem(home, "Widgets", face);
        HomeScreenView page = home.getHomeScreenView(0);
        // Waits for both the view and a laid-out width, because the touches below are aimed from
        // the view's left and top, and an unlaid view would be missed.
        settleUntil(() -> page.findItemByWidgetId(1900000005) != null
                && page.findItemView(page.findItemByWidgetId(1900000005)).getWidth() > 0);

        // A finger held on it opens its menu, whose "Watch face style" opens the picker.
        View widget = page.findItemView(page.findItemByWidgetId(1900000005));
        // The touch lands 5 px inside the widget's top-left corner, in page coordinates, because
        // the event is dispatched to the page; the looper is advanced past the long-press timeout
        // plus 100 ms so the long-click callback fires before the finger lifts.
        touch(page, MotionEvent.ACTION_DOWN, widget.getLeft() + 5, widget.getTop() + 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L));
        touch(page, MotionEvent.ACTION_UP, widget.getLeft() + 5, widget.getTop() + 5);
        clickText(page, home.getString(R.string.watch_face_style));
        // Captures the picker launch that the menu started; receiveResult later needs this same
        // intent to route the answer back under its request code.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(79, started.requestCode);
        // Built from the captured intent, so the picker sees the extras the home screen put in it.
        WatchFacePickerActivity picker = Robolectric.buildActivity(WatchFacePickerActivity.class, started.intent).setup().get();
        clickText(picker.getWindow().getDecorView(), "Neon");
        // A single tap on a design both answers and finishes the picker.
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data to the home screen as the framework would, which
        // is what triggers the rename and resize of the row.
        shadowOf(home).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The face's menu title now names the new design; the desktop's row has its name and aspect.
        assertEquals("Neon", DesignLookup.findDesignName("inst-5"));
        // Checks the identity, new label and new height in one query; it is polled because the row
        // update may land after the result is handled, and the loop stops as soon as the count
        // reaches 1.
        String row = "widgetId = 1900000005 AND url = 'inst-5' AND label = 'Neon' AND widgetHeightDp = 200";
        settleUntil(() -> count(row) == 1);
        assertEquals(1, count(row));
    }

    @Test
    public void aspectFallsBackToSquare() {
        // Each case must give exactly 1.0 (delta 0): a null intent, an intent without the ASPECT
        // extra, a negative ratio and NaN are all treated as unusable.
        assertEquals(1.0f, DesignLookup.getAspectRatio(null), 0f);
        assertEquals(1.0f, DesignLookup.getAspectRatio(new Intent()), 0f);
        assertEquals(1.0f, DesignLookup.getAspectRatio(new Intent().putExtra("com.launcher.watchfacekit.ASPECT", -2.0f)), 0f);
        assertEquals(1.0f, DesignLookup.getAspectRatio(new Intent().putExtra("com.launcher.watchfacekit.ASPECT", Float.NaN)), 0f);
    }

    @Test
    public void freshFramesCacheIsReadWithoutAFetch() throws Exception {
        // Empties the shared frames state first, so the two frames asserted below can only come
        // from the cache file written next.
        WatchFaceRepository.frames.updateState(null, Collections.emptyList());
        // The second frame has an id but no name, so a missing name must still parse.
        WatchFaceRepository.writeText(new File(WatchFaceRepository.cacheDir(), "frames.json"),
                "{\"frames\":[{\"id\":\"f1\",\"name\":\"Steel\"},{\"id\":\"f2\"}]}");
        // Calls the suspend function from Java by passing a Continuation; the direct return value
        // is the result only if it completes without suspending, otherwise it is the suspension
        // marker. TRUE here proves the fresh cache was read with no wait on a fetch, and
        // resumeWith can stay empty.
        Object refreshed = WatchFaceRefresher.INSTANCE.refresh(false, new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        assertEquals(Boolean.TRUE, refreshed);
        List<?> frames = (List<?>) WatchFaceRepository.frames.getValue();
        assertEquals(2, frames.size());
        assertEquals("f1", ((WatchFaceFrame) frames.get(0)).id);
        // A single entry without an id makes parseFrames return null for the whole document, not a
        // list that skips the entry.
        assertEquals(null, WatchFaceRepository.parseFrames("{\"frames\":[{\"name\":\"no id\"}]}"));
    }

    /**
     * Counts ViewItemTable rows with raw SQL on the Room database's writable handle. The where
     * text is pasted in as is, so callers quote string values themselves, as in url = 'inst-5'.
     * The cursor is closed even when an assertion reads it.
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

    /**
     * Depth-first, pre-order search that returns the first view whose text matches, or null.
     * contentEquals compares as a CharSequence, so styled text with the same characters matches
     * too.
     */
    private static View find(View view, String text) {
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

    private static void touch(View page, int action, float x, float y) {
        // Both the down time and the metaState are 0. The event comes from the shared pool and is
        // recycled once the page has handled it.
        MotionEvent event = MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y, 0);
        page.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Clicks the first view under root that shows this text, or its clickable parent. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        // Climbs to the nearest ancestor that has a click listener, stopping at the root, whose
        // parent is not a View. The performClick assertion then proves a listener actually ran.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    /** The launcher as its icon starts it: the first start restarts once through the splash. */
    private static MainActivity start() throws InterruptedException {
        MainActivity home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // A finishing first MainActivity means it asked for a restart; the relaunch intent is the
        // application's next started activity, and it goes through the splash again.
        if (home.isFinishing()) {
            home = open(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
        return home;
    }

    private static MainActivity open(Intent launch) throws InterruptedException {
        // The splash only forwards: the activity intent it starts is what builds MainActivity, so
        // the launcher sees the same extras a real start would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // With a condition that is never true, all 10 rounds run: 10 s of looper time and about 1
        // s of real sleep for startup work to finish.
        settleUntil(() -> false);
        return home;
    }

    /** Lets the main looper and the background work run until done holds (at most 10 s). */
    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so a condition that is already true waits
        // for nothing. Each round advances the main looper 1 s and sleeps 100 ms of real time for
        // background threads to post back. The final idle runs whatever is already due.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last TextView in depth-first order. A later child's result replaces an earlier
     * one, and a null never replaces a match, so the widget's last label, the temperature, is what
     * the tests read.
     */
    private static TextView lastText(View view) {
        TextView found = null;
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = lastText(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    @Test
    public void weatherWidgetShowsTheStoredTemperatureInTheChosenUnitAndKeepsItFresh() throws Exception {
        // Fresh weather: the refresh a shown widget starts only schedules the next one, so nothing
        // is fetched here.
        app.getSharedPreferences("depth_weather", 0).edit().putLong("fetched_at", System.currentTimeMillis())
                .putFloat("celsius", 20f).apply();
        MainActivity home = start();
        // Cleared after start, so the non-null check below proves that showing the widget
        // scheduled a refresh.
        WeatherScheduler.pending = null;
        // The weather card of the widget picker's launcher tab, as it places it: the page shows the
        // widget's own view.
        home.placeWidget(WidgetPickerDialog.widgetCatalog[3], null, new HashSet<>());
        HomeScreenView page = home.getHomeScreenView(0);
        settleUntil(() -> page.findItemByWidgetId(10004) != null);
        View widget = page.findItemView(page.findItemByWidgetId(10004));
        // 20f is shown with no decimals and a °C suffix.
        assertEquals("20°C", lastText(widget).getText().toString());
        assertNotNull(WeatherScheduler.pending);
        // A fetch stores new weather and posts its result: the widget on show takes it.
        app.getSharedPreferences("depth_weather", 0).edit().putFloat("celsius", 25f).apply();
        // Run directly on the test thread, so the posted result reaches the widget before the next
        // assertion without any settling.
        new WeatherResultPoster(new WeatherFetchTask(app, (byte) 0), true).run();
        // The same view object changes in place, so the widget reference taken earlier still shows
        // the new value.
        assertEquals("25°C", lastText(widget).getText().toString());

        // A tap opens the weather settings only when the applied theme supplies weather keys; with
        // Fahrenheit chosen there, 25 °C shows as 77 °F.
        shadowOf(home).clearNextStartedActivities();
        assertTrue(widget.performClick());
        // The click is still handled (performClick returned true), yet it starts nothing while the
        // theme has no weather keys.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        home.appThemeObj = new AppTheme(new AppTheme.Keys("theme-weather-keys"));
        assertTrue(widget.performClick());
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WeatherSettings.class.getName(), started.intent.getComponent().getClassName());
        WeatherSettings settings = Robolectric.buildActivity(WeatherSettings.class, started.intent).setup().get();
        // The second unit choice is Fahrenheit: 25 °C × 9/5 + 32 = 77 °F.
        settings.binding.units.getChildAt(1).performClick();
        assertTrue(find(settings.binding.root, settings.getString(R.string.done)).performClick());
        shadowOf(home).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // Waits for the page to swap in a new widget view, because the unit change rebuilds the
        // view rather than updating the old one, which is why 77 °F is read from the fresh view.
        settleUntil(() -> page.findItemView(page.findItemByWidgetId(10004)) != widget);
        assertEquals("77°F", lastText(page.findItemView(page.findItemByWidgetId(10004))).getText().toString());
    }

    @Test
    public void freshStoredWeatherIsNotFetchedAgain() {
        // Only the timestamp is set to now, and that alone is enough to count as fresh.
        app.getSharedPreferences("depth_weather", 0).edit().putLong("fetched_at", System.currentTimeMillis()).apply();
        // With fresh data, refresh starts no fetch, so fetching stays false, but it still queues
        // the next check in pending.
        WeatherScheduler.refresh(app);
        assertFalse(WeatherScheduler.fetching);
        WeatherFetchTask next = WeatherScheduler.pending;
        assertNotNull(next);
        // The scheduled refresh finds the weather still fresh and only schedules the next one.
        next.run();
        assertFalse(WeatherScheduler.fetching);
        assertNotNull(WeatherScheduler.pending);
        // Compared by identity: running the queued task must queue a new task object, not leave
        // itself in place.
        assertFalse(next == WeatherScheduler.pending);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.launcher.watchfacekit.ui.WatchFacePickerActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.Collections;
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
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void savedWatchFaceGoesBackToTheDesktop() {
        // As the desktop's widget menu starts it for watch face widget 1900000005.
        Intent start = new Intent(app, WatchFacePickerActivity.class)
                .putExtra("com.launcher.watchfacekit.INSTANCE", "inst-5")
                .putExtra("com.launcher.watchfacekit.WIDGET_ID", 1900000005);
        WatchFacePickerActivity picker = Robolectric.buildActivity(WatchFacePickerActivity.class, start).setup().get();

        new WatchFaceSaveListener(1900000005, picker).onWatchFaceSaved(new Analytics("inst-5", "neon", "2x1"), "Neon", 2.0f);

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("inst-5", result.getStringExtra("com.launcher.watchfacekit.INSTANCE"));
        assertEquals("Neon", result.getStringExtra("com.launcher.watchfacekit.NAME"));
        assertEquals(1900000005, result.getIntExtra("com.launcher.watchfacekit.WIDGET_ID", -1));
        assertEquals(2.0f, DesignLookup.getAspectRatio(result), 0f);
    }

    @Test
    public void aspectFallsBackToSquare() {
        assertEquals(1.0f, DesignLookup.getAspectRatio(null), 0f);
        assertEquals(1.0f, DesignLookup.getAspectRatio(new Intent()), 0f);
        assertEquals(1.0f, DesignLookup.getAspectRatio(new Intent().putExtra("com.launcher.watchfacekit.ASPECT", -2.0f)), 0f);
        assertEquals(1.0f, DesignLookup.getAspectRatio(new Intent().putExtra("com.launcher.watchfacekit.ASPECT", Float.NaN)), 0f);
    }

    @Test
    public void freshFramesCacheIsReadWithoutAFetch() throws Exception {
        WatchFaceRepository.frames.updateState(null, Collections.emptyList());
        WatchFaceRepository.writeText(new File(WatchFaceRepository.cacheDir(), "frames.json"),
                "{\"frames\":[{\"id\":\"f1\",\"name\":\"Steel\"},{\"id\":\"f2\"}]}");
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
        assertEquals(null, WatchFaceRepository.parseFrames("{\"frames\":[{\"name\":\"no id\"}]}"));
    }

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
    public void weatherWidgetShowsTheStoredTemperature() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewItem item = new ViewItem();
        item.widgetId = 10004;
        assertEquals("–", lastText(ag1.getWidget(activity, item, null)).getText().toString());
        app.getSharedPreferences("depth_weather", 0).edit().putFloat("celsius", 21.4f).apply();
        assertEquals("21°", lastText(ag1.getWidget(activity, item, null)).getText().toString());
    }

    @Test
    public void freshStoredWeatherIsNotFetchedAgain() {
        app.getSharedPreferences("depth_weather", 0).edit().putLong("fetched_at", System.currentTimeMillis()).apply();
        WeatherScheduler.refresh(app);
        assertFalse(WeatherScheduler.fetching);
        WeatherFetchTask next = WeatherScheduler.pending;
        assertNotNull(next);
        // The scheduled refresh finds the weather still fresh and only schedules the next one.
        next.run();
        assertFalse(WeatherScheduler.fetching);
        assertNotNull(WeatherScheduler.pending);
        assertFalse(next == WeatherScheduler.pending);
    }
}

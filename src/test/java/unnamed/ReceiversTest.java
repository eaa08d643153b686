/*
 * Exercises the app's manifest components and broadcast handling under Robolectric. Widgets are
 * placed through the AppWidgetManager shadow, and broadcasts are delivered by idling the main
 * looper. Outcomes are read back from shared preferences, from scheduled alarms or from the last
 * APPWIDGET_UPDATE broadcast the app sent. The install-status registry and the screen-state
 * receiver are driven directly through their fields and methods.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.notification.NotificationListenerService;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.broadcasts.AlarmBroadcast;
import com.calroro.computerlauncher2.services.FtpServerService;
import com.game.studio.launcherwidgets.widget.WidgetActionReceiver;
import com.game.studio.launcherwidgets.widget.WidgetTickReceiver;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The receivers and services of the build, started the way the program starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Delivers broadcasts and runs other work queued on the main looper. The tests call it after
     * each send and before asserting.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A widget of this app placed under id, as the home screen's widget host binds it. */
    private void placeWidget(int id) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, BaseWidgetProvider.class);
        // The provider is added both as installed and for a profile, so either lookup of the
        // package's providers finds it.
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        // the code asks for its package's providers with a null profile: the calling user's
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvidersForProfile(null, info);
        // Makes id a placed widget of that provider.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info);
    }

    /** The ids of the last widget update broadcast, or null when none was sent. */
    private int[] updatedIds() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Walks back from the newest broadcast, so an older update sent in the same test does not
        // answer.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            }
        }
        return null;
    }

    @Test
    public void componentsAreDeclared() {
        for (Class<?> type : new Class<?>[]{AlarmBroadcast.class, WidgetTickReceiver.class, WidgetActionReceiver.class}) {
            // An explicit intent matches only a receiver the manifest declares, so an empty result
            // means the receiver is missing.
            assertFalse(type + " is not in the manifest",
                    app.getPackageManager().queryBroadcastReceivers(new Intent(app, type), 0).isEmpty());
        }
        for (Class<?> type : new Class<?>[]{FtpServerService.class, LocationTrackingService.class}) {
            assertNotNull(type + " is not in the manifest", app.getPackageManager().resolveService(new Intent(app, type), 0));
        }
        // The listener is found by its binding action, restricted to this package, rather than by
        // class.
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        assertFalse("the notification listener is not in the manifest",
                app.getPackageManager().queryIntentServices(bind, 0).isEmpty());
    }

    @Test
    public void alarmTurnsAdsBackOn() {
        SharedPreferences prefs = PrefsHelper.get(app);
        // Both values start opposite to what the alarm must leave, so each assertion proves a
        // change.
        prefs.edit().putBoolean("isAdEnabled", false).putLong("adsPausedUntil", 123456L).apply();
        app.sendBroadcast(new Intent(app, AlarmBroadcast.class));
        idle();
        assertTrue(prefs.getBoolean("isAdEnabled", false));
        // The -1 default makes a removed key fail the check; only a stored 0 passes.
        assertEquals(0L, prefs.getLong("adsPausedUntil", -1L));
    }

    @Test
    public void placedWidgetsTickEveryMinute() {
        placeWidget(5);
        // Setup runs after the widget is placed, and a repeating tick is expected from then on.
        ExtraSetup.ensureInitialized(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm tick = alarms.getNextScheduledAlarm();
        assertNotNull("no tick scheduled", tick);
        // 60 000 ms is one minute.
        assertEquals(60_000L, tick.getIntervalMs());
        try {
            // Fires the alarm's PendingIntent as the alarm manager would. Its checked exception is
            // turned into a test failure.
            tick.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        assertArrayEquals(new int[]{5}, updatedIds());
    }

    @Test
    public void widgetRefreshUpdatesThatWidget() throws InterruptedException {
        placeWidget(7);
        app.sendBroadcast(new Intent(app, WidgetActionReceiver.class).putExtra("action", "refresh")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        idle();
        // The update may be sent off the main looper, so the check polls up to 100 times at 20 ms
        // each, about two seconds in all.
        for (int i = 0; i < 100 && updatedIds() == null; i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(new int[]{7}, updatedIds());

        // Cleared so the refresh update above cannot satisfy the null check below.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent(app, WidgetActionReceiver.class).putExtra("action", "unknown")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        idle();
        // Polling cannot wait for an absence, so a fixed wait gives any stray update time to
        // appear.
        Thread.sleep(200);
        assertNull(updatedIds());
    }

    @Test
    public void installStatusReceiverIsRegisteredOnlyWhileListened() {
        InstallStatusRegistry registry = new InstallStatusRegistry(app);
        registry.listeners.add(new Object());
        // Registration changes only when updateRegistration runs after the listener set changes.
        // With one listener, the receiver is registered for the install-status action.
        registry.updateRegistration();
        assertNotNull(registry.receiver);
        assertTrue(shadowOf(app).getReceiversForIntent(
                new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")).contains(registry.receiver));
        registry.listeners.clear();
        // With no listeners, the receiver is unregistered and the field is set back to null.
        registry.updateRegistration();
        assertNull(registry.receiver);
        assertTrue(shadowOf(app).getReceiversForIntent(
                new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")).isEmpty());
    }

    @Test
    public void screenStateFollowsScreenOffAndUnlock() {
        ScreenStateReceiver receiver = new ScreenStateReceiver(app, null);
        HashMap<String, Object> state = new HashMap<>();
        // a copies the receiver's state into the map under up. Screen off makes it false, screen
        // on alone keeps it false, and only user present (the unlock) sets it true.
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        receiver.a(state);
        assertEquals(Boolean.FALSE, state.get("up"));
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        receiver.a(state);
        assertEquals(Boolean.FALSE, state.get("up"));
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        receiver.a(state);
        assertEquals(Boolean.TRUE, state.get("up"));
    }
}

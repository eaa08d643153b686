/*
 * Robolectric tests that deliver the boot-completed broadcast and a custom theme broadcast to this
 * app's own receivers. They check two effects: whether an activity gets started, and whether a
 * stored theme package name is removed. Every delivery goes through send, which fails early if no
 * receiver matches, then idles the main looper so the receiver has run before any assertion.
 */
package com.calroro.computerlauncher2.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsHelper;

/** The boot and theme-pack broadcasts, as the system and a theme pack send them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherBroadcastsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private void send(Intent intent) {
        // setPackage changes the intent itself, so both the query and the broadcast sent below are
        // limited to this app. The check fails if no receiver in the manifest matches the action.
        assertFalse(intent.getAction() + " reaches no receiver",
                app.getPackageManager().queryBroadcastReceivers(intent.setPackage(app.getPackageName()), 0).isEmpty());
        app.sendBroadcast(intent);
        // Broadcasts are queued on the main looper, so idling it makes the receiver run before
        // send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another app is set as the default home app, as when the launcher is not yet chosen. */
    private void otherHomeIsDefault() {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        // Registers the activity as the answer to the MAIN/HOME query, so the package manager
        // reports another app as home.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    }

    @Test
    public void bootStartsTheLauncherUnlessItIsHomeOrTurnedOff() {
        // No other home app is registered yet, and the test expects no activity start.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull("the default home app is started by the system", shadowOf(app).getNextStartedActivity());

        otherHomeIsDefault();
        // With another app as home but the setting off, still nothing may start.
        PrefsHelper.get(app).edit().putBoolean("isStartLauncherEnabled", false).apply();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        PrefsHelper.get(app).edit().putBoolean("isStartLauncherEnabled", true).apply();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Only when another app is home and the setting is on is the splash screen started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void themeOfARemovedPackIsDropped() throws InterruptedException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("PACKAGE_NAME", "com.example.removed.theme").apply();
        send(new Intent("android.intent.action.COMPUTER_LAUNCHER_THEME").putExtra("launcher_pkg", app.getPackageName()));
        // Polls every 20 ms, for at most 100 rounds (about 2 s), and stops as soon as the value is
        // gone. The removal is not expected to finish within send.
        for (int i = 0; i < 100 && prefs.getString("PACKAGE_NAME", null) != null; i++) {
            Thread.sleep(20);
        }
        // The key itself must be gone, not merely read back as null.
        assertFalse(prefs.contains("PACKAGE_NAME"));
    }
}

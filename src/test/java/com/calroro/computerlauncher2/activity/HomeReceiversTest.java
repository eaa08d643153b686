/*
 * Checks that a started home screen picks up two outside events: a package-added broadcast and a
 * notification handed to the notification listener service. Each test builds MainActivity through
 * home(). It then sends its event, idles the main looper so delivery runs, and reads the
 * activity's public fields.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.notifications.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PrefsHelper;

/** The home screen's receivers, registered when it starts: installs and posted notifications reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class HomeReceiversTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * Builds MainActivity through setup(), which runs create, start and resume. It then runs the
     * tasks already due on the paused main looper, so start-up work posted there, such as
     * registering receivers, is done before the caller sends anything.
     */
    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void freshInstallIsOfferedAsShortcut() {
        // The switch is stored before the home screen is built, so the broadcast reaches a screen
        // with the shortcut offer turned on.
        PrefsHelper.get(app).edit().putBoolean("createAppShortcutEnable", true).apply();
        MainActivity home = home();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        // The broadcast is queued on the main looper, so the looper must idle before
        // pendingShortcutPackage is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.fresh", home.pendingShortcutPackage);
    }

    @Test
    public void postedNotificationShowsInTheActionCenter() throws InterruptedException {
        MainActivity home = home();
        // Counted first because start-up may already have filled the list; the test then expects
        // exactly one more row.
        int before = home.notifications.size();
        // The service is built and created without being bound by the system, and its callback is
        // called directly with a hand-made StatusBarNotification.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Notification notification = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Anna").setContentText("See you at six").build();
        service.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 7, "msg",
                10123, 0, notification, Process.myUserHandle(), null, 1000L));
        // The row reaches the home screen asynchronously, so the test polls: up to 500 rounds of a
        // 20 ms sleep plus an idle, about 10 s at most, stopping at the first change in size.
        for (int i = 0; i < 500 && home.notifications.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, home.notifications.size());
        boolean shown = false;
        // The new row is found by its title rather than by its position in the list.
        for (com.calroro.computerlauncher2.model.Notification row : home.notifications) {
            shown |= "Anna".contentEquals(row.tv_title);
        }
        assertTrue(shown);
    }
}

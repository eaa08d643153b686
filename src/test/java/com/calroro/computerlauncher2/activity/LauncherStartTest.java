/*
 * Walks the start from the launcher icon as far as the desktop. Robolectric does not start
 * activities by itself, so each hop reads the next started intent from a shadow and builds the
 * next activity by hand: splash, then intro, then home. settle() moves the main looper's clock
 * forward so that delayed start-up work runs before the home screen's state and views are checked.
 * open() covers the second path, from a restart intent through the splash to the home screen.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launcher icon's start: SplashActivity opens MainActivity (first the intro), which shows the desktop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LauncherStartTest {

    @Test
    public void splashOpensTheDesktop() throws InterruptedException {
        // The first start shows the intro; back on its first page closes it and opens the desktop.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The first run goes to the intro rather than to the home screen, which fixes the order of
        // the steps that follow.
        Intent first = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), first.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, first).setup().get();
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
        // settle lets the home screen's delayed start-up run before isFinishing is read, so a
        // restart triggered during start-up is seen.
        MainActivity home = settle(Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity())
                .setup().get());
        // The first start finds the desktop empty and restarts once through the splash screen,
        // by which time the desktop has its first icon.
        if (home.isFinishing()) {
            // The restart intent is read from the application's shadow, not from the finishing
            // home activity's shadow.
            Intent again = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
            home = open(again);
        }

        assertFalse(home.isFinishing());
        // For a start from the launcher icon, the desktop pager must be visible with at least one
        // child, the taskbar shown and the lock screen gone.
        ViewGroup desktop = home.findViewById(R.id.view_pager_desktop);
        assertEquals(View.VISIBLE, desktop.getVisibility());
        assertTrue(desktop.getChildCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_taskbar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fl_lock_screen).getVisibility());
    }

    /**
     * Builds the splash from a given intent and checks that it hands off to MainActivity and
     * finishes itself. It then builds that home screen and settles it.
     */
    private static MainActivity open(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return settle(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    private static MainActivity settle(MainActivity home) throws InterruptedException {
        // Each round moves the paused main looper's clock 1 s and sleeps 100 ms. Over the five
        // rounds, delayed posts get 5 s of looper time and background threads get about 0.5 s of
        // real time to post their results. The final idle runs what they posted last.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}

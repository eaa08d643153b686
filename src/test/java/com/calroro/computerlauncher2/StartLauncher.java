package com.calroro.computerlauncher2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher as Android does from its icon (SplashActivity,
 * which opens the home screen), lets the main looper settle, and writes a screenshot and a dump of
 * the view tree under target/start/. It runs only when asked (-Dstart=true), so the normal test
 * run stays fast. The classes are looked up by name, so this file compiles while the start does
 * not; the run then fails and says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartLauncher {
    private static final String SPLASH = "com.calroro.computerlauncher2.activity.SplashActivity";

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("the start runs with -Dstart=true", Boolean.getBoolean("start"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ApplicationProvider.getApplicationContext(), SPLASH);
        Activity home = open(launch);
        // A first start whose desktop is still empty restarts once through the splash screen
        // (MainActivityTask2 case 22): the new start is followed, as Android would.
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 2 && home.isFinishing(); i++) {
            Intent again = shadowOf(app).getNextStartedActivity();
            if (again == null) {
                break;
            }
            System.out.println(home.getClass().getName() + " finished and started " + again.getComponent());
            home = open(again);
        }
        if (home.isFinishing()) {
            System.out.println(home.getClass().getName() + " is finishing");
        }

        View root = home.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = home.getResources().getDisplayMetrics().widthPixels;
            int height = home.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File screenshot = new File(dir, "home.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File tree = new File(dir, "view-tree.txt");
        try (PrintWriter out = new PrintWriter(tree, "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("Home screen of " + home.getClass().getName() + ":");
        System.out.println("  screenshot: " + screenshot.getAbsolutePath());
        System.out.println("  view tree:  " + tree.getAbsolutePath());
    }

    /** Starts the splash screen with this intent and the screen it opens; settles the looper. */
    private static Activity open(Intent launch) throws InterruptedException {
        Activity splashActivity = Robolectric.buildActivity(activityClass(SPLASH), launch).setup().get();
        Intent next = shadowOf(splashActivity).getNextStartedActivity();
        assertNotNull("SplashActivity started no screen", next);
        Activity home = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next)
                .setup().get();
        settle();
        // The first start shows the intro: the user closes it with back, and the home screen opens.
        if (home.getClass().getName().endsWith(".IntroActivity")) {
            home.onBackPressed();
            next = shadowOf(home).getNextStartedActivity();
            System.out.println("intro closed, opening " + next.getComponent());
            home = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
            settle();
        }
        return home;
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            fail("The start does not compile yet: " + name + " is not in the build (see the exclude "
                    + "list in pom.xml).");
            return null;
        }
    }

    /** Runs the main looper's work, including delayed posts, while background work posts more. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}

package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppsListAdapter;

/** The desktop's everyday jobs once the launcher runs: start menu, its search, launching apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EverydayJobsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void installApps() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        install("Zeta Notes", "org.example.zeta");
        install("Alpha Mail", "org.example.alpha");
        install("Beta Maps", "org.example.beta");
        shadowOf(app).grantPermissions(MainActivity.mediaPermissions);
        shadowOf(app).grantPermissions(MainActivity.storagePermissions);
    }

    /** An installed app with a launcher activity, as the package manager and LauncherApps list it. */
    private void install(String label, String pkg) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.applicationInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info,
                        new IncrementalStatesInfo(false, 1.0f, 0L), Process.myUserHandle())));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }

    private MainActivity home;

    /** Starts the launcher from its icon, as LauncherStartTest does, and settles it. */
    private MainActivity launch() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < 2; i++) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            settle();
            if (!home.isFinishing()) {
                break;
            }
            launch = shadowOf(app).getNextStartedActivity();
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens the start opened are not what the tests look at.
        }
        return home;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object item : apps) {
            labels.add(((AppDetail) item).label);
        }
        return labels;
    }

    private View row(RecyclerView list, String label) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (label.equals(((TextView) child.findViewById(R.id.tv_app_name)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(label + " is not in the list");
    }

    @Test
    public void startButtonOpensTheMenuWhoseAllAppsListLaunchesAnApp() throws InterruptedException {
        launch();
        home.startButton.performClick();
        settle();
        assertEquals(View.VISIBLE, home.startMenuContainer.getVisibility());
        AppsListAdapter adapter = home.startMenuView.allAppsFragment.appsAdapter;
        System.out.println("DBG appList=" + labels(home.appList) + " allApps=" + home.allApps.size() + " adapterAll=" + adapter.allApps.size() + " vis=" + adapter.visibleApps.size() + " launcherApps=" + app.getSystemService(LauncherApps.class).getActivityList(null, Process.myUserHandle()).size());
        assertTrue(labels(adapter.visibleApps).containsAll(List.of("Alpha Mail", "Beta Maps", "Zeta Notes")));
        // Sorted by name.
        List<String> shown = labels(adapter.visibleApps);
        assertTrue(shown.indexOf("Alpha Mail") < shown.indexOf("Beta Maps"));
        assertTrue(shown.indexOf("Beta Maps") < shown.indexOf("Zeta Notes"));

        row(home.startMenuView.allAppsFragment.recyclerView, "Beta Maps").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("org.example.beta", "org.example.beta.Main"), started.getComponent());
    }

    @Test
    public void typingInTheStartMenuSearchFiltersTheAppsAndClearingRestoresThem() throws InterruptedException {
        launch();
        home.startButton.performClick();
        settle();
        AppsListAdapter adapter = home.startMenuView.allAppsFragment.appsAdapter;
        int all = adapter.getItemCount();
        home.startMenuView.search.setText("ma");
        assertEquals(List.of("Alpha Mail", "Beta Maps"), labels(adapter.visibleApps));
        home.startMenuView.search.setText("");
        assertEquals(all, adapter.getItemCount());
    }
}

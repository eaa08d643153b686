/*
 * Relaunches the launcher when a broadcast arrives. It starts SplashActivity unless the
 * "isStartLauncherEnabled" preference (default true) is off or isLauncherActive finds the app
 * already in place. isLauncherActive runs two checks in order. First it asks whether the HOME
 * intent resolves to this package. If not, it asks whether any of this app's tasks has
 * MainActivity at its base or top. An exception in either check is logged and the next step runs,
 * so when both checks fail the result is false and the splash screen is started.
 */
package com.calroro.computerlauncher2.broadcasts;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;

import java.util.List;

import unnamed.Logger3;
import unnamed.PrefsHelper;

public class LauncherStarter extends BroadcastReceiver {

    /**
     * Returns true if this app is the default home app, or if one of its tasks
     * has MainActivity as its base or top activity.
     */

    public static boolean isLauncherActive(Context context) {

        // --- Method 1: PackageManager resolve (check home-screen role) ---
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            // When several home apps exist and none is the default, the resolver is the system
            // chooser, whose package is not this one, so this check fails and the task check
            // decides.
            ResolveInfo resolve = context.getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolve != null
                    && resolve.activityInfo != null
                    && context.getPackageName().equals(resolve.activityInfo.packageName)) {
                return true;
            }
        } catch (Exception e) {
            Logger3.logError("LauncherStarter", e);
        }

        // --- Method 2: ActivityManager task check ---
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // getAppTasks lists only the calling app's own tasks, so any match found here
                // belongs to this app.
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                for (ActivityManager.AppTask task : tasks) {
                    ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                    // Tasks with no live activities are skipped, since they cannot be showing
                    // MainActivity.
                    if (info == null || info.numActivities <= 0) continue;
                    // Check if MainActivity is the top or base activity
                    if (info.baseActivity != null &&
                            MainActivity.class.getName().equals(info.baseActivity.getClassName())) {
                        return true;
                    }
                    if (info.topActivity != null &&
                            MainActivity.class.getName().equals(info.topActivity.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger3.logError("LauncherStarter", e);
        }


        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            SharedPreferences prefs = PrefsHelper.get(context.getApplicationContext());
            boolean flag = prefs.getBoolean("isStartLauncherEnabled", true);

            if (flag && !isLauncherActive(context)) {
                Intent startIntent = new Intent(context, SplashActivity.class);
                // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP
                // with SINGLE_TOP reuses an existing SplashActivity in that task instead of
                // stacking a second one.
                startIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                context.startActivity(startIntent);
            }
        } catch (Exception e) {
            // Any failure, including one thrown by startActivity, is logged and the broadcast ends
            // quietly.
            Logger3.logError("LauncherStarter", e);
        }

    }
}

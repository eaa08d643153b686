/*
 * Runs a TaskRunnable on a new thread named "theme-purchase-check" for every broadcast received.
 * The runnable is given the application context, the stored package name and a pending result that
 * lets work continue after onReceive returns.
 */
package com.calroro.computerlauncher2.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.AppPrefs;
import unnamed.TaskRunnable;

public class ThemeBroadCast extends BroadcastReceiver {
    public static final int defaultValue = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        String themePack = intent.hasExtra("launcher_pkg") ? intent.getStringExtra("launcher_pkg") : "";
        if (action != null && action.equals("android.intent.action.COMPUTER_LAUNCHER_THEME")) {
          if(themePack.equals(context.getPackageName())){

          }
        }

        // goAsync keeps the broadcast open after onReceive returns, so the thread can do its work.
        // On devices whose manufacturer is "vivo" goAsync is not called, and null is passed
        // instead.
        final BroadcastReceiver.PendingResult pendingResult  = !"vivo".equalsIgnoreCase(Build.MANUFACTURER) ? goAsync() : null;
        final TaskRunnable r = new TaskRunnable(
             context.getApplicationContext(),
                AppPrefs.getStoredPackageName(context),
                pendingResult,(byte) 27
        );
        new Thread(r, "theme-purchase-check").start();

    }
}

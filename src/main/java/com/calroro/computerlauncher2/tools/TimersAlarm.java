/*
 * Handles the timers' alarm broadcast. It loads ReminderStore, asks for the timers due at the
 * current time and, if there are any, saves the store back. If ReminderStore.active is false, it
 * then posts one high-priority notification per due timer, each opening the timers tool.
 */
package com.calroro.computerlauncher2.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.ReminderEntry;
import unnamed.ReminderStore;
import unnamed.Tool;

/**
 * Fires when a timer of the timers tool ends. While the tool is open it rings by itself, so this
 * only marks what came due; otherwise it also posts a "time's up" notification that opens the
 * tool.
 */
public final class TimersAlarm extends BroadcastReceiver {

    public static final String CHANNEL = "tool_timers";

    @Override
    public final void onReceive(Context context, Intent intent) {
        ReminderStore store = ReminderStore.load(context);
        java.util.ArrayList due = store.dueTimers(System.currentTimeMillis());
        // With nothing due the store is neither saved nor any notification posted.
        if (due.isEmpty()) return;
        store.save(context);
        // The check comes after the save, so what came due is stored even while the tool is open.
        if (ReminderStore.active) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.tool_timers), NotificationManager.IMPORTANCE_HIGH));
        }
        // One content intent, with request code 0, is shared by all the notifications posted
        // below.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, ToolActivity.class).putExtra("tool", Tool.TIMERS.name())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        for (Object item : due) {
            ReminderEntry timer = (ReminderEntry) item;
            // A timer with id 0 or an empty label is titled with the tool's name.
            String title = timer.id == 0 || timer.label.isEmpty()
                    ? context.getString(R.string.tool_timers) : timer.label;
            // Offsetting by ReminderStore.ID_BASE gives each timer its own notification, and the
            // timer's next alarm replaces it.
            manager.notify(timer.id + ReminderStore.ID_BASE, new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(R.drawable.tool_ic_timers)
                    .setContentTitle(title)
                    .setContentText(context.getString(R.string.tl_timers_times_up))
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
    }
}

/*
 * Keeps the tools' reminders in the PREFS preferences, keyed by id with the reminder as a JSON
 * string, and gives each stored reminder one alarm. schedule saves the entry first and then arms
 * it through setAlarm, so the broadcast always has an entry to read. The alarm's PendingIntent
 * from buildPendingIntent brings the broadcast back to onReceive. onReceive shows the
 * notification, works out the next time with nextTriggerTime, and then either rewrites and re-arms
 * the entry or deletes it. The cancel methods drop both the alarm and the entry, so an alarm that
 * still fires finds nothing and does nothing.
 */
package com.calroro.computerlauncher2.tools;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Reminder;
import unnamed.ReminderStore;
import unnamed.Tool;

/**
 * The tools' reminders: each is kept in the "app_reminders" preferences under its id ("todo:7",
 * "water:540" ...) and has an alarm that this receiver gets. It then shows the reminder as a
 * notification that opens its tool, and sets the next alarm of a repeating reminder or forgets a
 * one-off one.
 */
public final class AppReminders extends BroadcastReceiver {

    /**
     * Each key in this file is a reminder id and each value is its JSON text;
     * findRemindersWithPrefix ignores values that are not strings.
     */
    public static final String PREFS = "app_reminders";
    public static final String CHANNEL = "app_reminders";
    /**
     * onReceive takes the id from this extra, not from the intent data; a broadcast without it is
     * ignored.
     */
    public static final String EXTRA_ID = "reminder_id";

    public static void schedule(Context context, String id, long triggerAt, long repeatMillis,
            String title, String body, Tool tool) {
        // A null tool becomes an empty name, and showReminderNotification then adds no "tool"
        // extra.
        Reminder reminder = new Reminder(id, triggerAt, title, body, repeatMillis, tool == null ? "" : tool.name());
        // Saving under the id replaces any earlier reminder with the same id; apply writes in the
        // background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(id, reminder.toJson().toString()).apply();
        // buildPendingIntent gives an equal PendingIntent for an equal id, so this replaces that
        // id's earlier alarm instead of adding a second one.
        setAlarm(context, reminder);
    }

    public static void scheduleReminder(Context context, String id, long triggerAt, long repeatMillis,
            String title, String body, Tool tool) {
        schedule(context, id, triggerAt, repeatMillis, title, body, tool);
    }

    public static void setAlarm(Context context, Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service the entry stays stored but nothing will fire it.
        if (alarmManager == null) return;
        PendingIntent intent = buildPendingIntent(context, reminder.id);
        try {
            // Both branches still fire in Doze; the inexact one may be delivered later than
            // triggerTime.
            if (ReminderStore.canScheduleExactAlarms(context)) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.triggerTime, intent);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.triggerTime, intent);
            }
        } catch (SecurityException refused) {
            // If the exact call is refused, the inexact alarm is set instead, so the reminder
            // still gets an alarm.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.triggerTime, intent);
        }
    }

    /** The alarm intent of the reminder; the id is in its data, so each id has its own alarm. */
    public static PendingIntent buildPendingIntent(Context context, String id) {
        // Intent equality ignores extras, and every alarm uses request code 0, so only the data
        // URI "reminder:<id>" keeps the alarms apart.
        Intent intent = new Intent(context, AppReminders.class)
                .setData(Uri.fromParts("reminder", id, null))
                .putExtra(EXTRA_ID, id);
        // FLAG_IMMUTABLE gives the mutability flag that recent Android versions require;
        // FLAG_UPDATE_CURRENT refreshes the extra on an existing match.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void cancelReminder(Context context, String id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancel finds the alarm by rebuilding an equal PendingIntent for the id.
        if (alarmManager != null) alarmManager.cancel(buildPendingIntent(context, id));
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(id).apply();
    }

    public static void cancelRemindersWithPrefix(Context context, String prefix) {
        // Entries that cannot be parsed are not returned by findRemindersWithPrefix, so they are
        // neither cancelled nor removed here; an empty prefix matches every reminder.
        for (Reminder reminder : findRemindersWithPrefix(context, prefix)) {
            cancelReminder(context, reminder.id);
        }
    }

    /** Cancels every reminder whose id starts with the prefix. */
    public static void cancel(Context context, String prefix) {
        cancelRemindersWithPrefix(context, prefix);
    }

    public static List<Reminder> findRemindersWithPrefix(Context context, String prefix) {
        ArrayList<Reminder> found = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(prefix) || !(entry.getValue() instanceof String)) continue;
            try {
                found.add(Reminder.fromJson(entry.getKey(), new JSONObject((String) entry.getValue())));
            } catch (JSONException unreadable) {
                // An unreadable entry is skipped.
            }
        }
        return found;
    }

    /**
     * When the reminder is next due: its own time while that is ahead; for a repeating one the
     * first repeat after now; -1 for a one-off reminder whose time has passed.
     */
    public static long nextTriggerTime(Reminder reminder, long now) {
        if (reminder.triggerTime > now) return reminder.triggerTime;
        // A repeat of zero or less means a one-off reminder; this check also keeps the division
        // below from dividing by zero.
        if (reminder.repeat <= 0L) return -1L;
        // Counts the repeats up to now plus one. Example: trigger 1000, repeat 600, now 2500 gives
        // 1500/600+1 = 3, so the result is 2800. With now at 1600 the result is 2200, always
        // strictly after now.
        long missed = (now - reminder.triggerTime) / reminder.repeat + 1L;
        return reminder.triggerTime + missed * reminder.repeat;
    }

    public static void showReminderNotification(Context context, Reminder reminder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // Channels exist only from API 26. Creating one that already exists keeps its importance
        // and only updates its name, so calling this for each notification keeps it up to date.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.tools_title), NotificationManager.IMPORTANCE_HIGH));
        }
        // NEW_TASK is needed because the activity is started from a receiver's context, not from
        // an activity.
        Intent open = new Intent(context, ToolActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!reminder.extra.isEmpty()) open.putExtra("tool", reminder.extra);
        // The request code comes from the id, so reminders with different tool extras do not
        // overwrite each other's content intent.
        PendingIntent content = PendingIntent.getActivity(context, reminder.id.hashCode(), open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The tag is the reminder id with notification id 1, so each reminder has its own
        // notification and a repeat replaces its last one.
        manager.notify(reminder.id, 1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.tool_ic_timers)
                .setContentTitle(reminder.title)
                .setContentText(reminder.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(reminder.body))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(EXTRA_ID);
        if (id == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(id, null);
        // No entry means the reminder was cancelled after its alarm was set, so nothing is shown.
        if (saved == null) return;
        Reminder reminder;
        try {
            reminder = Reminder.fromJson(id, new JSONObject(saved));
        } catch (JSONException unreadable) {
            // An entry that cannot be parsed is dropped and gets no further alarm.
            prefs.edit().remove(id).apply();
            return;
        }
        showReminderNotification(context, reminder);
        // The next time is counted from the moment of delivery, so a late alarm skips the repeats
        // it missed instead of firing once for each.
        long next = nextTriggerTime(reminder, System.currentTimeMillis());
        if (next < 0L) {
            // A one-off reminder is forgotten once it has been shown.
            prefs.edit().remove(id).apply();
            return;
        }
        Reminder following = new Reminder(id, next, reminder.title, reminder.body, reminder.repeat, reminder.extra);
        // The new time is stored before the alarm is set, for the same reason as in schedule.
        prefs.edit().putString(id, following.toJson().toString()).apply();
        setAlarm(context, following);
    }
}

/*
 * Posts a daily games reminder notification, driven by a repeating chain of inexact alarms.
 * scheduleReminder reads the "reminder" opt-in from the "games_progress" preferences, then either
 * cancels the alarm or arms it for the next 11:00 local window. Each broadcast first re-arms the
 * chain and then posts only when the user opted in, has not played today and may receive
 * notifications. The notification title shows the streak when it is still alive, and tapping it
 * opens GamesActivity.
 */
package com.calroro.computerlauncher2.games;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import unnamed.Analytics2;
import unnamed.GameApp;
import unnamed.GameResolver;
import unnamed.GameStateHolder;
import unnamed.NotificationBuilder;
import unnamed.PermissionHelper;

/**
 * Daily games reminder. Re-arms itself for the next 11:00 local alarm window on
 * every broadcast; the receiver checks "last_day != today" so a day the user
 * already played posts nothing. Only armed when the user opted in.
 */
public final class GameReminder extends BroadcastReceiver {

    /**
     * Serves as the request code for both the alarm and the tap PendingIntent, and as the
     * notification id, so each new reminder replaces the previous one in the shade.
     */
    private static final int REQ = 7301;
    public static final LocalTime REMINDER_TIME = LocalTime.of(11, 0);

    /**
     * Delegates unchanged, so callers may use either name.
     */
    public static void schedule(Context ctx) {
        scheduleReminder(ctx);
    }

    /** (Re)arm or cancel per the persisted opt-in. No-op without AlarmManager. */
    public static void scheduleReminder(Context ctx) {
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        // The same request code and the same component intent resolve to a matching PendingIntent
        // on every call. That lets setWindow replace the earlier alarm and lets cancel find it,
        // which is why the intent is built before the opt-in check.
        PendingIntent pi = PendingIntent.getBroadcast(ctx, REQ,
                new Intent(ctx, GameReminder.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Context app = ctx.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("games_progress", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("reminder", false)) {
            am.cancel(pi);
            return;
        }
        // Strictly before 11:00 targets today; at exactly 11:00 or later, isBefore is false and
        // tomorrow is chosen. For example, 10:59 arms today at 11:00, while 11:00 or 15:30 arms
        // tomorrow.
        LocalDate date = LocalTime.now().isBefore(REMINDER_TIME) ? LocalDate.now() : LocalDate.now().plusDays(1);
        long trigger = date.atTime(REMINDER_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Inexact one-hour window starting at the trigger time.
        am.setWindow(AlarmManager.RTC, trigger, 3600000L, pi);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduleReminder(context);   // chain the next day first, always
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("games_progress", Context.MODE_PRIVATE);
        // The alarm may still fire after an opt-out, but the call above has already cancelled the
        // chain in that case, so it just stops here.
        if (!prefs.getBoolean("reminder", false)) return;
        // Already played today? Post nothing.
        if (prefs.getLong("last_day", Long.MIN_VALUE) == GameStateHolder.todayEpochDay()) return;
        // From API 33 the runtime POST_NOTIFICATIONS grant is required, so without it the reminder
        // is skipped silently.
        if (Build.VERSION.SDK_INT >= 33
                && PermissionHelper.checkSelfPermission(context,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        nm.createNotificationChannel(new NotificationChannel("games_reminder",
                context.getString(R.string.eng_reminder_channel), NotificationManager.IMPORTANCE_LOW));

        GameApp game = GameResolver.resolve(context);
        // A streak survives only if last_day is yesterday or later. With today at epoch day 20000,
        // a last_day of 19999 keeps the stored streak, while 19998 shows the plain title because
        // the streak is 0. The case last_day == today already returned above.
        int streak = prefs.getLong("last_day", Long.MIN_VALUE) >= GameStateHolder.todayEpochDay() - 1
                ? prefs.getInt("streak", 0) : 0;
        String title = streak > 0
                ? context.getResources().getQuantityString(R.plurals.eng_reminder_streak, streak, streak)
                : context.getString(R.string.eng_reminder_title);
        PendingIntent open = PendingIntent.getActivity(context, REQ,
                new Intent(context, GamesActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(context, "games_reminder");
        builder.notification.icon = R.drawable.ic_leaderboard;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(
                context.getString(R.string.eng_reminder_text, context.getString(game.titleRes)));
        builder.contentIntent = open;
        builder.setAutoCancel(true);
        builder.priority = -1;   // low priority
        nm.notify(REQ, builder.build());
        Analytics2.logEvent("games_reminder_shown");
    }
}

/*
 * Runs one of several application startup jobs chosen by kind: deferred app initialisation,
 * re-arming of saved reminders and alarms, creation of a notification channel, warming of icon
 * loaders and the cached config, or extra setup for any other kind. Each instance holds only the
 * app and its kind and does one job per run.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.games.GameReminder;
import com.calroro.computerlauncher2.tools.AppReminders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Background startup work of {@link FileExplorerApp}; {@code kind} selects the task.
 */
public final class StartupTask2 implements Runnable {

    public final byte kind;
    public final FileExplorerApp app;

    public StartupTask2(FileExplorerApp app, byte kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                FileExplorerApp app2 = this.app;
                app2.initDeferred();
                return;
            case 1:
                Context context = this.app;
                // Game reminders are scheduled only when the reminder flag in games_progress is
                // true.
                if (context.getApplicationContext().getSharedPreferences("games_progress", 0)
                        .getBoolean("reminder", false)) {
                    GameReminder.schedule(context);
                }
                // The store's pending item and each stored entry are rescheduled before the app
                // reminders are processed.
                ReminderStore receiver = ReminderStore.load(context);
                ReminderStore.reschedule(context, receiver.pending);
                Iterator<ReminderEntry> receiverEnucmeration = receiver.entries.iterator();
                while (true) {
                    if (!receiverEnucmeration.hasNext()) break;
                    ReminderEntry list = receiverEnucmeration.next();
                    ReminderStore.reschedule(context, list);
                }

                Iterator<Reminder> receiverEnumeration = AppReminders.findRemindersWithPrefix(context, "").iterator();
                while (receiverEnumeration.hasNext()) {
                    Reminder recyclerViewHandler = receiverEnumeration.next();
                    long urlLoader = AppReminders.nextTriggerTime(recyclerViewHandler, System.currentTimeMillis());
                    String str = recyclerViewHandler.id;
                    // A negative next trigger time marks the reminder as expired: it is shown
                    // once, except for ids starting with prayer:, and its entry is removed from
                    // app_reminders.
                    if (urlLoader < 0) {
                        if (!str.startsWith("prayer:")) {
                            AppReminders.showReminderNotification(context, recyclerViewHandler);
                        }
                        context.getSharedPreferences("app_reminders", 0).edit().remove(str).apply();
                    } else {
                        // A changed trigger time produces a new Reminder with the same other
                        // fields; the copy is used only to set the alarm below.
                        if (urlLoader != recyclerViewHandler.triggerTime) {
                            recyclerViewHandler = new Reminder(str, urlLoader, recyclerViewHandler.title, recyclerViewHandler.body, recyclerViewHandler.repeat, recyclerViewHandler.extra);
                        }
                        AlarmManager documentHolder = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (documentHolder != null) {
                            String str2 = recyclerViewHandler.id;
                            long j = recyclerViewHandler.triggerTime;
                            PendingIntent t = AppReminders.buildPendingIntent(context, str2);
                            try {
                                if (ReminderStore.canScheduleExactAlarms(context)) {
                                    // Type 0 is RTC_WAKEUP, so the trigger time is wall-clock
                                    // milliseconds; exact alarms are used only when allowed, and a
                                    // SecurityException falls back to the inexact call.
                                    documentHolder.setExactAndAllowWhileIdle(0, j, t);
                                } else {
                                    documentHolder.setAndAllowWhileIdle(0, j, t);
                                }
                            } catch (SecurityException e) {
                                documentHolder.setAndAllowWhileIdle(0, j, t);
                            }
                        }
                    }
                }

                // Prayer alarms and the event list are refreshed after every app reminder has been
                // handled.
                PrayerCalculator.reschedulePrayers(context);
                EventList.refresh(context);
                return;

            case 2:
                Context context1 = this.app;
                try {
                    NotificationManager notificationManager = (NotificationManager) context1.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // The channel is created only if it does not exist yet; any exception is
                        // logged rather than ending the task.
                        if (notificationManager.getNotificationChannel("app_ads_channel") == null) {
                            NotificationChannel channel = new NotificationChannel("app_ads_channel",
                                    "App Ads Notifications",
                                    NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(channel);
                        }
                    }
                } catch (Exception e) {
                    Log.e("FileExplorerApp", "Failed to create notification channel", e);
                }
                return;

            case 3:
                FileExplorerApp app = this.app;
                // Locking PathUtils.class keeps these null checks and creations from interleaving
                // with other code synchronizing on that class; new instances are seeded with empty
                // maps and an empty list.
                synchronized (PathUtils.class) {
                    try {
                        if (PathUtils.appIconInstance == null) {
                            PathUtils.getSingletonForContext(app, new HashMap<>(),
                                    new HashMap<>());
                        }
                        if (PathUtils.recentAppsInstance == null) {
                            PathUtils.getSingletonWithList(app, new ArrayList<>(),
                                    new HashMap<>());
                        }

                        PicassoWarmup.warmUp();
                    } catch (RuntimeException e) {
                        Log.w("LauncherPicasso", "prewarm failed: " + e.getMessage());
                    }
                }

                JsonCache.getCachedConfig(app);
                return;
            default:
                // Every kind other than 0 to 3 runs ExtraSetup.
                ExtraSetup.setup(this.app);
                return;
        }
    }
}

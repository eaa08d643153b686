package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.calroro.computerlauncher2.tools.TimersAlarm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The saved state of the timers tool: the countdowns, the pomodoro and its cycle (phase 0 focus,
 * 1 short break, 2 long break; sessionsDone focus sessions finished) with its four lengths in
 * minutes. A running countdown has an alarm (TimersAlarm) at its end, so it rings while the tool
 * is closed.
 */
public final class ReminderStore {

    public static final String PREFS = "tool_timers";
    /** Alarm request codes and notification ids are the timer id plus this. */
    public static final int ID_BASE = 7400;

    /** True while the timers panel is shown; it rings finished timers itself then. */
    public static volatile boolean active;

    public final ArrayList<ReminderEntry> timers = new ArrayList<>();
    /** The same list as timers. */
    public final ArrayList<ReminderEntry> entries = timers;
    public ReminderEntry pomodoro;
    /** The pomodoro, which is rescheduled before the countdowns. */
    public ReminderEntry pending;
    public int nextId = 1;
    public int phase;
    public int sessionsDone;
    public int focusLen = 25;
    public int shortLen = 5;
    public int longLen = 15;
    public int longEvery = 4;

    public static ReminderStore load(Context context) {
        ReminderStore store = new ReminderStore();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONObject json = null;
        try {
            json = new JSONObject(prefs.getString("store", "{}"));
        } catch (JSONException unreadable) {
            json = new JSONObject();
        }
        store.nextId = Math.max(1, json.optInt("next_id", 1));
        store.phase = json.optInt("phase", 0);
        store.sessionsDone = json.optInt("sessions", 0);
        store.focusLen = json.optInt("focus", 25);
        store.shortLen = json.optInt("short", 5);
        store.longLen = json.optInt("long", 15);
        store.longEvery = Math.max(2, json.optInt("long_every", 4));
        JSONArray list = json.optJSONArray("timers");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) store.timers.add(ReminderEntry.fromJson(item));
            }
        }
        JSONObject pomodoro = json.optJSONObject("pomodoro");
        if (pomodoro != null) {
            store.pomodoro = ReminderEntry.fromJson(pomodoro);
        } else {
            store.pomodoro = new ReminderEntry();
            store.pomodoro.durationMillis = store.phaseMinutes(store.phase) * 60000L;
            store.pomodoro.totalMillis = store.pomodoro.durationMillis;
        }
        store.pomodoro.id = 0;
        store.pending = store.pomodoro;
        return store;
    }

    public final void save(Context context) {
        try {
            JSONArray list = new JSONArray();
            for (ReminderEntry timer : timers) list.put(timer.toJson());
            JSONObject json = new JSONObject().put("next_id", nextId).put("phase", phase)
                    .put("sessions", sessionsDone).put("focus", focusLen).put("short", shortLen)
                    .put("long", longLen).put("long_every", longEvery).put("timers", list)
                    .put("pomodoro", pomodoro.toJson());
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("store", json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final int phaseMinutes(int phase) {
        return phase == 0 ? focusLen : phase == 1 ? shortLen : longLen;
    }

    /**
     * Marks every running timer whose end has passed as finished and returns them. A finished
     * focus session counts, and the pomodoro moves on: a long break after every longEvery
     * sessions, a short one otherwise, and focus again after a break.
     */
    public final ArrayList dueTimers(long now) {
        ArrayList<ReminderEntry> due = new ArrayList<>();
        for (ReminderEntry timer : timers) {
            if (timer.state == 1 && timer.endMillis <= now) {
                timer.state = 3;
                due.add(timer);
            }
        }
        if (pomodoro.state == 1 && pomodoro.endMillis <= now) {
            pomodoro.state = 3;
            if (phase == 0) sessionsDone++;
            nextPhase();
            due.add(pomodoro);
        }
        return due;
    }

    public final void nextPhase() {
        phase = phase == 0 ? (sessionsDone % longEvery == 0 ? 2 : 1) : 0;
        pomodoro.durationMillis = phaseMinutes(phase) * 60000L;
    }

    /**
     * false ends the pomodoro's phase early (skip): it moves on to the next phase without
     * counting the session, idle and at the new length. true starts it.
     */
    public final void setRunning(boolean running) {
        if (running) {
            pomodoro.start(System.currentTimeMillis());
            return;
        }
        if (phase == 0) {
            phase = 1;
            pomodoro.durationMillis = phaseMinutes(phase) * 60000L;
        } else {
            nextPhase();
        }
        pomodoro.reset();
    }

    public static PendingIntent alarmIntent(Context context, int timerId) {
        Intent intent = new Intent(context, TimersAlarm.class).putExtra("timer_id", timerId);
        return PendingIntent.getBroadcast(context, timerId + ID_BASE, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Sets the timer's alarm if it runs, or cancels it otherwise. */
    public static void schedule(Context context, ReminderEntry timer) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null || timer == null) return;
        PendingIntent intent = alarmIntent(context, timer.id);
        if (timer.state != 1) {
            alarmManager.cancel(intent);
            return;
        }
        try {
            if (canScheduleExact(context)) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timer.endMillis, intent);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timer.endMillis, intent);
            }
        } catch (SecurityException refused) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timer.endMillis, intent);
        }
    }

    /** After a reboot or an update the alarms are gone: the running timers get theirs back. */
    public static void reschedule(Context context, ReminderEntry timer) {
        schedule(context, timer);
    }

    public static void cancelAlarm(Context context, ReminderEntry timer) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) alarmManager.cancel(alarmIntent(context, timer.id));
    }

    /** Exact alarms need the user's leave from API 31 on. */
    public static boolean canScheduleExact(Context context) {
        if (Build.VERSION.SDK_INT < 31) return true;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    public static boolean canScheduleExactAlarms(Context context) {
        return canScheduleExact(context);
    }
}

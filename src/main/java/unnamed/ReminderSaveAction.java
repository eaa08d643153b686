/*
 * Run saves the draft as a reminder: it takes the edited reminder's id or, for a new one, the
 * current time, replaces any saved reminder with that id, saves the list, then resets its alarm
 * and the draft.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

/**
 * Saves the reminders tool's draft (kind 2): the reminder being edited ("edit" holds its id, 0 for
 * a new one) is replaced, its alarm set again, and the draft cleared for the next full hour.
 */
public final class ReminderSaveAction implements Runnable {
    private static final long DAY_MILLIS = 86_400_000L;
    /** The repeat intervals of the tool's choices: once, daily, weekly, monthly (30 days). */
    private static final long[] REPEAT_MILLIS = {0L, DAY_MILLIS, 7L * DAY_MILLIS, 30L * DAY_MILLIS};

    public final CurrencyList list;
    public final String text;
    public final long dueAt;
    public final int repeat;
    public final Context context;
    public final byte kind;

    public ReminderSaveAction(CurrencyList list, String text, long dueAt, int repeat, Context context, byte kind) {
        this.list = list;
        this.text = text;
        this.dueAt = dueAt;
        this.repeat = repeat;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        long editing = list.prefs.getLong("edit", 0L);
        // An edited reminder keeps its id, so its old entry and its alarm key are found again.
        long id = editing != 0L ? editing : System.currentTimeMillis();
        ArrayList items = (ArrayList) list.items;
        // Walks backwards so that removing an item does not skip the one after it.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (((ReminderItem) items.get(i)).id == id) {
                items.remove(i);
            }
        }
        items.add(new ReminderItem(id, text, dueAt, repeat));
        list.saveReminders();
        String key = "rem:" + id;
        // The old alarm goes first, so an edited reminder does not also ring at its previous time.
        AppReminders.cancelReminder(context, key);
        // Clamps the choice: 1 gives one day, 7 falls to monthly, -1 to once.
        long interval = REPEAT_MILLIS[Math.max(0, Math.min(REPEAT_MILLIS.length - 1, repeat))];
        AppReminders.schedule(context, key, dueAt, interval, text, context.getString(Tool.REMINDERS.labelRes),
                Tool.REMINDERS);
        // Saved at 10:20 the draft becomes due at 11:00; at 23:40, at midnight of the next day.
        long nextHour = LocalDateTime.now().plusHours(1L).withMinute(0).withSecond(0).withNano(0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        list.prefs.edit().putLong("edit", 0L).putString("d_text", "").putLong("d_at", nextHour).putInt("d_repeat", 0)
                .apply();
        Toast.makeText(context, R.string.ap_money_saved, Toast.LENGTH_SHORT).show();
        list.refresh();
    }
}

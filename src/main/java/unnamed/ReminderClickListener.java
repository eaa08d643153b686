/*
 * Handles clicks for a reminder editor on a CurrencyList, with mode choosing the action: 0 clears
 * the reminder, 1 validates the draft held in prefs and hands it to a ReminderSaveAction, 2 resets
 * that draft, and any other value sets the reminder time to tomorrow morning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class ReminderClickListener implements View.OnClickListener {
   public final byte mode;
   public final CurrencyList owner;

   public ReminderClickListener(CurrencyList owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         default: {
            CurrencyList list = this.owner;
            // A click at 23:50 on any day gives 09:00 the next calendar day, as a local date-time
            // with no zone.
            LocalDateTime tomorrowMorning = LocalDate.now().plusDays(1L).atTime(9, 0);
            list.setReminderTime(tomorrowMorning);
            break;
         }
         case 1: {
            CurrencyList list = this.owner;
            Context context = list.getContext();
            SharedPreferences prefs = list.prefs;
            // Missing keys give an empty text, time 0 and repeat 0; trimming makes whitespace-only
            // text count as empty.
            String text = prefs.getString("d_text", "").trim();
            long dueAt = prefs.getLong("d_at", 0L);
            int repeat = prefs.getInt("d_repeat", 0);
            // A past due time is accepted only for a repeating reminder: d_at one hour ago with
            // d_repeat 0 shows the due-past toast. Saving goes through runAction, so the list's
            // context must be a ToolActivity.
            if (text.isEmpty()) {
               Toast.makeText(context, R.string.ap_reminders_text_needed, 0).show();
            } else if (dueAt > System.currentTimeMillis() || repeat != 0) {
               ((ToolActivity) list.getContext()).runAction(new ReminderSaveAction(list, text, dueAt, repeat, context, (byte) 2));
            } else {
               Toast.makeText(context, R.string.ap_todo_due_past, 0).show();
            }
            break;
         }
         case 0:
            this.owner.clearReminder();
            break;
         case 2: {
            // reset the draft reminder to the next full hour
            LocalDateTime nextHour = LocalDateTime.now().plusHours(1L).withMinute(0).withSecond(0).withNano(0);
            // At 14:37:12 the draft time becomes 15:00:00 the same day, converted to epoch
            // milliseconds in the system zone.
            ZonedDateTime zoned = nextHour.atZone(ZoneId.systemDefault());
            Instant instant = zoned.toInstant();
            // apply updates the in-memory preferences at once, so refresh already sees the cleared
            // text, zeroed edit and repeat, and new time.
            this.owner.prefs.edit().putLong("edit", 0L).putString("d_text", "").putLong("d_at", instant.toEpochMilli()).putInt("d_repeat", 0).apply();
            this.owner.refresh();
            break;
         }
      }
   }
}

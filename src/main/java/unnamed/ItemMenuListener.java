package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

/**
 * A to-do item's menu. Its entries vary (remove-due shows only with a due time), so the tapped
 * label picks the action: edit, set or change the due time, remove it, or delete the item.
 */
public final class ItemMenuListener implements DialogInterface.OnClickListener {

    public final PrefsHolder tool;
    public final ArrayList<String> labels;
    public final Context context;
    public final PendingRename item;
    public final byte kind;

    public ItemMenuListener(PrefsHolder tool, ArrayList<String> labels, Context context, PendingRename item, byte kind) {
        this.tool = tool;
        this.labels = labels;
        this.context = context;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Labels are matched by text, not by position, because the entries shown differ from item
        // to item; any label matching none of the three opens the due-time pickers.
        String label = labels.get(which);
        if (label.equals(context.getString(R.string.ap_notes_edit))) {
            tool.editItem(item, item.text);
        } else if (label.equals(context.getString(R.string.ap_todo_remove_due))) {
            // Zero means no due time; pickDue treats only a due above zero as set.
            item.due = 0;
            AppReminders.cancelReminder(context, "todo:" + item.id);
            save();
        } else if (label.equals(context.getString(R.string.ap_notes_delete))) {
            AppReminders.cancelReminder(context, "todo:" + item.id);
            ((TodoList) tool.holder).items.remove(item);
            save();
        } else {
            pickDue();
        }
    }

    /** Asks for a day, then a time; a time already past is refused. */
    public final void pickDue() {
        // The pickers start at the current due time, or else at the next full hour: at 14:25 that
        // is 15:00.
        LocalDateTime start = item.due > 0
                ? LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(item.due), ZoneId.systemDefault())
                : LocalDateTime.now().plusHours(1).withMinute(0);
        // DatePickerDialog counts months from 0, hence the minus one here and the plus one when
        // the due time is built.
        new DatePickerDialog(context, (picker, year, month, day) ->
                new TimePickerDialog(context, (clock, hour, minute) -> {
                    long due = LocalDateTime.of(year, month + 1, day, hour, minute)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    // A refused time leaves the item and its reminder unchanged.
                    if (due <= System.currentTimeMillis()) {
                        Toast.makeText(context, R.string.ap_todo_due_past, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    item.due = due;
                    // The reminder needs the notification permission, asked for first.
                    ((ToolActivity) tool.getContext()).runTask(() -> tool.scheduleReminder(item));
                    save();
                }, start.getHour(), start.getMinute(), DateFormat.is24HourFormat(context)).show(),
                start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
    }

    public final void save() {
        tool.saveTodos();
        tool.refreshListTabs();
        tool.refreshItems();
    }
}

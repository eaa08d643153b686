/*
 * Shows one scrollable panel for a list kept as JSON in data.json in the tool's folder: reminders,
 * habits or savings goals, chosen by kind. The constructor ends in reload, which parses the file
 * into items and then calls refresh to rebuild the column for the kind; the save methods, or
 * persist, write items back. Text being typed in an editor lives in the tool's SharedPreferences
 * under keys such as "d_text", "d_name", "ed_name" and "dep_amt", and while an editor dialog is
 * open, editorRefresh lets refresh redraw it. Each change to the habits also cancels and
 * reschedules every habit's daily reminder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Three list tools in one panel, by kind: 0 the reminders, 1 the habits, 2 the savings goals.
 * What is being written (a reminder, a habit, a goal or a deposit) is kept in prefs as it is
 * typed, so the listeners and pickers write it there and then refresh the panel.
 */
public final class CurrencyList extends ScalableFrameLayout {
    /**
     * The repeat interval of each habit reminder: 24 × 60 × 60 × 1000 ms.
     */
    private static final long DAY_MILLIS = 86_400_000L;
    /**
     * Indexed by the draft's "d_repeat" and a reminder's "repeat": 0 once, 1 daily, 2 weekly, 3
     * monthly; a reminder's row omits the label for index 0.
     */
    private static final int[] REPEAT_LABELS = {R.string.ap_reminders_once, R.string.ap_reminders_daily,
            R.string.ap_reminders_weekly, R.string.ap_reminders_monthly};

    /**
     * Any kind other than 0 or 1 takes the savings branch everywhere below.
     */
    public final byte kind;
    /** The draft and settings; also reached as primary. */
    public final SharedPreferences prefs;
    /**
     * The same object as prefs.
     */
    public final SharedPreferences primary;
    /**
     * Read by reload and replaced as a whole by write.
     */
    public final File dataFile;
    /** The reminders (ReminderItem) or habits (ItemEntry) in an ArrayList; the goals in a JSONArray. */
    public Object items;
    /** The reminders or habits, as items; the goals' list for the savings. */
    public Object entries;
    /** The savings' currency code. */
    public String code;
    /**
     * Every render method empties this column and refills it, so a repeated refresh never stacks
     * views.
     */
    public final LinearLayout column;
    /** Redraws the open editor dialog after its values changed; null while none is open. */
    private Runnable editorRefresh;

    public CurrencyList(ToolActivity activity, byte kind) {
        super(activity);
        this.kind = kind;
        // Names both the prefs file, e.g. "app_habits_tool", and the tool folder that holds
        // data.json.
        String name = kind == 0 ? "reminders" : kind == 1 ? "habits" : "savings";
        prefs = activity.getSharedPreferences("app_" + name + "_tool", Context.MODE_PRIVATE);
        primary = prefs;
        dataFile = new File(DialogHelper.toolDir(activity, name), "data.json");
        // The column goes inside a ScrollView so that a long list can scroll.
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        // A new reminder draft is due at the next full hour.
        if (kind == 0 && prefs.getLong("d_at", 0L) == 0L) {
            // Only when no draft time is stored yet; at 14:37 it gives 15:00 today, as epoch
            // millis in the device's zone. A time already stored is kept.
            prefs.edit().putLong("d_at", LocalDateTime.now().plusHours(1L).withMinute(0).withSecond(0).withNano(0)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
        }
        // Runs last because it renders into column, which must exist by then.
        reload();
    }

    /** Reads the list from its file again and shows it. */
    public void reload() {
        String raw;
        try {
            raw = DialogHelper.readText(dataFile);
        } catch (IOException e) {
            // A failed read leaves raw empty, and every branch below treats empty text as an empty
            // list.
            raw = "";
        }
        if (kind == 0) {
            ArrayList<ReminderItem> reminders = new ArrayList<>();
            try {
                // The reminders are read with the same JsonParser mode that saveReminders writes
                // with; empty text gives null and so no reminders.
                ReminderItem[] read = raw.isEmpty() ? null : new JsonParser((byte) 2).fromJson(raw,
                        new JsonTypeRef<>(ReminderItem[].class));
                if (read != null) reminders.addAll(Arrays.asList(read));
            } catch (RuntimeException e) {
                // An unreadable file starts an empty list.
            }
            items = reminders;
            // items and entries point to the same list, so a change made through either is seen
            // through both.
            entries = items;
        } else if (kind == 1) {
            ArrayList<ItemEntry> habits = new ArrayList<>();
            try {
                JSONArray array = raw.isEmpty() ? new JSONArray() : new JSONArray(raw);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    ItemEntry habit = new ItemEntry();
                    // File fields map as id→timestamp, name→label, colour→color (keeping
                    // ItemEntry's default), remind→minutes of the day or -1, and done→the epoch
                    // days on which the habit was done.
                    habit.timestamp = o.getLong("id");
                    habit.label = o.optString("name");
                    habit.color = o.optInt("colour", habit.color);
                    habit.index = o.optInt("remind", -1);
                    JSONArray done = o.optJSONArray("done");
                    for (int d = 0; done != null && d < done.length(); d++) {
                        habit.pending.add(done.getLong(d));
                    }
                    habits.add(habit);
                }
            } catch (JSONException e) {
                // One malformed entry drops every habit read so far, not only itself.
                habits.clear();
            }
            items = habits;
            entries = items;
        } else {
            JSONArray goals;
            try {
                // The goals stay as the parsed JSONArray and are edited in place; unparseable text
                // gives an empty array.
                goals = raw.isEmpty() ? new JSONArray() : new JSONArray(raw);
            } catch (JSONException e) {
                goals = new JSONArray();
            }
            items = goals;
            entries = goals;
        }
        refresh();
    }

    /** Shows the panel anew from the list and the draft. */
    public void refresh() {
        if (kind == 0) {
            renderReminders();
        } else if (kind == 1) {
            renderHabits();
        } else {
            // The savings path goes through refreshRates, which runs editorRefresh itself; the
            // return keeps it from running twice.
            refreshRates();
            return;
        }
        // Runs after the list is rebuilt, so an open editor dialog shows the draft values just
        // changed.
        if (editorRefresh != null) editorRefresh.run();
    }

    /** The savings follow the currency chosen in prefs. */
    public void refreshRates() {
        // Looked up on every refresh, so a currency changed in prefs shows in the amount fields'
        // hints.
        code = DialogHelper.currency(prefs).getCurrencyCode();
        renderEntries();
        if (editorRefresh != null) editorRefresh.run();
    }

    /** Writes whichever list this panel holds. */
    public void persist() {
        if (kind == 0) {
            saveReminders();
        } else if (kind == 1) {
            // The habits are saved through notifyChanged, which also resets their reminders.
            notifyChanged();
        } else {
            saveEntries();
        }
    }

    /**
     * An I/O failure is logged and not rethrown, so callers carry on with the list in memory.
     */
    private void write(String text) {
        try {
            DialogHelper.writeText(dataFile, text);
        } catch (IOException e) {
            Logger3.logError("CurrencyList", e);
        }
    }

    private TextView text(float size, int colorRes, boolean bold, CharSequence value) {
        TextView view = ViewFactory2.createText(getContext(), size, colorRes, bold);
        view.setText(value);
        return view;
    }

    /* Reminders */

    public void setReminderTime(LocalDateTime time) {
        // Stored as epoch millis in the device's zone, the same form the constructor and
        // renderReminders use.
        prefs.edit().putLong("d_at", time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
        refresh();
    }

    public void setDateTime(LocalDateTime time) {
        setReminderTime(time);
    }

    /** Empties the draft's text and stops editing; its time and repeat stay. */
    public void clearReminder() {
        // Both keys are written in one apply before the redraw, so the text field comes back
        // empty.
        prefs.edit().putLong("edit", 0L).putString("d_text", "").apply();
        refresh();
    }

    public void saveReminders() {
        // Writes the whole reminder list in the same form that reload reads.
        write(new JsonParser((byte) 2).toJson(items));
    }

    public void renderReminders() {
        Context context = getContext();
        column.removeAllViews();
        LinearLayout editor = ViewFactory2.createCard(context);
        EditText field = DialogHelper.editText(context, context.getString(R.string.ap_reminders_hint), 2);
        field.setText(prefs.getString("d_text", ""));
        // Every keystroke goes to "d_text", so the draft survives each redraw of the panel.
        DialogHelper.addTextWatcher(field, value -> prefs.edit().putString("d_text", value).apply());
        editor.addView(field, DialogHelper.matchWidthParams());
        // "d_at" is set by the constructor, so it is never 0 here unless it was stored that way.
        LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(prefs.getLong("d_at", 0L)), ZoneId.systemDefault());
        editor.addView(text(15.0F, R.color.tg_text_primary, true,
                at.format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.getDefault()))));
        LinearLayout when = DialogHelper.createRow(context);
        when.addView(DialogHelper.textButton(context, context.getString(R.string.ap_reminders_in_hour), false,
                new TimeAdjustListener(this, at, (byte) 0)));
        when.addView(DialogHelper.textButton(context, context.getString(R.string.ap_reminders_tomorrow_morning), false,
                new ReminderClickListener(this, (byte) 3)));
        editor.addView(when);
        LinearLayout repeat = DialogHelper.createRow(context);
        int chosen = prefs.getInt("d_repeat", 0);
        for (int i = 0; i < REPEAT_LABELS.length; i++) {
            // The segment at index i is drawn selected when i equals the stored "d_repeat"; each
            // segment's listener is given its own index.
            repeat.addView(DialogHelper.createSegment(context, context.getString(REPEAT_LABELS[i]), i == chosen,
                    new ClickDispatcher2(this, i, (byte) 15)), DialogHelper.weightParams());
        }
        editor.addView(repeat);
        LinearLayout actions = DialogHelper.createRow(context);
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_reminders_new), false,
                new ReminderClickListener(this, (byte) 2)));
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_reminders_clear), false,
                new ReminderClickListener(this, (byte) 0)));
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_money_save), true,
                new ReminderClickListener(this, (byte) 1)));
        editor.addView(actions);
        column.addView(editor);

        ArrayList<?> reminders = (ArrayList<?>) items;
        // With no reminders, an empty-state view is shown under the editor and nothing else.
        if (reminders.isEmpty()) {
            column.addView(DialogHelper.createEmptyView(context, context.getString(R.string.ap_reminders_empty),
                    context.getString(R.string.ap_reminders_empty_hint)));
            return;
        }
        JsonParser json = new JsonParser((byte) 2);
        for (Object reminder : reminders) {
            JSONObject fields;
            try {
                // Each reminder is turned back into JSON to read its "text", "dueAt" and "repeat"
                // fields; a reminder that cannot be read back is skipped.
                fields = new JSONObject(json.toJson(reminder));
            } catch (JSONException e) {
                continue;
            }
            LinearLayout row = ViewFactory2.createCard(context);
            row.addView(text(15.0F, R.color.tg_text_primary, true, fields.optString("text")));
            String due = LocalDateTime.ofInstant(Instant.ofEpochMilli(fields.optLong("dueAt")), ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.getDefault()));
            // Clamped into the label range: a stored 7 shows as 3 (monthly) and -2 as 0 (once).
            int repeatIndex = Math.max(0, Math.min(REPEAT_LABELS.length - 1, fields.optInt("repeat")));
            row.addView(text(13.0F, R.color.tg_text_secondary, false,
                    repeatIndex == 0 ? due : due + " · " + context.getString(REPEAT_LABELS[repeatIndex])));
            row.setOnClickListener(new ClickHandler(this, context, reminder, (byte) 16));
            column.addView(row);
        }
    }

    /* Habits */

    /** The habits were changed: they are written and their daily reminders set again. */
    public void notifyChanged() {
        // Rebuilds the whole file from items; for each habit the reminder "habit:<id>" is
        // cancelled first, so a cleared or changed time leaves no old reminder behind.
        JSONArray array = new JSONArray();
        Context context = getContext();
        for (Object item : (ArrayList<?>) items) {
            ItemEntry habit = (ItemEntry) item;
            JSONObject o = new JSONObject();
            try {
                o.put("id", habit.timestamp).put("name", habit.label).put("colour", habit.color)
                        .put("remind", habit.index).put("done", new JSONArray(habit.pending));
            } catch (JSONException e) {
                // A habit that fails to serialize is left out of the file, and its reminder is
                // neither cancelled nor set.
                continue;
            }
            array.put(o);
            AppReminders.cancelReminder(context, "habit:" + habit.timestamp);
            if (habit.index >= 0) {
                // index is minutes after midnight: 450 gives 07:30. If that time today is not
                // later than now, for example at 08:00, the first reminder goes to tomorrow at
                // 07:30.
                LocalDateTime next = LocalDate.now().atTime(habit.index / 60, habit.index % 60);
                if (!next.isAfter(LocalDateTime.now())) next = next.plusDays(1L);
                // From that first time, the reminder repeats every DAY_MILLIS.
                AppReminders.schedule(context, "habit:" + habit.timestamp,
                        next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), DAY_MILLIS,
                        habit.label, context.getString(Tool.HABITS.labelRes), Tool.HABITS);
            }
        }
        write(array.toString());
    }

    private void renderHabits() {
        Context context = getContext();
        column.removeAllViews();
        column.addView(ViewFactory2.createPrimaryButton(context, "+  " + context.getString(R.string.ap_habits_new), view -> {
            // A new habit's draft: "edit" 0 marks it as new, with ItemEntry's default colour and
            // -1 for no reminder.
            prefs.edit().putLong("edit", 0L).putString("d_name", "").putInt("d_colour", new ItemEntry().color)
                    .putInt("d_remind", -1).apply();
            showEditor();
        }));
        ArrayList<?> habits = (ArrayList<?>) items;
        if (habits.isEmpty()) {
            column.addView(DialogHelper.createEmptyView(context, context.getString(R.string.ap_habits_empty),
                    context.getString(R.string.ap_habits_empty_hint)));
            return;
        }
        // Today as an epoch day, the unit the done days are kept in.
        long today = LocalDate.now().toEpochDay();
        for (Object item : habits) {
            ItemEntry habit = (ItemEntry) item;
            LinearLayout card = ViewFactory2.createCard(context);
            LinearLayout row = DialogHelper.createRow(context);
            card.addView(row);
            View dot = new View(context);
            dot.setBackground(DialogHelper.roundedBackground(DialogHelper.dp(context, 8), habit.color));
            row.addView(dot, new LinearLayout.LayoutParams(DialogHelper.dp(context, 16), DialogHelper.dp(context, 16)));
            LinearLayout labels = DialogHelper.vertical(context);
            labels.setPadding(DialogHelper.dp(context, 12), 0, 0, 0);
            labels.addView(text(15.0F, R.color.tg_text_primary, true, habit.label));
            labels.addView(text(13.0F, R.color.tg_text_secondary, false,
                    context.getString(R.string.ap_habits_done_days, String.valueOf(habit.pending.size()))));
            row.addView(labels, DialogHelper.weightParams());
            boolean done = habit.pending.contains(today);
            row.addView(DialogHelper.createSegment(context, done ? "\u2713" : "\u25CB", done, view -> {
                // Toggles today: remove returns false when today was absent, and then today is
                // added; the change is then saved and the panel redrawn.
                if (!habit.pending.remove(today)) habit.pending.add(today);
                notifyChanged();
                refresh();
            }));
            card.setOnClickListener(new ClickHandler(this, habit, (byte) 18));
            column.addView(card);
        }
    }

    /** The habit editor, filled from the draft ("edit" is the habit's id, 0 for a new one). */
    public void showEditor() {
        Context context = getContext();
        LinearLayout body = DialogHelper.createContentColumn(context);
        EditText name = DialogHelper.editText(context, context.getString(R.string.ap_habits_name_hint), 1);
        name.setText(prefs.getString("d_name", ""));
        DialogHelper.addTextWatcher(name, value -> prefs.edit().putString("d_name", value).apply());
        body.addView(name, DialogHelper.matchWidthParams());
        LinearLayout colours = DialogHelper.createRow(context);
        body.addView(colours);
        Switch remind = new Switch(context);
        remind.setText(R.string.ap_habits_remind);
        body.addView(remind);
        TextView time = DialogHelper.textButton(context, "", false, new ClickHandler(this, context, (byte) 17));
        body.addView(time);

        // The one-element array lets the redraw lambda hand itself to the colour listeners, which
        // need to run it again.
        Runnable[] redraw = new Runnable[1];
        redraw[0] = () -> {
            colours.removeAllViews();
            int chosen = prefs.getInt("d_colour", new ItemEntry().color);
            for (int colour : ColorPalette.COLORS) {
                View swatch = new View(context);
                // The chosen colour has the smaller corner radius (6 dp against 14 dp), which
                // tells it apart from the others.
                swatch.setBackground(DialogHelper.roundedBackground(DialogHelper.dp(context, colour == chosen ? 6 : 14), colour));
                swatch.setOnClickListener(view -> new BoundAction(this, redraw, (byte) 9).onColorChosen(colour));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DialogHelper.dp(context, 28), DialogHelper.dp(context, 28));
                params.setMargins(DialogHelper.dp(context, 3), DialogHelper.dp(context, 6), DialogHelper.dp(context, 3), DialogHelper.dp(context, 6));
                colours.addView(swatch, params);
            }
            int minutes = prefs.getInt("d_remind", -1);
            // Removed before setChecked, so restoring the switch's state does not run the change
            // handler below.
            remind.setOnCheckedChangeListener(null);
            remind.setChecked(minutes >= 0);
            remind.setOnCheckedChangeListener((button, on) -> {
                if (on) {
                    new DispatchRunnable2(this, (byte) 10).run();
                } else {
                    // Turning the reminder off stores -1; refresh then reruns this redraw, which
                    // hides the time button.
                    prefs.edit().putInt("d_remind", -1).apply();
                    refresh();
                }
            });
            time.setVisibility(minutes >= 0 ? View.VISIBLE : View.GONE);
            // Clamped at 0 so that LocalTime.of always gets a valid time: 450 shows 07:30, while
            // -1 shows 00:00 behind a hidden button.
            time.setText(ColorPalette.formatClock(context, LocalTime.of(Math.max(minutes, 0) / 60, Math.max(minutes, 0) % 60)));
        };
        redraw[0].run();
        // While the dialog is open, refresh redraws it through editorRefresh; dismissing the
        // dialog clears it again.
        editorRefresh = redraw[0];
        new AlertDialog.Builder(context)
                .setView(body)
                .setPositiveButton(R.string.ap_money_save, (dialog, which) -> saveHabit())
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> editorRefresh = null)
                .show();
    }

    private void saveHabit() {
        String name = prefs.getString("d_name", "").trim();
        // A blank name makes Save do nothing and keeps the draft.
        if (name.isEmpty()) return;
        long id = prefs.getLong("edit", 0L);
        ItemEntry habit = null;
        ArrayList<ItemEntry> habits = (ArrayList<ItemEntry>) items;
        // An id of 0, or no habit with that id, leaves habit null, and a new habit is then made
        // with the current time as its id.
        for (ItemEntry existing : habits) {
            if (id != 0L && existing.timestamp == id) habit = existing;
        }
        if (habit == null) {
            habit = new ItemEntry();
            habit.timestamp = System.currentTimeMillis();
            habits.add(habit);
        }
        habit.label = name;
        habit.color = prefs.getInt("d_colour", habit.color);
        habit.index = prefs.getInt("d_remind", -1);
        // Writes the file and resets the reminders first, then redraws the list and any open
        // editor.
        notifyChanged();
        refresh();
    }

    /* Savings */

    /** The goals were changed: they are written. */
    public void notifyChanged(String what) {
        // what is ignored: every change to the goals is saved the same way.
        saveEntries();
    }

    public void saveEntries() {
        write(((JSONArray) items).toString());
    }

    /** Takes the goal off the list. */
    public void remove(JSONObject goal) {
        JSONArray goals = (JSONArray) items;
        for (int i = 0; i < goals.length(); i++) {
            // Matched by identity, so only the very object held in this array is removed, and only
            // its first occurrence.
            if (goals.optJSONObject(i) == goal) {
                goals.remove(i);
                break;
            }
        }
        saveEntries();
        refresh();
    }

    private String money(double amount) {
        return DialogHelper.formatMoney(prefs, amount);
    }

    public void renderEntries() {
        Context context = getContext();
        column.removeAllViews();
        LinearLayout top = DialogHelper.createRow(context);
        top.addView(ViewFactory2.createPrimaryButton(context, "+  " + context.getString(R.string.ap_savings_new_goal),
                view -> showGoalEditor()), DialogHelper.weightParams());
        top.addView(DialogHelper.createIconButton(context, "\u22EE", context.getString(R.string.ap_money_more),
                new ClickActionListener(this, context, (byte) 10)));
        column.addView(top);
        JSONArray goals = (JSONArray) items;
        if (goals.length() == 0) {
            column.addView(DialogHelper.createEmptyView(context, context.getString(R.string.ap_savings_empty),
                    context.getString(R.string.ap_savings_empty_hint)));
            return;
        }
        for (int i = 0; i < goals.length(); i++) {
            JSONObject goal = goals.optJSONObject(i);
            if (goal == null) continue;
            JSONArray deposits = goal.optJSONArray("deposits");
            double saved = 0.0d;
            // Sums the deposits, a missing amount counting as 0: deposits of 20 and 15.5 give
            // 35.5.
            for (int d = 0; deposits != null && d < deposits.length(); d++) {
                saved += deposits.optJSONObject(d).optDouble("amount", 0.0d);
            }
            // The target is kept as text and parsed only here; text that does not parse gives NaN,
            // which is shown as "-".
            double target = DialogHelper.parseAmount(goal.optString("target"));
            LinearLayout card = ViewFactory2.createCard(context);
            TextView title = text(16.0F, R.color.tg_text_primary, true, goal.optString("name"));
            // A goal with no colour is drawn in the primary text colour.
            title.setTextColor(goal.optInt("colour", context.getColor(R.color.tg_text_primary)));
            card.addView(title);
            card.addView(text(14.0F, R.color.tg_text_primary, false, context.getString(R.string.ap_savings_progress,
                    money(saved), Double.isNaN(target) ? "-" : money(target))));
            LocalDate by = DialogHelper.parseDate(goal.optString("date"));
            // A goal with no date, or one that cannot be parsed, shows no date line.
            if (by != null) {
                card.addView(text(13.0F, R.color.tg_text_secondary, false,
                        context.getString(R.string.ap_savings_by, DialogHelper.formatDate(by))));
            }
            for (int d = 0; deposits != null && d < deposits.length(); d++) {
                JSONObject deposit = deposits.optJSONObject(d);
                String note = deposit.optString("note");
                TextView line = text(13.0F, R.color.tg_text_secondary, false,
                        money(deposit.optDouble("amount", 0.0d)) + (note.isEmpty() ? "" : "  " + note));
                JSONArray from = deposits;
                // Deleting a deposit asks first; TaskRunnable gets both the array the deposit is
                // in and the deposit itself.
                line.setOnClickListener(view -> DialogHelper.showConfirm(context, context.getString(R.string.ap_savings_delete_deposit),
                        R.string.ap_money_delete, new TaskRunnable(this, from, deposit, (byte) 23)));
                card.addView(line);
            }
            card.addView(DialogHelper.textButton(context, context.getString(R.string.ap_savings_add_money), true,
                    view -> showDepositEditor(goal)));
            card.setOnClickListener(view -> DialogHelper.showChoiceDialog(context, goal.optString("name"),
                    new CharSequence[]{context.getString(R.string.ap_savings_remove),
                            context.getString(R.string.ap_money_currency), context.getString(R.string.ap_money_delete)},
                    new DialogChoiceListener(this, goal, context, (byte) 9)));
            column.addView(card);
        }
    }

    /** A deposit into goal, from the amount and note typed ("dep_amt", "dep_note"). */
    private void showDepositEditor(JSONObject goal) {
        Context context = getContext();
        // The amount and note are cleared each time, so an earlier deposit's values never carry
        // over.
        prefs.edit().putString("dep_amt", "").putString("dep_note", "").apply();
        LinearLayout body = DialogHelper.createContentColumn(context);
        EditText amount = DialogHelper.addTextField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                body, context.getString(R.string.ap_money_amount), code);
        DialogHelper.addTextWatcher(amount, new GoalEditorListener(this, (byte) 0)::onEvent);
        EditText note = DialogHelper.addTextField(InputType.TYPE_CLASS_TEXT, body,
                context.getString(R.string.ap_notes_edit), context.getString(R.string.ap_money_optional));
        DialogHelper.addTextWatcher(note, new GoalEditorListener(this, (byte) 1)::onEvent);
        new AlertDialog.Builder(context)
                .setTitle(goal.optString("name"))
                .setView(body)
                .setPositiveButton(R.string.ap_money_save, (dialog, which) -> {
                    double value = DialogHelper.parseAmount(prefs.getString("dep_amt", ""));
                    // Only a positive number is saved: "abc" gives NaN and "0" is not positive, so
                    // the dialog closes without a change.
                    if (Double.isNaN(value) || value <= 0.0d) return;
                    try {
                        JSONArray deposits = goal.optJSONArray("deposits");
                        // A goal without a "deposits" array gets one on its first deposit.
                        if (deposits == null) {
                            deposits = new JSONArray();
                            goal.put("deposits", deposits);
                        }
                        deposits.put(new JSONObject().put("amount", value)
                                .put("note", prefs.getString("dep_note", "").trim()).put("at", System.currentTimeMillis()));
                    } catch (JSONException e) {
                        return;
                    }
                    saveEntries();
                    // Redraws the list directly, not through refresh, so editorRefresh is not run
                    // here.
                    renderEntries();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A new goal, from its name, target, date and colour ("ed_name", "ed_target", "ed_date", "ed_colour"). */
    private void showGoalEditor() {
        Context context = getContext();
        // Resets the draft; "ed_date" is removed rather than emptied, so the date shows as
        // optional and falls back to "" on save.
        prefs.edit().putString("ed_name", "").putString("ed_target", "").remove("ed_date")
                .putInt("ed_colour", ColorPalette.COLORS[3]).apply();
        LinearLayout body = DialogHelper.createContentColumn(context);
        EditText name = DialogHelper.addTextField(InputType.TYPE_CLASS_TEXT, body,
                context.getString(R.string.ap_savings_name_hint), "");
        DialogHelper.addTextWatcher(name, new GoalEditorListener(this, (byte) 3)::onEvent);
        EditText target = DialogHelper.addTextField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                body, context.getString(R.string.ap_savings_target_hint), code);
        DialogHelper.addTextWatcher(target, new GoalEditorListener(this, (byte) 2)::onEvent);
        TextView date = DialogHelper.textButton(context, "", false, null);
        body.addView(date);
        LinearLayout colours = DialogHelper.createRow(context);
        body.addView(colours);
        GoalEditorListener colourListener = new GoalEditorListener(this, (byte) 2);
        Runnable redraw = () -> {
            LocalDate by = DialogHelper.parseDate(prefs.getString("ed_date", ""));
            date.setText(context.getString(R.string.ap_money_date) + ": "
                    + (by != null ? DialogHelper.formatDate(by) : context.getString(R.string.ap_money_optional)));
            // Rebuilt on every redraw, so the date picker always opens on the date currently
            // stored.
            date.setOnClickListener(new ClickHandler(this, context, by, (byte) 17));
            colours.removeAllViews();
            int chosen = prefs.getInt("ed_colour", ColorPalette.COLORS[3]);
            for (int colour : ColorPalette.COLORS) {
                View swatch = new View(context);
                swatch.setBackground(DialogHelper.roundedBackground(DialogHelper.dp(context, colour == chosen ? 6 : 14), colour));
                swatch.setOnClickListener(view -> colourListener.onColorChosen(colour));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DialogHelper.dp(context, 28), DialogHelper.dp(context, 28));
                params.setMargins(DialogHelper.dp(context, 3), DialogHelper.dp(context, 6), DialogHelper.dp(context, 3), DialogHelper.dp(context, 6));
                colours.addView(swatch, params);
            }
        };
        redraw.run();
        // refresh runs this redraw after the date or colour changes; dismissing the dialog clears
        // it.
        editorRefresh = redraw;
        new AlertDialog.Builder(context)
                .setTitle(R.string.ap_savings_new_goal)
                .setView(body)
                .setPositiveButton(R.string.ap_money_save, (dialog, which) -> {
                    String goalName = prefs.getString("ed_name", "").trim();
                    // A blank name saves nothing.
                    if (goalName.isEmpty()) return;
                    try {
                        ((JSONArray) items).put(new JSONObject().put("name", goalName)
                                .put("target", prefs.getString("ed_target", "").trim())
                                .put("date", prefs.getString("ed_date", ""))
                                .put("colour", prefs.getInt("ed_colour", ColorPalette.COLORS[3]))
                                .put("deposits", new JSONArray()));
                    } catch (JSONException e) {
                        return;
                    }
                    // Saves the goals, then refresh redraws the list and runs editorRefresh if it
                    // is still set.
                    notifyChanged("list");
                    refresh();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> editorRefresh = null)
                .show();
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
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

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The countdowns: days left to the events the user adds (a birthday, a trip ...), each with a
 * colour, optionally every year and with a reminder on the morning of the day. The form on top
 * writes the event being added or edited into prefs as it is typed (d_name, d_date as an epoch
 * day, d_colour, d_yearly, d_notify, and under "edit" the id of the event being edited); the
 * events are saved in the same "ap_countdown" preferences, as JSON under "events".
 */
public final class EventList extends ToolPanel {

    public static final String PREFS = "ap_countdown";
    private static final int[] PRESETS = {R.string.ap_countdown_birthday, R.string.ap_countdown_anniversary};

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    /** The events (ReminderSchedule), soonest first; also reached as entries. */
    public final ArrayList<ReminderSchedule> events;
    public final ArrayList<ReminderSchedule> entries;
    public final LinearLayout column;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Writes the typed name into the draft (TaskRunner2 kind 5 runs flush). */
    public final TaskRunner2 flushTask = new TaskRunner2(this, (byte) 5);
    public EditText nameField;
    /** The name typed and not yet written to prefs; null when there is none. */
    public String pendingName;

    public EventList(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        preferences = prefs;
        events = load(prefs);
        entries = events;
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        refresh();
    }

    @Override
    public void onReset() {
        refresh();
    }

    @Override
    public void onRelease() {
        flush();
    }

    /** The saved events, soonest first. */
    public static ArrayList<ReminderSchedule> load(SharedPreferences prefs) {
        ArrayList<ReminderSchedule> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("events", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ReminderSchedule event = new ReminderSchedule();
                event.lastShownMillis = o.getLong("id");
                event.label = o.optString("name");
                event.anchorDate = LocalDate.ofEpochDay(o.optLong("date", LocalDate.now().toEpochDay()));
                event.colorIndex = o.optInt("colour", event.colorIndex);
                event.yearly = o.optBoolean("yearly");
                event.enabled = o.optBoolean("notify");
                list.add(event);
            }
        } catch (JSONException unreadable) {
            list.clear();
        }
        sort(list, LocalDate.now());
        return list;
    }

    public static void sort(ArrayList<ReminderSchedule> list, LocalDate today) {
        Collections.sort(list, (a, b) -> a.resolveDate(today).compareTo(b.resolveDate(today)));
    }

    public final void saveEvents() {
        JSONArray array = new JSONArray();
        try {
            for (ReminderSchedule event : events) {
                array.put(new JSONObject().put("id", event.lastShownMillis).put("name", event.label)
                        .put("date", event.anchorDate.toEpochDay()).put("colour", event.colorIndex)
                        .put("yearly", event.yearly).put("notify", event.enabled));
            }
        } catch (JSONException impossible) {
            return;
        }
        prefs.edit().putString("events", array.toString()).apply();
    }

    /** Days from today to the event's next day; negative once a one-off event has passed. */
    public static long daysLeft(ReminderSchedule event, LocalDate today) {
        return ChronoUnit.DAYS.between(today, event.resolveDate(today));
    }

    /**
     * Sets the event's reminder anew: on its next day at 9:00, if it has one and that is still
     * ahead. Yearly events get the next year's once this one has rung (see refresh(Context)).
     */
    public static void scheduleNotification(Context context, ReminderSchedule event) {
        String id = "countdown:" + event.lastShownMillis;
        AppReminders.cancelReminder(context, id);
        if (!event.enabled) return;
        LocalDate day = event.resolveDate(LocalDate.now());
        long at = day.atTime(LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (at <= System.currentTimeMillis()) {
            if (!event.yearly) return;
            at = day.plusYears(1).atTime(LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        AppReminders.schedule(context, id, at, 0L, event.label, context.getString(R.string.tl_countdown_today),
                Tool.COUNTDOWN);
    }

    /** Sets every countdown's reminder again, as after a restart of the phone. */
    public static void refresh(Context context) {
        for (ReminderSchedule event : load(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE))) {
            scheduleNotification(context, event);
        }
    }

    /** After an event was saved: the list is sorted again and the form starts a new event. */
    public final void updateList() {
        sort(events, LocalDate.now());
        pendingName = null;
        handler.removeCallbacks(flushTask);
        prefs.edit().putLong("edit", 0L).putString("d_name", "").apply();
        refresh();
    }

    /** Saves the list as it now is and shows it. */
    public final void reload() {
        saveEvents();
        refresh();
    }

    /** Shows the form filled from prefs, with its name field focused. */
    public final void openEditor() {
        refresh();
        if (nameField != null) {
            nameField.requestFocus();
            nameField.setSelection(nameField.length());
        }
    }

    /** Writes the name typed into the draft. */
    public final void flush() {
        handler.removeCallbacks(flushTask);
        if (pendingName != null) {
            prefs.edit().putString("d_name", pendingName).apply();
            pendingName = null;
        }
    }

    /** Saves the form as an event (BackgroundTask2 kind 19 adds or replaces it). */
    public final void saveForm() {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            DialogHelper.toast(getContext(), R.string.tl_countdown_name_needed);
            return;
        }
        flush();
        new BackgroundTask2(this, name, (byte) 19).run();
    }

    public final void refresh() {
        flush();
        Context context = getContext();
        column.removeAllViews();
        LocalDate today = LocalDate.now();

        LinearLayout form = ViewFactory2.createCard(context);
        nameField = DialogHelper.editText(context, context.getString(R.string.tl_countdown_name_hint), 1);
        nameField.setText(prefs.getString("d_name", ""));
        DialogHelper.addTextWatcher(nameField, text -> {
            pendingName = text;
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, 400L);
        });
        form.addView(nameField, DialogHelper.matchWidthParams());
        LinearLayout presets = DialogHelper.createRow(context);
        for (int preset : PRESETS) {
            presets.addView(DialogHelper.createSegment(context, context.getString(preset), false,
                    new ActionClickListener(this, nameField, preset, (byte) 2)), ViewFactory2.chipParams(context));
        }
        form.addView(presets);
        LocalDate date = LocalDate.ofEpochDay(prefs.getLong("d_date", today.toEpochDay()));
        form.addView(DialogHelper.textButton(context, DialogHelper.formatDate(date), false,
                new ClickHandler(this, context, date, (byte) 5)), DialogHelper.createRadioParams(context));
        LinearLayout swatches = DialogHelper.createRow(context);
        int chosen = prefs.getInt("d_colour", ColorPalette.COLORS[1]);
        for (int colour : ColorPalette.COLORS) {
            TextView swatch = new TextView(context);
            swatch.setBackground(ViewFactory2.roundedRect(dpToPx(16f), colour));
            swatch.setText(colour == chosen ? "\u2713" : "");
            swatch.setTextColor(EditorUiFactory.contrastColour(colour));
            swatch.setGravity(Gravity.CENTER);
            swatch.setOnClickListener(view -> {
                prefs.edit().putInt("d_colour", colour).apply();
                refresh();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(32f), dpToPx(32f));
            params.setMargins(0, dpToPx(8f), dpToPx(8f), dpToPx(4f));
            swatches.addView(swatch, params);
        }
        form.addView(swatches);
        form.addView(toggle(R.string.tl_countdown_yearly, "d_yearly", false));
        form.addView(toggle(R.string.tl_countdown_notify, "d_notify", false));
        LinearLayout actions = DialogHelper.createRow(context);
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_reminders_new), false,
                new ClickHandler(this, today, (byte) 9)), DialogHelper.segmentParams(context));
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_money_save), true,
                view -> saveForm()), DialogHelper.segmentParams(context));
        form.addView(actions);
        column.addView(form);

        if (events.isEmpty()) {
            column.addView(DialogHelper.createEmptyView(context, context.getString(R.string.tl_countdown_empty),
                    context.getString(R.string.tl_countdown_empty_hint)));
            return;
        }
        for (ReminderSchedule event : events) {
            LinearLayout card = ViewFactory2.createCard(context);
            card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout text = DialogHelper.vertical(context);
            TextView title = ViewFactory2.createText(context, 16f, R.color.tg_text_primary, true);
            title.setText(event.label);
            text.addView(title);
            TextView when = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, false);
            when.setText(DialogHelper.formatDate(event.resolveDate(today))
                    + (event.yearly ? " \u00b7 " + context.getString(R.string.tl_countdown_yearly) : ""));
            text.addView(when);
            card.addView(text, DialogHelper.weightParams());
            long days = daysLeft(event, today);
            TextView left = ViewFactory2.createText(context, 24f, R.color.tg_on_accent, true);
            left.setGravity(Gravity.CENTER);
            left.setPadding(dpToPx(12f), dpToPx(6f), dpToPx(12f), dpToPx(6f));
            left.setBackground(ViewFactory2.roundedRect(dpToPx(12f), event.colorIndex));
            left.setTextColor(EditorUiFactory.contrastColour(event.colorIndex));
            left.setText(days == 0 ? context.getString(R.string.tl_countdown_today)
                    : days > 0 ? context.getResources().getQuantityString(R.plurals.tl_countdown_days, (int) Math.min(days, Integer.MAX_VALUE), days)
                    : context.getString(R.string.tl_countdown_ago, -days));
            card.addView(left);
            card.setOnClickListener(new ClickHandler(this, event, (byte) 8));
            column.addView(card);
        }
    }

    private Switch toggle(int labelRes, String key, boolean fallback) {
        Context context = getContext();
        Switch toggle = new Switch(context);
        toggle.setText(labelRes);
        toggle.setTextColor(context.getColor(R.color.tg_text_primary));
        toggle.setChecked(prefs.getBoolean(key, fallback));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            prefs.edit().putBoolean(key, checked).apply();
            if (checked && "d_notify".equals(key)) {
                ((ToolActivity) getContext()).requestPermission(() -> { });
            }
        });
        return toggle;
    }
}

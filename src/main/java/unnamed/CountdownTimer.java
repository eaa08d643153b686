/*
 * Runs a two-tab countdown panel: one tab lists named countdown timers and the other shows a
 * single pomodoro entry, and both are kept in a ReminderStore that is loaded from and saved to the
 * context. onReset reloads the store, reschedules every entry, cancels timer notifications, shows
 * a permission banner when notifications are off, rebuilds the views and posts refreshTask.
 * onRelease stops that tick and any sound. rebuildContent creates the views for the selected tab
 * and records each entry's gauge and main button in rowViews, keyed by entry id, with id 0 for the
 * pomodoro. refreshTimerDisplays then redraws those views from the store, and when entries come
 * due it cancels their alarms and plays a ringtone that is stopped after 30 seconds. Button
 * listeners call back through applyTimerAction and persistAndSchedule, which save the store before
 * scheduling the entry.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.TimersAlarm;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class CountdownTimer extends ToolPanel {
    /**
     * Minute values offered as preset chips on the timers tab. Each chip label is tl_timers_min
     * formatted with the value, and the value goes to that chip's ActionClickListener together
     * with the shared picker task.
     */
    public static final int[] PRESET_MINUTES = {
        1, 3, 5, 10, 15, 30
    };

    /**
     * Private preferences file "tool_timers". In this panel it is read for the restored tab under
     * "tab" and for the "asked" flag that canRequestNotificationPermission checks.
     */
    public final SharedPreferences prefs;
    /**
     * Main-thread handler that carries both the refresh tick and the delayed sound stop, so view
     * updates and their cancellation both run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinearLayout tabContainer;
    public final LinearLayout notificationBanner;
    public final TextView bannerText;
    public final TextView bannerAction;
    public final LinearLayout listContainer;
    /**
     * Maps a boxed entry id to the TimerRowViews holding that entry's gauge and main button. Each
     * rebuildContent clears and refills it, so it only holds rows of the tab on screen, and
     * refreshTimerDisplays draws exactly these entries.
     */
    public final HashMap rowViews = new HashMap<>();
    /**
     * Posted by onReset and updateTicker, and removed by onRelease and updateTicker.
     */
    public final TaskRunnable2 refreshTask = new TaskRunnable2(this, (byte) 11);
    /**
     * Posted 30 000 ms after an alarm sound starts. stopRingtone removes any pending copy before
     * it stops the sound itself.
     */
    public final DelayedTask4 stopRingtoneTask = new DelayedTask4(this, (byte) 18);
    /**
     * Not final because onReset replaces it with a fresh load. Methods read the field each time,
     * so they always see the instance from the latest reset.
     */
    public ReminderStore store;
    public Ringtone ringtone;
    /**
     * Text put into the name field on every rebuild of the timers tab.
     */
    public String pendingName = "";
    public int selectedTab;
    /**
     * 300 000 ms is five minutes.
     */
    public long defaultDurationMillis = 300000L;

    public CountdownTimer(ToolActivity activity) {
        super(activity);
        // Mode 0 opens the preferences file as private to the app.
        prefs = activity.getSharedPreferences("tool_timers", 0);
        store = ReminderStore.load(activity);
        // Restored tab index. buildTabs uses it to highlight one chip, and rebuildContent uses it
        // to choose which branch of content to build.
        selectedTab = prefs.getInt("tab", 0);

        // Everything scrolls as one vertical column, in this order: the tab strip, the permission
        // banner, then listContainer.
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout rootColumn = LayoutFactory.createColumn(activity, 1);
        rootColumn.setPadding(dpToPx(16.0f), dpToPx(4.0f), dpToPx(16.0f), dpToPx(24.0f));
        scrollView.addView(rootColumn);
        addView(scrollView);

        HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(activity);
        tabScroll.addView(tabContainer);
        rootColumn.addView(tabScroll);

        // The constructor only builds the banner. onReset decides its visibility and fills in its
        // texts each time the panel is shown.
        notificationBanner = ViewFactory2.createContainer(activity);
        bannerText = ViewFactory2.createText(activity, 14.0f, R.color.tg_text_secondary, false);
        bannerText.setPadding(0, dpToPx(4.0f), 0, dpToPx(8.0f));
        notificationBanner.addView(bannerText);

        // The empty label is set later by onReset to either the grant string or the open-settings
        // string.
        bannerAction = ViewFactory2.createButton(activity, "", new BannerActionListener(this, (byte) 0));
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-2, -2);
        actionParams.bottomMargin = dpToPx(8.0f);
        notificationBanner.addView(bannerAction, actionParams);
        rootColumn.addView(notificationBanner);

        listContainer = new LinearLayout(activity);
        listContainer.setOrientation(1);
        rootColumn.addView(listContainer);

        // These calls must come after tabContainer and listContainer are assigned, because they
        // write into those containers.
        buildTabs();
        rebuildContent();
    }

    /**
     * Each picker runs from 0 to maxValue inclusive. rebuildContent passes 23 for hours and 59 for
     * minutes and seconds, so the longest duration that can be picked is 23:59:59.
     */
    public static NumberPicker createPicker(Context context, int maxValue) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setFormatter(new PickerFormatter((byte) 1));
        return picker;
    }

    @Override
    public final void onRelease() {
        ReminderStore.active = false;
        handler.removeCallbacks(refreshTask);
        stopRingtone();
    }

    @Override
    public final void onReset() {
        ReminderStore.active = true;
        // The store is reloaded on every reset, so changes written elsewhere while the panel was
        // released are picked up.
        store = ReminderStore.load(getContext());
        long now = System.currentTimeMillis();
        // Entries reported due at this point are saved straight away, before rescheduling, so the
        // schedule calls below work from the updated store.
        ArrayList dueTimers = store.dueTimers(now);
        if (!dueTimers.isEmpty()) {
            store.save(getContext());
        }
        Context context = getContext();
        ArrayList scheduledTimers = store.timers;
        int scheduledCount = scheduledTimers.size();
        // Every timer is passed to schedule, whatever its state, and so is the pomodoro after the
        // loop.
        for (int i = 0; i < scheduledCount; i++) {
            ReminderStore.schedule(context, (ReminderEntry) scheduledTimers.get(i));
        }
        ReminderStore.schedule(context, store.pomodoro);

        // Timer notifications use ids from 7400 upwards, offset by the timer id
        NotificationManager notificationManager =
                (NotificationManager) getContext().getSystemService("notification");
        if (notificationManager != null) {
            // Id 7400 belongs to the pomodoro, since its id is 0. The loop below cancels each
            // timer's id + 7400; for example, timer id 3 cancels 7403.
            notificationManager.cancel(7400);
        }

        ArrayList timers = store.timers;
        int timerCount = timers.size();
        for (int i = 0; i < timerCount; i++) {
            ReminderEntry timer = (ReminderEntry) timers.get(i);
            NotificationManager timerNotifications =
                    (NotificationManager) getContext().getSystemService("notification");
            if (timerNotifications != null) {
                timerNotifications.cancel(timer.id + 7400);
            }
        }

        // When notifications are disabled, the button reads grant if the runtime request can still
        // be shown, and open settings if it cannot.
        if (new NotificationHelper(getContext()).notificationManager.areNotificationsEnabled()) {
            notificationBanner.setVisibility(8);
        } else {
            notificationBanner.setVisibility(0);
            bannerText.setText(R.string.tl_timers_permission_reason);
            bannerAction.setText(canRequestNotificationPermission()
                    ? R.string.tl_timers_grant
                    : R.string.tl_timers_open_settings);
        }
        // Rebuilding before posting the tick means rowViews already holds the rows the first tick
        // draws.
        rebuildContent();
        handler.post(refreshTask);
    }

    /**
     * Throws away every view in the list area and rebuilds it for selectedTab: 0 builds the timers
     * tab, and any other value builds the pomodoro tab. It refills rowViews and ends with
     * refreshTimerDisplays, so the new gauges and buttons show current values at once. The
     * listeners built here capture entry objects from the current store.
     */
    public final void rebuildContent() {
        listContainer.removeAllViews();
        // The map must be cleared together with the views; otherwise later refreshes would keep
        // drawing into detached views from the previous build.
        rowViews.clear();
        if (selectedTab == 0) {
            Context context = getContext();
            listContainer.addView(ViewFactory2.createHeader(context, resolveString(R.string.tl_timers_new)));
            LinearLayout card = ViewFactory2.createContainer(context);
            listContainer.addView(card);

            EditText nameField = new EditText(context);
            nameField.setSingleLine(true);
            nameField.setInputType(16385);
            nameField.setHint(R.string.tl_timers_name_hint);
            nameField.setText(pendingName);
            nameField.setTextColor(context.getColor(R.color.tg_text_primary));
            nameField.setHintTextColor(context.getColor(R.color.tg_text_secondary));
            card.addView(nameField);

            LinearLayout pickerRow = new LinearLayout(context);
            pickerRow.setGravity(17);
            NumberPicker hourPicker = createPicker(context, 23);
            NumberPicker minutePicker = createPicker(context, 59);
            NumberPicker secondPicker = createPicker(context, 59);
            pickerRow.addView(createPickerColumn(context, hourPicker, "h"));
            pickerRow.addView(createPickerColumn(context, minutePicker, "min"));
            pickerRow.addView(createPickerColumn(context, secondPicker, "s"));

            // The picker task runs once right away and is also handed to every preset chip's
            // listener. The change listener is shared by all three pickers.
            BackgroundTask pickerTask = new BackgroundTask(this, hourPicker, minutePicker, secondPicker, (byte) 23);
            pickerTask.run();
            PickerChangeListener pickerListener = new PickerChangeListener(this, hourPicker, minutePicker, secondPicker);
            hourPicker.setOnValueChangedListener(pickerListener);
            minutePicker.setOnValueChangedListener(pickerListener);
            secondPicker.setOnValueChangedListener(pickerListener);

            HorizontalScrollView presetScroll = new HorizontalScrollView(context);
            presetScroll.setHorizontalScrollBarEnabled(false);
            LinearLayout presetRow = new LinearLayout(context);
            presetScroll.addView(presetRow);

            int[] presetValues = PRESET_MINUTES;
            int presetCount = presetValues.length;
            for (int i = 0; i < presetCount; i++) {
                int minutes = presetValues[i];
                TextView chip = createChip(context.getString(R.string.tl_timers_min, minutes), false,
                        new ActionClickListener(this, minutes, pickerTask, (byte) 13));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(0, dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f));
                presetRow.addView(chip, params);
            }

            // The preset row is added to the card above the pickers, even though it is built after
            // them.
            card.addView(presetScroll);
            card.addView(pickerRow);
            LinearLayout buttonRow = new LinearLayout(context);
            buttonRow.setGravity(17);
            buttonRow.setPadding(0, dpToPx(8.0f), 0, dpToPx(8.0f));
            buttonRow.addView(ViewFactory2.createButton(context, resolveString(R.string.tl_timers_start),
                    new ClickActionListener(this, nameField)));
            card.addView(buttonRow);

            nameField.setOnFocusChangeListener(new FocusChangeHandler(this, nameField, (byte) 2));

            if (!store.timers.isEmpty()) {
                listContainer.addView(ViewFactory2.createHeader(context, resolveString(R.string.tl_timers_tab_timers)));
            }

            int timerCount = store.timers.size();
            // Screens at least 600 dp wide place timer cards two per row; narrower screens place
            // one per row.
            boolean useTwoColumns = getResources().getConfiguration().screenWidthDp >= 600;
            int columnCount = useTwoColumns ? 2 : 1;
            LinearLayout currentRow = null;
            for (int i = 0; i < timerCount; i++) {
                // With two columns, a new horizontal row starts at even indexes: timers 0 and 1
                // share the first row, and timer 2 opens the second.
                int columnIndex = i % columnCount;
                if (columnIndex == 0) {
                    currentRow = new LinearLayout(context);
                    currentRow.setOrientation(0);
                    listContainer.addView(currentRow);
                }
                ReminderEntry timer = store.timers.get(i);
                LinearLayout rowCard = ViewFactory2.createContainer(context);
                rowCard.setPadding(dpToPx(12.0f), dpToPx(16.0f), dpToPx(12.0f), dpToPx(12.0f));
                // This local shadows the rowViews field, which is why the map is reached as
                // this.rowViews further down.
                TimerRowViews rowViews = new TimerRowViews();
                rowViews.gauge = new BatteryGauge(context);
                rowCard.addView(rowViews.gauge);
                LinearLayout buttonContainer = new LinearLayout(context);
                buttonContainer.setGravity(17);
                buttonContainer.setPadding(0, dpToPx(12.0f), 0, dpToPx(4.0f));
                // All buttons on a card share the same entry object and differ only in the kind
                // byte: 1 for the main button, 2 for plus a minute, 4 for reset and 5 for ✕.
                rowViews.button = ViewFactory2.createButton(context, "", new TimerActionListener(this, timer, (byte) 1));
                buttonContainer.addView(rowViews.button);
                buttonContainer.addView(createActionButton(resolveString(R.string.tl_timers_plus_minute),
                        new TimerActionListener(this, timer, (byte) 2)), createButtonLayoutParams());
                buttonContainer.addView(createActionButton(resolveString(R.string.tl_timers_reset),
                        new TimerActionListener(this, timer, (byte) 4)), createButtonLayoutParams());
                buttonContainer.addView(createActionButton("✕", new TimerActionListener(this, timer, (byte) 5)),
                        createButtonLayoutParams());
                HorizontalScrollView scrollContainer = new HorizontalScrollView(context);
                scrollContainer.setHorizontalScrollBarEnabled(false);
                scrollContainer.addView(buttonContainer);
                LinearLayout centered = new LinearLayout(context);
                centered.setGravity(17);
                centered.addView(scrollContainer);
                rowCard.addView(centered);

                this.rowViews.put(timer.id, rowViews);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                int pad6 = dpToPx(6.0f);
                // With two columns, the left card gets a 6 dp end margin and the right card a 6 dp
                // start margin. That gives a 12 dp gap between them while the outer edges stay
                // flush. A single column gets no side margins.
                columnParams.setMargins(columnCount > 1 && columnIndex > 0 ? pad6 : 0,
                        pad6, columnCount > 1 && columnIndex == 0 ? pad6 : 0, pad6);
                currentRow.addView(rowCard, columnParams);
            }

            // With three timers in two columns, the last row holds one card. The weighted spacer
            // takes the other half, so that card stays half width instead of stretching across the
            // row.
            if (store.timers.size() % columnCount != 0 && currentRow != null) {
                View spacer = new View(context);
                currentRow.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1.0f));
            }
            // The note about inexact timing is added only when ReminderStore.canScheduleExact
            // reports false.
            if (!ReminderStore.canScheduleExact(context)) {
                listContainer.addView(ViewFactory2.createNote(context, resolveString(R.string.tl_timers_inexact_note)));
            }
        } else {
            Context context = getContext();
            ReminderEntry pomodoro = store.pomodoro;
            LinearLayout center = ViewFactory2.createContainer(context);
            center.setPadding(dpToPx(12.0f), dpToPx(16.0f), dpToPx(12.0f), dpToPx(12.0f));
            listContainer.addView(center);
            TimerRowViews pomodoroViews = new TimerRowViews();
            pomodoroViews.gauge = new BatteryGauge(context);
            center.addView(pomodoroViews.gauge);

            TextView statsText = ViewFactory2.createText(context, 15.0f, R.color.tg_text_secondary, false);
            statsText.setGravity(17);
            statsText.setPadding(0, dpToPx(10.0f), 0, 0);
            int longEvery = store.longEvery;
            // With longEvery 4: six sessions done gives 4 - 2 = 2, and eight done gives 4 - 0 = 4,
            // so the count never reaches 0. The settings row keeps longEvery within 2..10.
            int sessionsUntilLong = longEvery - (store.sessionsDone % longEvery);
            String sessionsText = context.getResources().getQuantityString(
                    R.plurals.tl_timers_sessions_done, store.sessionsDone, store.sessionsDone);
            // The sessions-until-long line is appended only during phase 0.
            if (store.phase == 0) {
                sessionsText = new StringBuilder().append(sessionsText).append("\n")
                        .append(context.getResources().getQuantityString(
                                R.plurals.tl_timers_until_long, sessionsUntilLong, sessionsUntilLong)).toString();
            }
            statsText.setText(sessionsText);
            center.addView(statsText);

            LinearLayout controls = new LinearLayout(context);
            controls.setGravity(17);
            controls.setPadding(0, dpToPx(12.0f), 0, dpToPx(4.0f));
            // Pomodoro buttons use kinds 0 for the main button, 3 for reset, 6 for skip and 7 for
            // reset cycles.
            pomodoroViews.button = ViewFactory2.createButton(context, "", new TimerActionListener(this, pomodoro, (byte) 0));
            controls.addView(pomodoroViews.button);
            controls.addView(createActionButton(resolveString(R.string.tl_timers_reset),
                    new TimerActionListener(this, pomodoro, (byte) 3)), createButtonLayoutParams());
            controls.addView(createActionButton(resolveString(R.string.tl_timers_skip),
                    new TimerActionListener(this, pomodoro, (byte) 6)), createButtonLayoutParams());
            center.addView(controls);

            // The pomodoro is registered under id 0, which refreshTimerDisplays maps back to
            // store.pomodoro without searching the timers list.
            rowViews.put(pomodoro.id, pomodoroViews);
            listContainer.addView(ViewFactory2.createHeader(context, resolveString(R.string.tl_timers_settings)));
            LinearLayout settingsCard = ViewFactory2.createContainer(context);
            listContainer.addView(settingsCard);

            ReminderStore currentStore = store;
            // The step bounds are 1..120 for focus, 1..60 for short and long breaks, and 2..10 for
            // how often a long break comes.
            addSettingRow(settingsCard, R.string.tl_timers_focus_len, currentStore.focusLen, 1, 120,
                    new SettingListener(this, (byte) 0));
            addSettingRow(settingsCard, R.string.tl_timers_short_len, currentStore.shortLen, 1, 60,
                    new SettingListener(this, (byte) 1));
            addSettingRow(settingsCard, R.string.tl_timers_long_len, currentStore.longLen, 1, 60,
                    new SettingListener(this, (byte) 2));
            addSettingRow(settingsCard, R.string.tl_timers_long_every, currentStore.longEvery, 2, 10,
                    new SettingListener(this, (byte) 3));

            LinearLayout resetRow = GridMath.createRow(context, 17);
            resetRow.setPadding(0, dpToPx(8.0f), 0, dpToPx(8.0f));
            resetRow.addView(createActionButton(resolveString(R.string.tl_timers_reset_cycles),
                    new TimerActionListener(this, pomodoro, (byte) 7)));
            settingsCard.addView(resetRow);
            listContainer.addView(ViewFactory2.createNote(context, resolveString(R.string.tl_timers_pomodoro_note)));
        }
        refreshTimerDisplays();
    }

    public final boolean canRequestNotificationPermission() {
        // Returns false below API 33 or when the context is not an Activity, because the rationale
        // check needs an Activity.
        if (Build.VERSION.SDK_INT < 33 || !(getContext() instanceof Activity)) {
            return false;
        }
        Context context = getContext();
        // Returns true only when the permission check gives something other than 0, and either the
        // "asked" flag is still false or the rationale helper says an explanation should be shown.
        return ReceiverCompat.checkPermission(context, "android.permission.POST_NOTIFICATIONS") != 0 && (!prefs.getBoolean("asked", false)
                || PermissionHelper.shouldShowRationale((Activity) context, "android.permission.POST_NOTIFICATIONS"));
    }

    /**
     * The store is saved before the entry is scheduled. Analytics are logged only when the entry
     * is in state 1 afterwards, so pausing logs nothing. The pomodoro (id 0) gets its own event
     * name.
     */
    public final void persistAndSchedule(ReminderEntry timer) {
        store.save(getContext());
        ReminderStore.schedule(getContext(), timer);
        if (timer.state == 1) {
            Analytics2.logEvent(timer.id == 0 ? "tool_timers_pomodoro" : "tool_timers_start");
        }
    }

    /**
     * A selected chip gets on-accent text on an accent fill; an unselected chip gets primary text
     * on the sheet-group colour. Both use an 18 dp corner radius.
     */
    public final TextView createChip(String text, boolean selected, View.OnClickListener listener) {
        TextView chip = ViewFactory2.createText(getContext(), 14.0f,
                selected ? R.color.tg_on_accent : R.color.tg_text_primary, selected);
        chip.setText(text);
        GradientDrawable background = GridMath.paddedBackground(chip,
                dpToPx(16.0f), dpToPx(8.0f), dpToPx(16.0f), dpToPx(8.0f));
        background.setCornerRadius(dpToPx(18.0f));
        background.setColor(getContext().getColor(selected ? R.color.tg_accent : R.color.tg_sheet_group));
        chip.setBackground(background);
        chip.setOnClickListener(listener);
        return chip;
    }

    /**
     * Pill-shaped button with a minimum width of 44 dp, accent text on the sheet-cell colour, and
     * a 22 dp radius.
     */
    public final TextView createActionButton(String text, View.OnClickListener listener) {
        TextView button = ViewFactory2.createText(getContext(), 15.0f, R.color.tg_accent, true);
        button.setText(text);
        button.setGravity(17);
        button.setMinWidth(dpToPx(44.0f));
        GradientDrawable background = GridMath.paddedBackground(button,
                dpToPx(14.0f), dpToPx(11.0f), dpToPx(14.0f), dpToPx(11.0f));
        background.setCornerRadius(dpToPx(22.0f));
        background.setColor(getContext().getColor(R.color.tg_sheet_cell));
        button.setBackground(background);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Gives an 8 dp start margin. The main buttons are added without these params, so the gaps
     * appear only between buttons.
     */
    public final LinearLayout.LayoutParams createButtonLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMarginStart(dpToPx(8.0f));
        return params;
    }

    public final String resolveString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Lays out a picker with its unit label ("h", "min" or "s") beside it, padded 6 dp on each
     * side.
     */
    public final LinearLayout createPickerColumn(Context context, NumberPicker picker, String label) {
        LinearLayout column = GridMath.createRow(context, 16);
        column.setPadding(dpToPx(6.0f), 0, dpToPx(6.0f), 0);
        column.addView(picker);
        TextView labelView = ViewFactory2.createText(context, 14.0f, R.color.tg_text_secondary, false);
        labelView.setText(label);
        labelView.setPadding(dpToPx(4.0f), 0, 0, 0);
        column.addView(labelView);
        return column;
    }

    /**
     * Main-button action chosen by state. State 1 pauses, state 3 resets, restarts and silences
     * the sound, and any other state starts the entry. After every branch it saves, schedules and
     * redraws.
     */
    public final void applyTimerAction(ReminderEntry timer) {
        long now = System.currentTimeMillis();
        if (timer.state == 1) {
            // Example: if endMillis is now + 90 500, then remainingMillis becomes 90 500 and the
            // state becomes 2. The max keeps an overdue timer from storing a negative remainder.
            timer.remainingMillis = Math.max(0L, timer.endMillis - now);
            timer.state = 2;
        } else if (timer.state == 3) {
            timer.reset();
            timer.start(now);
            stopRingtone();
        } else {
            timer.start(now);
        }
        persistAndSchedule(timer);
        refreshTimerDisplays();
    }

    public final void refreshTimerDisplays() {
        long now = System.currentTimeMillis();
        // When any entries are due, the store is saved, their alarms are cancelled and the sound
        // starts, all before the rows are redrawn.
        ArrayList dueTimers = store.dueTimers(now);
        if (!dueTimers.isEmpty()) {
            store.save(getContext());
            int dueCount = dueTimers.size();
            for (int i = 0; i < dueCount; i++) {
                ReminderEntry timer = (ReminderEntry) dueTimers.get(i);
                Context context = getContext();
                int timerId = timer.id;
                AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                if (alarmManager != null) {
                    Intent intent = new Intent(context, TimersAlarm.class).putExtra("timer_id", timerId);
                    // The cancel matches the PendingIntent by request code timerId + 7400 and by
                    // an Intent to TimersAlarm; PendingIntent matching ignores the timer_id extra.
                    alarmManager.cancel(PendingIntent.getBroadcast(context, timerId + 7400, intent, 201326592));
                }
            }
            // Any sound already playing is stopped first, so at most one Ringtone is held at a
            // time.
            stopRingtone();
            try {
                // If the first default sound type has no URI, the second type is used.
                Uri alarmUri = RingtoneManager.getDefaultUri(4);
                if (alarmUri == null) {
                    alarmUri = RingtoneManager.getDefaultUri(2);
                }
                ringtone = RingtoneManager.getRingtone(getContext(), alarmUri);
                if (ringtone != null) {
                    ringtone.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(4)
                            .setContentType(4)
                            .build());
                    // setLooping exists only from API 28, so on older devices the sound plays
                    // through once.
                    if (Build.VERSION.SDK_INT >= 28) {
                        ringtone.setLooping(true);
                    }
                    ringtone.play();
                    handler.postDelayed(stopRingtoneTask, 30000L);
                }
            } catch (RuntimeException ignored) {
                ringtone = null;
            }

            // The pomodoro's stats and phase text are built only in rebuildContent, so a due
            // pomodoro on that tab needs a full rebuild. It returns early because rebuildContent
            // ends by calling this method again.
            if (selectedTab == 1 && dueTimers.contains(store.pomodoro)) {
                rebuildContent();
                return;
            }
        }

        // Each registered row looks up its entry by id in the current store. An id that is not
        // found is skipped.
        Iterator entries = rowViews.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            ReminderStore currentStore = store;
            int timerId = ((Integer) entry.getKey()).intValue();
            ReminderEntry timer = null;
            if (timerId == 0) {
                timer = currentStore.pomodoro;
            } else {
                ArrayList timers = currentStore.timers;
                int timerCount = timers.size();
                for (int i = 0; i < timerCount; i++) {
                    ReminderEntry candidate = (ReminderEntry) timers.get(i);
                    if (candidate.id == timerId) {
                        timer = candidate;
                        break;
                    }
                }
            }

            if (timer != null) {
                TimerRowViews views = (TimerRowViews) entry.getValue();
                Context context = getContext();
                long remainingMillis;
                // State 1 counts down from endMillis, state 2 shows the frozen remainder, state 3
                // shows zero, and any other state shows the full length.
                if (timer.state == 1) {
                    remainingMillis = Math.max(0L, timer.endMillis - now);
                } else if (timer.state == 2) {
                    remainingMillis = timer.remainingMillis;
                } else if (timer.state == 3) {
                    remainingMillis = 0L;
                } else {
                    remainingMillis = timer.totalMillis;
                }

                boolean isPomodoro = timer.id == 0;
                int statusColorRes;
                String statusLabel;
                // State 3 always shows the times-up label. Otherwise the pomodoro shows its phase,
                // and a plain timer shows its own label, coloured with the warning colour while in
                // state 2.
                if (timer.state == 3) {
                    statusLabel = context.getString(R.string.tl_timers_times_up);
                    statusColorRes = R.color.tg_compass_north;
                } else {
                    statusColorRes = R.color.tg_accent;
                    if (isPomodoro) {
                        int phaseLabelRes = currentStore.phase == 0
                                ? R.string.tl_timers_focus
                                : (currentStore.phase == 1
                                    ? R.string.tl_timers_short_break
                                    : R.string.tl_timers_long_break);
                        statusLabel = resolveString(phaseLabelRes);
                        if (currentStore.phase == 0) {
                            statusColorRes = R.color.tg_compass_north;
                        } else {
                            statusColorRes = currentStore.phase == 1 ? R.color.tg_tool_good : R.color.tg_accent;
                        }
                    } else {
                        statusLabel = timer.label;
                        statusColorRes = timer.state == 2 ? R.color.tg_tool_warn : R.color.tg_accent;
                    }
                }

                // Example: 90 000 left of 300 000 gives 0.3. A totalMillis of 0 gives 0 instead of
                // dividing by zero, and state 3 is forced to full.
                float progress = timer.totalMillis > 0L ? (float) remainingMillis / timer.totalMillis : 0.0f;
                if (timer.state == 3) {
                    progress = 1.0f;
                }

                // Round up to whole seconds so a running timer never shows 0 before it is due
                long totalSeconds = (remainingMillis + 999L) / 1000L;
                // 3 723 001 ms rounds to 3 724 s, which is hours 1 and shows "1:02:04". 59 001 ms
                // rounds to 60 s and shows "1:00". Minutes are not capped at 59 when hours is 0.
                long hours = totalSeconds / 3600L;
                views.gauge.update(
                        progress,
                        hours > 0L
                                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours,
                                        totalSeconds / 60L % 60L, totalSeconds % 60L)
                                : String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60L, totalSeconds % 60L),
                        statusLabel, context.getColor(statusColorRes));

                // The button text is rewritten only when the state differs from the one recorded
                // for these views.
                if (views.lastState != timer.state) {
                    views.lastState = timer.state;
                    int buttonLabelRes;
                    if (timer.state == 1) {
                        buttonLabelRes = R.string.tl_timers_pause;
                    } else if (timer.state == 2) {
                        buttonLabelRes = R.string.tl_timers_resume;
                    } else if (timer.state == 3) {
                        buttonLabelRes = R.string.tl_timers_restart;
                    } else {
                        buttonLabelRes = R.string.tl_timers_start;
                    }
                    views.button.setText(buttonLabelRes);
                }
            }
        }
    }

    /**
     * Only an entry in state 0 gets its length recomputed from phaseMinutes; for example, 25
     * minutes gives 1 500 000 ms. The store is saved and the displays refreshed in every state.
     */
    public final void resetCurrentSession() {
        ReminderStore currentStore = store;
        ReminderEntry pomodoro = currentStore.pomodoro;
        if (pomodoro.state == 0) {
            pomodoro.totalMillis = currentStore.phaseMinutes(currentStore.phase) * 60000L;
        }
        store.save(getContext());
        refreshTimerDisplays();
    }

    /**
     * Rebuilds both tab chips. The chip whose index equals selectedTab is drawn selected, and each
     * chip's ClickDispatcher2 carries its index.
     */
    public final void buildTabs() {
        tabContainer.removeAllViews();
        int[] tabLabels = {
            R.string.tl_timers_tab_timers,
            R.string.tl_timers_pomodoro
        };
        for (int i = 0; i < 2; i++) {
            TextView tab = createChip(resolveString(tabLabels[i]), i == selectedTab, new ClickDispatcher2(this, i, (byte) 24));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(0, dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f));
            tabContainer.addView(tab, params);
        }
    }

    /**
     * Builds a label with a "−" button, a value and a "+" button. The decrement listener gets the
     * min bound and the increment listener the max bound, along with the shared SettingListener.
     */
    public final void addSettingRow(LinearLayout parent, int labelRes, int value, int min, int max, SettingListener listener) {
        Context context = getContext();
        LinearLayout row = GridMath.createRow(context, 16);
        row.setPadding(0, dpToPx(6.0f), 0, dpToPx(6.0f));
        TextView label = ViewFactory2.createText(context, 15.0f, R.color.tg_text_secondary, false);
        label.setText(labelRes);
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView valueText = ViewFactory2.createText(context, 17.0f, R.color.tg_text_primary, true);
        valueText.setGravity(17);
        valueText.setMinWidth(dpToPx(44.0f));
        // A one-element array so the update task and both step listeners read and change the same
        // value; the task runs once to show the starting value.
        int[] valueHolder = {value};
        TaskRunnable4 updateTask = new TaskRunnable4(valueText, valueHolder, (byte) 28);
        updateTask.run();

        TextView decrementButton = createActionButton("−", new StepClickListener3(this, valueHolder, min, listener, updateTask, (byte) 0));
        TextView incrementButton = createActionButton("+", new StepClickListener3(this, valueHolder, max, listener, updateTask, (byte) 1));
        row.addView(decrementButton);
        row.addView(valueText);
        row.addView(incrementButton);
        parent.addView(row);
    }

    /* The timer cards' buttons (TimerActionListener) reach the panel through these. */
    public final void openEntry(ReminderEntry timer) {
        applyTimerAction(timer);
    }

    public final void updateEntry(ReminderEntry timer) {
        persistAndSchedule(timer);
    }

    /**
     * Removing before posting keeps repeated calls from leaving an extra copy of refreshTask
     * queued.
     */
    public final void updateTicker() {
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    public final void refreshCards() {
        refreshTimerDisplays();
    }

    public final void rebuildCards() {
        rebuildContent();
    }

    /* One tick of the refresh loop (TaskRunnable2 kind 11). */
    public final void update() {
        refreshTimerDisplays();
    }

    /**
     * The pending auto-stop is removed first, so it cannot fire after this call has already
     * stopped the sound.
     */
    public final void stopRingtone() {
        handler.removeCallbacks(stopRingtoneTask);
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}

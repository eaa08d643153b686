/*
 * Shows prayer times for a day picked relative to today, with a live countdown to the next prayer,
 * a highlight on the current one, a notification toggle per prayer and the calculation settings.
 * buildView builds the whole layout from the stored settings and location, then calls updateDates.
 * updateDates computes today's, tomorrow's and the shown day's times and fills the labels, and
 * updateCountdown uses today's and tomorrow's times for the countdown and highlight. onReset
 * refreshes and posts refreshTask to the main-thread handler, and onRelease removes it. Each
 * settings change saves, starts a background thread and rebuilds the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.TimeZone;

/** Daily prayer-times tool: the shown day's times, a countdown to the
 *  next prayer and the calculation settings. */
public final class PrayerTimesView extends ScalableFrameLayout {

    /** When {@link #savedDayOffset} was saved; within ten minutes a
     *  new view opens on that day again. */
    public static long savedAtMillis;
    /**
     * Day offset that the constructor restores together with savedAtMillis; both are static, so
     * every instance in the process shares them.
     */
    public static int savedDayOffset;

    /** Labels of the high-latitude rules, indexed by the setting value. */
    public static final int[] HIGH_LAT_LABELS = {
            R.string.ap_prayer_hl_none,
            R.string.ap_prayer_hl_middle,
            R.string.ap_prayer_hl_seventh,
            R.string.ap_prayer_hl_angle};

    /**
     * Bound to the main looper, so refreshTask runs on the UI thread, where the labels may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once in the constructor; buildView clears and refills it on every call.
     */
    public final ContentLayout container;

    /**
     * Reloaded on each buildView; onNotifyToggled and saveSettingsAndRefresh change it and save
     * it.
     */
    public PrayerSettings settings;
    /**
     * Days from today of the shown day: 0 is today and negative values are past days; the row
     * highlight only appears when it is 0.
     */
    public int dayOffset;
    /** Calendar day {@link #updateDates()} last computed for; when the
     *  date changes the times are computed again. */
    public LocalDate todayDate;
    /**
     * Stays null until buildView runs with a location; onReset and updateDates use null to mean
     * the times layout is not built.
     */
    public TextView dateLabel;
    public TextView subtitleLabel;
    /**
     * Both arrays are indexed like PrayerCalculator.PRAYER_NAMES and settings.notifyFlags, with
     * sunrise at index 1.
     */
    public final TextView[] timeLabels = new TextView[6];
    public final LinearLayout[] rowLayouts = new LinearLayout[6];
    public TextView countdownLabel;
    public TextView nextPrayerLabel;
    /** Prayer times of the shown day. */
    public long[] selectedDayTimes;
    /** Prayer times for today, used for the countdown and the row
     *  highlight whatever day is shown. */
    public long[] todayTimes;
    /**
     * Only index 0 is read, as the next prayer once all of today's have passed.
     */
    public long[] tomorrowTimes;
    /** Posted while the tool is shown, removed on release. */
    public final DispatchTask3 refreshTask = new DispatchTask3(this, (byte) 24);

    /**
     * Opens on today unless the last saved offset is under ten minutes old.
     */
    public PrayerTimesView(ToolActivity activity) {
        super(activity);
        // The container must exist before buildView, which starts by removing all of its views.
        container = NumberPickerDialog.createContent(this);
        // Reopened within ten minutes: show the same day again.
        if (System.currentTimeMillis() - savedAtMillis < 600_000L) {
            dayOffset = savedDayOffset;
        }
        buildView();
    }

    /**
     * Builds a round text button with an oval background in the sheet cell colour; its size comes
     * from whatever layout params the caller adds it with.
     */
    public static TextView createCircleButton(ContextThemeWrapper wrapper, String text,
                                              View.OnClickListener listener) {
        TextView button = ViewFactory2.createText(wrapper, 22, R.color.tg_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(wrapper.getColor(R.color.tg_sheet_cell));
        button.setBackground(circle);
        button.setOnClickListener(listener);
        return button;
    }

    @Override public final void onReset() {
        // Rebuild if a location became available after the view was
        // built, then refresh the times.
        if (AppMetrics.getLocation(getContext()) != null
                && dateLabel == null) {
            buildView();
        }
        // Does nothing if there is still no location, so the hint stays on screen.
        updateDates();
        // Starts the periodic refresh; onRelease removes the same task.
        handler.post(refreshTask);
    }

    @Override public final void onRelease() {
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Rebuilds everything from scratch and points the label and row fields at the new views, so
     * any older view references become stale. Without a location it stops after the title bar and
     * hint, leaving dateLabel null.
     */
    public final void buildView() {
        Context ctx = getContext();
        container.removeAllViews();
        // Loaded before the location check, so the title bar and later handlers see the current
        // values even in the empty state.
        settings = PrayerSettings.load(ctx);

        container.addView(AppMetrics.createTitleBar(this,
                new TaskRunner3(this, (byte) 23)));

        PrayerLocation loc = AppMetrics.getLocation(ctx);
        if (loc == null) {
            // No location yet: show only a hint.
            TextView empty = ViewFactory2.createNote(ctx,
                    ctx.getString(R.string.ap_prayer_empty));
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(dpToPx(16), dpToPx(32), dpToPx(16), dpToPx(32));
            container.addView(empty);
            return;
        }

        // --- Day navigator + today/next/countdown: the top column. ---
        LinearLayout dateCol = ViewFactory2.createColumn(ctx);
        dateCol.setGravity(Gravity.CENTER_HORIZONTAL);
        dateCol.setPadding(dpToPx(8), dpToPx(10), dpToPx(8), dpToPx(14));

        // Previous-day button (delta -1), then the date box, which takes the remaining width
        // through weight 1, then next-day button (delta +1).
        LinearLayout navRow = GridMath.createRow(ctx, Gravity.CENTER_VERTICAL);
        navRow.addView(createNavButton(-1, "‹"),
                new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));
        LinearLayout dateBox = new LinearLayout(ctx);
        dateBox.setOrientation(LinearLayout.VERTICAL);
        dateBox.setGravity(Gravity.CENTER);
        dateLabel = ViewFactory2.createText(ctx, 16, R.color.tg_text_primary, true);
        dateLabel.setGravity(Gravity.CENTER);
        subtitleLabel = ViewFactory2.createText(ctx, 13, R.color.tg_text_secondary, false);
        subtitleLabel.setGravity(Gravity.CENTER);
        dateBox.addView(dateLabel);
        dateBox.addView(subtitleLabel);
        // Taps on the date go to PrayerClickHandler with selector 0; the four settings rows below
        // use selectors 1 to 4.
        dateBox.setOnClickListener(new PrayerClickHandler(this, (byte) 0));
        LayoutFactory.addWeighted(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, navRow, dateBox);
        navRow.addView(createNavButton(1, "›"),
                new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));
        dateCol.addView(navRow,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        nextPrayerLabel = ViewFactory2.createText(ctx, 15, R.color.tg_text_secondary, false);
        nextPrayerLabel.setGravity(Gravity.CENTER);
        nextPrayerLabel.setPadding(0, dpToPx(12), 0, 0);
        dateCol.addView(nextPrayerLabel);
        countdownLabel = ViewFactory2.createText(ctx, 40, R.color.tg_text_primary, true);
        countdownLabel.setGravity(Gravity.CENTER);
        // Tabular figures give every digit the same width, so the countdown does not shift
        // sideways as it ticks.
        countdownLabel.setFontFeatureSettings("tnum");
        dateCol.addView(countdownLabel);

        // --- Prayer list: one row per time. ---
        LinearLayout list = ViewFactory2.createColumn(ctx);
        list.setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
        // Six rows; each index i links the row, its time label, its toggle and
        // settings.notifyFlags[i].
        for (int i = 0; i < 6; i++) {
            LinearLayout row = GridMath.createRow(getContext(), Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dpToPx(52));
            row.setPadding(dpToPx(12), 0, dpToPx(4), 0);
            // Sunrise (index 1) is named in a lighter style.
            TextView name = ViewFactory2.createText(
                    getContext(), 17, R.color.tg_text_primary, i != 1);
            name.setText(PrayerCalculator.PRAYER_NAMES[i]);
            row.addView(name, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView time = ViewFactory2.createText(
                    getContext(), 17, R.color.tg_text_primary, true);
            time.setFontFeatureSettings("tnum");
            row.addView(time);
            timeLabels[i] = time;
            // The toggle starts from the stored flag; its click listener gets the row index and
            // the toggle itself.
            NotifyToggleView notify = new NotifyToggleView(
                    getContext(), settings.notifyFlags[i]);
            notify.setContentDescription(getContext().getString(
                    R.string.ap_prayer_notify_for,
                    getContext().getString(PrayerCalculator.PRAYER_NAMES[i])));
            notify.setOnClickListener(new ActionClickListener(this, i, notify, (byte) 9));
            LinearLayout.LayoutParams np = new LinearLayout.LayoutParams(
                    dpToPx(48), dpToPx(48));
            np.setMarginStart(dpToPx(6));
            row.addView(notify, np);
            rowLayouts[i] = row;
            list.addView(row);
        }
        // Landscape: today's times on the left, the prayer list on the
        // right; notes and settings drop below. Portrait stacks them.
        if (ToolViews.isLandscape(ctx)) {
            LinearLayout wide = new LinearLayout(ctx);
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            cp.setMarginEnd(dpToPx(12));
            wide.addView(dateCol, cp);
            LayoutFactory.addWeighted(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, wide, list);
            container.addView(wide);
        } else {
            container.addView(dateCol);
            container.addView(list);
        }
        // Warn when the phone's time zone is more than two hours away
        // from the one the location's longitude suggests.
        double tzHours = TimeZone.getDefault()
                .getOffset(System.currentTimeMillis()) / 3.6E06;
        // The longitude divided by 15 gives a rough zone in hours; for example, 46.7° E gives 3.11
        // h, and with a phone at UTC+1 the gap is 2.11 > 2, so the note is shown. tzHours turns
        // milliseconds into hours and includes any daylight saving in force now.
        if (Math.abs(loc.longitude / 15.0 - tzHours) > 2.0) {
            container.addView(ViewFactory2.createNote(ctx, ctx.getString(R.string.ap_prayer_phone_zone)));
        }

        // --- Settings panel. ---
        container.addView(ViewFactory2.createHeader(ctx, ctx.getString(R.string.ap_prayer_settings)));
        LinearLayout calc = ViewFactory2.createColumn(ctx);
        TextView methodValue = NumberPickerDialog.addSettingRow(calc,
                ctx.getString(R.string.ap_prayer_method),
                new PrayerClickHandler(this, (byte) 1));
        // calcMethod indexes METHOD_NAMES directly, so it must be a valid index of that array.
        methodValue.setText(PrayerCalculator.METHOD_NAMES[settings.calcMethod]);
        methodValue.setMaxWidth(dpToPx(200));
        TextView asrValue = NumberPickerDialog.addSettingRow(calc,
                ctx.getString(R.string.ap_prayer_asr_method),
                new PrayerClickHandler(this, (byte) 2));
        // 2 shows the Hanafi label; any other value shows Shafi'i.
        asrValue.setText(settings.asrMethod == 2
                ? R.string.ap_prayer_hanafi : R.string.ap_prayer_shafii);
        TextView hlValue = NumberPickerDialog.addSettingRow(calc,
                ctx.getString(R.string.ap_prayer_high_lat),
                new PrayerClickHandler(this, (byte) 3));
        // highLatMode must be 0 to 3 to index HIGH_LAT_LABELS.
        hlValue.setText(HIGH_LAT_LABELS[settings.highLatMode]);
        hlValue.setMaxWidth(dpToPx(200));
        TextView adjustValue = NumberPickerDialog.addSettingRow(calc,
                ctx.getString(R.string.ap_prayer_adjust),
                new PrayerClickHandler(this, (byte) 4));
        // Counts the adjustments that are not zero; for example, {0, 2, 0, -3, 0, 0} gives 2 and
        // the plural string, while all zeros gives the "none" text.
        int nonZero = 0;
        for (int a : settings.adjustments) nonZero += a != 0 ? 1 : 0;
        adjustValue.setText(nonZero == 0
                ? ctx.getString(R.string.ap_prayer_adjust_none)
                : ctx.getResources().getQuantityString(
                        R.plurals.ap_prayer_adjust_count, nonZero, nonZero));
        container.addView(calc);
        container.addView(ViewFactory2.createNote(ctx, ctx.getString(R.string.ap_prayer_note)));

        // Fill in the times for the shown day.
        updateDates();
    }

    /**
     * The sign of delta picks the accessibility label; the background is the theme's borderless
     * ripple, resolved from its attribute.
     */
    public final TextView createNavButton(int delta, String symbol) {
        TextView nav = ViewFactory2.createText(getContext(), 26, R.color.tg_accent, true);
        nav.setText(symbol);
        nav.setGravity(Gravity.CENTER);
        nav.setContentDescription(getContext().getString(delta < 0
                ? R.string.ap_prayer_prev_day : R.string.ap_prayer_next_day));
        TypedValue rippleRef = new TypedValue();
        getContext().getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, rippleRef, true);
        nav.setBackgroundResource(rippleRef.resourceId);
        // The click passes delta to ClickDispatcher2 with selector 14.
        nav.setOnClickListener(new ClickDispatcher2(this, delta, (byte) 14));
        return nav;
    }

    /**
     * Adds "+" only to positive values; negatives already carry their "-". So 5 gives "+5", -3
     * gives "-3" and 0 gives "0".
     */
    public final String formatOffset(int minutes) {
        return getContext().getString(R.string.ap_prayer_minutes,
                (minutes > 0 ? "+" : "") + minutes);
    }

    /** Saves the settings, starts the background update and rebuilds
     *  the view, which repaints the value rows and times. */
    public final void saveSettingsAndRefresh() {
        // Saved before the thread starts and before the rebuild, which reloads the settings from
        // storage.
        settings.save(getContext());
        Context applicationContext = getContext().getApplicationContext();
        // The thread gets the application context, so it holds no reference to the activity or
        // this view.
        new Thread(new BackgroundTask(applicationContext, (byte) 10)).start();
        buildView();
    }

    /** Stores the notification flag, repaints the toggle, starts the
     *  background update and confirms when it was turned on. */
    public final void onNotifyToggled(int index, NotifyToggleView toggle,
                                      boolean enabled) {
        // Changes the loaded settings in place, then saves, so a later buildView reloads the new
        // flag.
        settings.notifyFlags[index] = enabled;
        settings.save(getContext());
        // The toggle's own field, its selected state and a redraw are all updated, since the
        // toggle does not change them itself here.
        toggle.checked = enabled;
        toggle.setSelected(enabled);
        toggle.invalidate();
        Context applicationContext = getContext().getApplicationContext();
        new Thread(new BackgroundTask(applicationContext, (byte) 11)).start();
        if (enabled) {
            Toast.makeText(getContext(),
                    getContext().getString(R.string.ap_prayer_notify_on,
                            getContext().getString(PrayerCalculator.PRAYER_NAMES[index])),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** Renders the times for the day {@link #dayOffset} days from today. */
    public final void updateDates() {
        // Recomputes all three days on every call, so a changed location or changed settings show
        // at once.
        PrayerLocation loc = AppMetrics.getLocation(getContext());
        // Nothing to show without a location or before the view is built.
        if (loc == null || dateLabel == null) return;
        Context ctx = getContext();
        // LocalDate.now uses the default time zone, the same one the countdown compares against.
        LocalDate today = LocalDate.now();
        LocalDate date = today.plusDays(dayOffset);
        // Recorded so updateCountdown can tell when midnight has passed.
        todayDate = today;
        todayTimes = PrayerCalculator.compute(today, loc.latitude,
                loc.longitude, settings);
        tomorrowTimes = PrayerCalculator.compute(
                today.plusDays(1), loc.latitude,
                loc.longitude, settings);
        // Day 0 shares today's times.
        selectedDayTimes = dayOffset == 0 ? todayTimes
                : PrayerCalculator.compute(date, loc.latitude,
                        loc.longitude, settings);
        String formattedDate = date.format(DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault()));
        dateLabel.setText(dayOffset == 0
                ? ctx.getString(R.string.ap_prayer_today, formattedDate) : formattedDate);
        DateFormatter formatter = new DateFormatter(ctx);
        // The subtitle is a second rendering of the same date, built from DateFormatter's day key.
        subtitleLabel.setText(
                formatter.formatDate(ctx, formatter.toDayKey(date)));
        for (int i = 0; i < timeLabels.length; i++) {
            // A negative time is shown as a dash instead of being formatted.
            long millis = selectedDayTimes[i];
            timeLabels[i].setText(millis < 0 ? "—"
                    : NumberPickerDialog.formatTime(ctx, PrayerCalculator.toTime(millis)));
        }
        // todayDate was just set, so the nested call passes its date check and does not come back
        // here.
        updateCountdown();
    }

    /** Updates the countdown to the next prayer and highlights the
     *  current one. */
    public final void updateCountdown() {
        // Returns early until the view has been built and the times filled in.
        if (selectedDayTimes == null || countdownLabel == null) return;
        // When the day has changed, updateDates recomputes everything and then calls this method
        // again itself.
        if (!LocalDate.now().equals(todayDate)) {
            // The date changed: compute the times again.
            updateDates();
            return;
        }
        Context ctx = getContext();
        long now = System.currentTimeMillis();

        // Finds the first of today's times later than now, in index order, skipping sunrise, which
        // never counts as the next prayer.
        int nextIdx = -1; long nextMillis = 0;
        for (int i = 0; i < 6; i++) {
            if (i == 1) continue;
            long millis = todayTimes[i];
            if (millis > now) {
                nextIdx = i;
                nextMillis = millis;
                break;
            }
        }
        // After today's last prayer, the countdown runs to tomorrow's first time.
        if (nextIdx < 0 && tomorrowTimes[0] > now) {
            nextIdx = 0;
            nextMillis = tomorrowTimes[0];
        }
        // With no later time today or tomorrow, the label is blanked and the countdown shows a
        // dash.
        if (nextIdx < 0) {
            nextPrayerLabel.setText("");
            countdownLabel.setText("—");
        } else {
            nextPrayerLabel.setText(ctx.getString(R.string.ap_prayer_next,
                    ctx.getString(PrayerCalculator.PRAYER_NAMES[nextIdx]),
                    NumberPickerDialog.formatTime(ctx, PrayerCalculator.toTime(nextMillis))));
            // Round the remaining time up to whole seconds.
            long remaining = (nextMillis - now + 999) / 1000;
            countdownLabel.setText(String.format(Locale.getDefault(),
                    "%d:%02d:%02d", remaining / 3600, (remaining / 60) % 60,
                    remaining % 60));
        }

        // Highlight the latest prayer already passed today; never sunrise.
        int kIdx = -1;
        // Uses today's times only when today is shown; the last index whose time is positive and
        // not after now wins.
        if (dayOffset == 0) {
            for (int i = 0; i < 6; i++) {
                long millis = todayTimes[i];
                if (millis > 0 && millis <= now) kIdx = i;
            }
            // Between sunrise and the next prayer no row is highlighted, and before the first
            // prayer kIdx stays -1.
            if (kIdx == 1) kIdx = -1;
        }
        for (int i = 0; i < 6; i++) {
            if (i == kIdx) {
                GradientDrawable card = new GradientDrawable();
                card.setCornerRadius(dpToPx(14));
                card.setColor(ctx.getColor(R.color.tg_sheet_cell));
                // The card is only set when the row has no background, so a row that stays
                // highlighted keeps its drawable on later updates; all other rows are cleared.
                if (rowLayouts[i].getBackground() == null) rowLayouts[i].setBackground(card);
            } else {
                rowLayouts[i].setBackground(null);
            }
        }
    }
}

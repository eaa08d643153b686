/*
 * Builds a scrolling page of three cards: today's date in both calendars, a Sunday-first grid of
 * one Hijri month whose cells show the Hijri day over its Gregorian day, and a Gregorian-to-Hijri
 * converter with a wheel dialog. The static helpers each make an Umm al-Qura IslamicCalendar in
 * GMT and pair it with UTC midnights, so a LocalDate maps to one whole day whatever the device
 * zone. The constructor reads the state fields from preferences and then calls update, which
 * clamps them, writes all six back and rebuilds every view. The arrow, day and picker listeners
 * are handed this panel and the values they carry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

/**
 * The Hijri calendar (Umm al-Qura): today's Hijri date, a Hijri month with the Gregorian day of
 * each of its days, and a converter from a Gregorian date to the Hijri one. The month shown and
 * its selected day are columns (Hijri year), rows (month, 0 for Muharram) and selected (day); the
 * date to convert is first, second and third (Gregorian year, month and day). Both are kept in
 * the "tool_hijri" preferences.
 */
public final class ColorPickerModel extends ToolPanel {

    public final SharedPreferences prefs;
    /**
     * The page inside the scroll view; update empties and refills it on every call.
     */
    public final LinearLayout column;
    public int selected;
    public int columns;
    public int rows;
    public int first;
    public int second;
    public int third;

    /**
     * Defaults come from today's date in both calendars, so a first run opens on the current Hijri
     * month and converts today. prefs and column are set before update runs, since update writes
     * to the one and fills the other.
     */
    public ColorPickerModel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_hijri", Context.MODE_PRIVATE);
        LocalDate today = LocalDate.now();
        int[] hijri = toHijri(today);
        columns = prefs.getInt("year", hijri[0]);
        rows = prefs.getInt("month", hijri[1]);
        selected = prefs.getInt("day", hijri[2]);
        first = prefs.getInt("g_year", today.getYear());
        second = prefs.getInt("g_month", today.getMonthValue());
        third = prefs.getInt("g_day", today.getDayOfMonth());
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        update();
    }

    public static IslamicCalendar calendar() {
        // GMT here matches the UTC midnights that toHijri, toGregorian and formatHijri work with,
        // so a date never shifts by a day through the device's time zone.
        IslamicCalendar calendar = new IslamicCalendar(TimeZone.GMT_ZONE, ULocale.getDefault());
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        return calendar;
    }

    /** The Hijri year, month (0 for Muharram) and day of the Gregorian date. */
    public static int[] toHijri(LocalDate date) {
        IslamicCalendar calendar = calendar();
        // Midnight of the date at UTC is read by the GMT calendar as the very start of that day.
        calendar.setTimeInMillis(date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        return new int[]{calendar.get(IslamicCalendar.YEAR), calendar.get(IslamicCalendar.MONTH),
                calendar.get(IslamicCalendar.DAY_OF_MONTH)};
    }

    /** The Gregorian date of a Hijri year, month (0 for Muharram) and day. */
    public static LocalDate toGregorian(int year, int month, int day) {
        IslamicCalendar calendar = calendar();
        // clear drops the current time the calendar was created with, so set gives midnight GMT of
        // the Hijri date and not a time partway through it.
        calendar.clear();
        calendar.set(year, month, day);
        // Milliseconds divided by 86,400,000 give the epoch day; floorDiv rounds down, so an
        // instant before 1970 such as -1 ms maps to day -1 rather than 0.
        return LocalDate.ofEpochDay(Math.floorDiv(calendar.getTimeInMillis(), 86_400_000L));
    }

    public static int daysInMonth(int year, int month) {
        IslamicCalendar calendar = calendar();
        calendar.clear();
        calendar.set(year, month, 1);
        // The actual maximum is the length of this particular month under Umm al-Qura, not the
        // longest any Hijri month can have.
        return calendar.getActualMaximum(IslamicCalendar.DAY_OF_MONTH);
    }

    /** "12 Ramadan 1447 AH" in the device's language. */
    public static String formatHijri(LocalDate date, int style) {
        IslamicCalendar calendar = calendar();
        DateFormat format = DateFormat.getDateInstance(calendar, style, ULocale.getDefault());
        format.setTimeZone(TimeZone.GMT_ZONE);
        return format.format(new Date(date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()));
    }

    /** "Ramadan 1447" for the month: the Hijri month's name in the device's language. */
    public static String monthTitle(int year, int month) {
        IslamicCalendar calendar = calendar();
        calendar.clear();
        calendar.set(year, month, 1);
        // The calendar keyword makes the pattern take Islamic month names; setCalendar then lets
        // the Umm al-Qura calendar compute the fields.
        SimpleDateFormat format = new SimpleDateFormat("MMMM y", ULocale.getDefault().setKeywordValue("calendar", "islamic"));
        format.setCalendar(calendar);
        format.setTimeZone(TimeZone.GMT_ZONE);
        return format.format(calendar.getTime());
    }

    /** Shows the panel anew for the month, day and date to convert now set, and keeps them. */
    public final void update() {
        // Wraps the month into 0 to 11 without touching the year: -1 gives (-1 + 12) % 12 = 11,
        // and 12 gives 0.
        rows = ((rows % 12) + 12) % 12;
        // Clamps the day into the month: day 30 in a 29-day month becomes 29, and 0 becomes 1.
        selected = Math.max(1, Math.min(daysInMonth(columns, rows), selected));
        // All six values are written on every update, so the last state shown is the one restored
        // next time; apply writes asynchronously.
        prefs.edit().putInt("year", columns).putInt("month", rows).putInt("day", selected)
                .putInt("g_year", first).putInt("g_month", second).putInt("g_day", third).apply();
        Context context = getContext();
        column.removeAllViews();
        LocalDate today = LocalDate.now();

        LinearLayout todayCard = ViewFactory2.createCard(context);
        TextView todayHijri = ViewFactory2.createText(context, 22f, R.color.tg_text_primary, true);
        todayHijri.setText(formatHijri(today, DateFormat.FULL));
        todayCard.addView(todayHijri);
        TextView todayGregorian = ViewFactory2.createText(context, 14f, R.color.tg_text_secondary, false);
        todayGregorian.setText(DialogHelper.formatDate(today));
        todayCard.addView(todayGregorian);
        column.addView(todayCard);

        LinearLayout month = ViewFactory2.createCard(context);
        LinearLayout header = DialogHelper.createRow(context);
        // Muharram steps back to month 11 of the year before: year 1447, month 0 gives {1446, 11}.
        int[] previous = rows == 0 ? new int[]{columns - 1, 11} : new int[]{columns, rows - 1};
        // Month 11 steps on to Muharram of the next year: {1447, 11} gives {1448, 0}.
        int[] next = rows == 11 ? new int[]{columns + 1, 0} : new int[]{columns, rows + 1};
        header.addView(DialogHelper.createIconButton(context, "\u2039", context.getString(R.string.tl_hijri_previous),
                new ActionClickListener(this, previous, 1, (byte) 5)));
        TextView title = ViewFactory2.createText(context, 17f, R.color.tg_text_primary, true);
        title.setGravity(Gravity.CENTER);
        title.setText(monthTitle(columns, rows));
        header.addView(title, DialogHelper.weightParams());
        header.addView(DialogHelper.createIconButton(context, "\u203a", context.getString(R.string.tl_hijri_next),
                new ActionClickListener(this, next, 1, (byte) 5)));
        month.addView(header);
        LinearLayout weekdays = DialogHelper.createRow(context);
        for (int i = 0; i < 7; i++) {
            TextView name = ViewFactory2.createText(context, 12f, R.color.tg_text_secondary, true);
            name.setGravity(Gravity.CENTER);
            // plus wraps around the week, so i from 0 to 6 gives Sunday to Saturday, matching the
            // Sunday-first offset below.
            name.setText(DayOfWeek.SUNDAY.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekdays.addView(name, DialogHelper.weightParams());
        }
        month.addView(weekdays);
        LocalDate start = toGregorian(columns, rows, 1);
        int days = daysInMonth(columns, rows);
        // Sunday first: the first row is padded by the weekday the month starts on.
        int offset = start.getDayOfWeek().getValue() % 7;
        int[] yearMonth = {columns, rows};
        LinearLayout week = null;
        // With offset 3 and a 30-day month there are 33 cells: rows start at cells 0, 7, 14, 21
        // and 28, and the last row holds five.
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                week = DialogHelper.createRow(context);
                month.addView(week);
            }
            TextView dayView = ViewFactory2.createText(context, 15f, R.color.tg_text_primary, false);
            dayView.setGravity(Gravity.CENTER);
            dayView.setPadding(0, dpToPx(6f), 0, dpToPx(6f));
            // Cells before offset stay blank but still take a weighted slot, keeping the columns
            // under their weekday names.
            if (cell >= offset) {
                int day = cell - offset + 1;
                // Each Gregorian date comes from the month's first day plus an offset, one
                // conversion for the whole grid.
                LocalDate gregorian = start.plusDays(day - 1);
                dayView.setText(day + "\n" + gregorian.getDayOfMonth());
                boolean chosen = day == selected;
                // The selected day takes the accent colour; today, when it falls in this month and
                // is not selected, gets the plain cell background.
                if (chosen || gregorian.equals(today)) {
                    dayView.setBackground(ViewFactory2.roundedRect(dpToPx(10f),
                            context.getColor(chosen ? R.color.tg_accent : R.color.tg_sheet_cell)));
                    if (chosen) dayView.setTextColor(context.getColor(R.color.tg_on_accent));
                }
                dayView.setOnClickListener(new ActionClickListener(this, yearMonth, day, (byte) 5));
            }
            week.addView(dayView, DialogHelper.weightParams());
        }
        // Pads the last row to seven weighted cells so its days line up with the full rows above.
        while (week != null && week.getChildCount() < 7) {
            week.addView(new TextView(context), DialogHelper.weightParams());
        }
        TextView chosenDay = ViewFactory2.createText(context, 14f, R.color.tg_text_secondary, false);
        chosenDay.setPadding(0, dpToPx(8f), 0, 0);
        LocalDate chosenDate = toGregorian(columns, rows, selected);
        chosenDay.setText(formatHijri(chosenDate, DateFormat.LONG) + " = " + DialogHelper.formatDate(chosenDate));
        month.addView(chosenDay);
        column.addView(month);

        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_hijri_convert)));
        LinearLayout convert = ViewFactory2.createCard(context);
        // The input is clamped on reading: a stored 31 February 2023 is shown and converted as 28
        // February 2023.
        LocalDate gregorian = gregorianInput();
        convert.addView(DialogHelper.textButton(context, DialogHelper.formatDate(gregorian), false,
                view -> pickGregorian()), DialogHelper.matchWidthParams());
        TextView converted = ViewFactory2.createText(context, 20f, R.color.tg_text_primary, true);
        converted.setPadding(0, dpToPx(8f), 0, 0);
        converted.setTextIsSelectable(true);
        converted.setText(formatHijri(gregorian, DateFormat.LONG));
        convert.addView(converted);
        column.addView(convert);
        column.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_hijri_note)));
    }

    /** The date to convert; a day past the month's end moves to its last day. */
    public final LocalDate gregorianInput() {
        int month = Math.max(1, Math.min(12, second));
        // The day is clamped to that month's length: 31 in April 2024 becomes 30; a month of 13
        // has already become 12 on the line above.
        int day = Math.max(1, Math.min(LocalDate.of(first, month, 1).lengthOfMonth(), third));
        return LocalDate.of(first, month, day);
    }

    /** Three wheels for year, month and day; OK hands them to BudgetSaveListener kind 5. */
    public final void pickGregorian() {
        Context context = getContext();
        LocalDate date = gregorianInput();
        // values is filled from the clamped date and then rewritten by each wheel's listener, and
        // the same array goes to the OK button's listener, so OK sees the wheels as last turned.
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        LinearLayout wheels = DialogHelper.createRow(context);
        wheels.setGravity(Gravity.CENTER);
        // The day wheel runs to 31 whatever month is chosen; gregorianInput clamps such a day when
        // the date is next read.
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setValue(values[i]);
            picker.setOnValueChangedListener((wheel, old, value) -> values[index] = value);
            wheels.addView(picker);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.tl_hijri_convert)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new BudgetSaveListener(this, values, (byte) 5))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

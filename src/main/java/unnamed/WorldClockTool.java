/*
 * Builds a tool panel with three parts: a live local clock, a list of saved city clocks, and a
 * converter that shows one chosen wall-clock time in the device zone and in each saved city. The
 * constructor loads saved zone ids and converter state from the "tool_worldclock" preferences,
 * dropping or defaulting any value that does not parse. rebuildWorldList recreates the city rows
 * and spinner items and records each row's text views in zoneViews, at the same index as the
 * zone's index in zones. updateClocks then fills those views, and updateConverter saves the
 * converter state and redraws its results. onReset and onRelease start and stop the tick posted to
 * the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.TimeZoneNames;
import android.icu.util.ULocale;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public final class WorldClockTool extends ScalableFrameLayout {

    /** Region prefixes of zone ids. */
    public static final String[] ZONE_REGIONS = {"Africa/", "America/", "Antarctica/", "Asia/", "Atlantic/",
            "Australia/", "Europe/", "Indian/", "Pacific/"};

    /**
     * Bound to the main looper, so tickRunnable always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SharedPreferences prefs;
    /**
     * Null when the ICU lookup failed; zoneDisplayName then derives the label from the id itself.
     */
    public final TimeZoneNames timeZoneNames;

    // World clocks state.
    public final ArrayList<String> zones = new ArrayList<>();
    /**
     * Parallel to zones: entry i holds the views for zones.get(i), and rebuildWorldList rebuilds
     * both lists together.
     */
    public final ArrayList<TextView[]> zoneViews = new ArrayList<>(); // offset, day/night icon, time

    // Converter state.
    public String convZone;
    /**
     * A wall-clock time with no zone, read in convZone, or in the device zone when convZone is
     * empty.
     */
    public LocalDateTime convTime;

    public final AnalogClockView clockFace;
    public final TextView timeText;
    public final TextView dateText;
    public final LinearLayout worldList;
    public final Spinner zoneSpinner;
    public final TextView convDateText;
    public final TextView convTimeText;
    public final LinearLayout convResults;

    public boolean running;

    public final TaskRunnable2 tickRunnable = new TaskRunnable2(this, (byte) 25);
    public WorldClockTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_worldclock", Context.MODE_PRIVATE);
        TimeZoneNames names;
        try {
            // Any RuntimeException from the ICU lookup leaves names null instead of aborting
            // construction.
            names = TimeZoneNames.getInstance(ULocale.getDefault());
        } catch (RuntimeException e) {
            names = null;
        }
        timeZoneNames = names;

        // Stored as one comma-separated string; a missing key yields the three default cities, and
        // empty pieces (from a stored "" or from stray commas) are skipped.
        for (String zone : prefs.getString("zones",
                "Europe/London,America/New_York,Asia/Tokyo").split(",")) {
            if (!zone.isEmpty()) {
                try {
                    // Called only for validation: an id that throws DateTimeException, whether for
                    // an unknown region or a bad format, is left out of zones.
                    ZoneId.of(zone);
                } catch (DateTimeException e) {
                    continue;
                }
                zones.add(zone);
            }
        }
        // An empty convZone stands for the device zone, and a stored id that no longer parses
        // falls back to it.
        convZone = prefs.getString("conv_zone", "");
        if (!convZone.isEmpty()) {
            try {
                ZoneId.of(convZone);
            } catch (DateTimeException e) {
                convZone = "";
            }
        }
        try {
            // On first run the stored "" fails to parse, so the converter starts at the next whole
            // hour: 14:37 truncates to 14:00 and then becomes 15:00.
            convTime = LocalDateTime.parse(prefs.getString("conv_at", ""));
        } catch (DateTimeException e) {
            convTime = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1);
        }

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout root = LayoutFactory.newLinearLayout(activity, LinearLayout.VERTICAL);
        root.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(24f));
        scrollView.addView(root);
        addView(scrollView);

        // Analog clock + local date.
        clockFace = new AnalogClockView(activity);
        root.addView(clockFace);

        timeText = ViewFactory2.createText(activity, 34f, R.color.tg_text_primary, true);
        timeText.setGravity(Gravity.CENTER);
        // "tnum" asks for tabular digits, so the time keeps a fixed width as its digits change.
        timeText.setFontFeatureSettings("tnum");
        timeText.setPadding(0, dpToPx(10f), 0, 0);
        root.addView(timeText);

        dateText = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        dateText.setGravity(Gravity.CENTER);
        root.addView(dateText);

        // World clocks.
        root.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_worldclock_cities)));
        worldList = ViewFactory2.createCard(activity);
        root.addView(worldList);

        LinearLayout addRow = new LinearLayout(activity);
        addRow.setGravity(Gravity.CENTER);
        addRow.setPadding(0, dpToPx(8f), 0, dpToPx(4f));
        addRow.addView(ViewFactory2.createButton(activity,
                activity.getString(R.string.tl_worldclock_add_city),
                new WorldClockClickListener(this, (byte) 0)));
        root.addView(addRow);

        // Time converter.
        root.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_worldclock_converter)));
        LinearLayout converter = ViewFactory2.createCard(activity);
        root.addView(converter);

        TextView label = ViewFactory2.createText(activity, 13f, R.color.tg_text_secondary, false);
        label.setText(R.string.tl_worldclock_time_in);
        label.setPadding(0, dpToPx(6f), 0, 0);
        converter.addView(label);
        zoneSpinner = new Spinner(activity);
        converter.addView(zoneSpinner);

        LinearLayout pickerRow = new LinearLayout(activity);
        pickerRow.setGravity(Gravity.CENTER_VERTICAL);
        pickerRow.setPadding(0, dpToPx(6f), 0, dpToPx(6f));
        // Both buttons start empty; updateConverter sets their text from convTime.
        convDateText = createButton("", new WorldClockClickListener(this, (byte) 1));
        convTimeText = createButton("", new WorldClockClickListener(this, (byte) 2));
        TextView nowBtn = createButton(activity.getString(R.string.tl_worldclock_now),
                new WorldClockClickListener(this, (byte) 3));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(dpToPx(8f));
        pickerRow.addView(convDateText, lp);
        // A fresh params object is used because addView keeps the instance it is given, and the
        // two children should not share one.
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(dpToPx(8f));
        pickerRow.addView(convTimeText, lp);
        pickerRow.addView(nowBtn);
        // Wrapped in a horizontal scroller so the three buttons can overflow a narrow card instead
        // of being squeezed.
        HorizontalScrollView pickerScroll = new HorizontalScrollView(activity);
        pickerScroll.setHorizontalScrollBarEnabled(false);
        pickerScroll.addView(pickerRow);
        converter.addView(pickerScroll);

        convResults = new LinearLayout(activity);
        convResults.setOrientation(LinearLayout.VERTICAL);
        converter.addView(convResults);

        root.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_worldclock_note)));

        zoneSpinner.setOnItemSelectedListener(new SpinnerListener(this, (byte) 3));

        // Fills the rows, the spinner, the clocks and the converter once, before any tick runs.
        rebuildWorldList();
    }

    /**
     * The city label for a zone id: the CLDR exemplar city ("Los Angeles") for the device
     * language, falling back to the id's city part with underscores shown as spaces.
     */
    public static String zoneDisplayName(TimeZoneNames tzNames, String zoneId) {
        if (tzNames != null) {
            try {
                // Any ICU failure, or a null or empty city name, drops through to parsing the id.
                String city = tzNames.getExemplarLocationName(zoneId);
                if (city != null && !city.isEmpty()) {
                    return city;
                }
            } catch (RuntimeException ignored) {
            }
        }
        // Takes the text after the last slash and shows underscores as spaces:
        // "America/Los_Angeles" gives "Los Angeles", "America/Argentina/Buenos_Aires" gives
        // "Buenos Aires", and "UTC" (no slash, so index -1 + 1 = 0) stays whole.
        return zoneId.substring(zoneId.lastIndexOf('/') + 1).replace('_', ' ');
    }

    public static DateTimeFormatter dateFormatter() {
        // Asks the platform for the locale's best arrangement of weekday, abbreviated month and
        // day number, so order and punctuation follow the locale; a new formatter is built on each
        // call.
        return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(),
                "EEEMMMd"), Locale.getDefault());
    }

    public final DateTimeFormatter timeFormatter() {
        // Follows the device's 12/24-hour setting, using the "Hm" skeleton for 24-hour time and
        // "hm" (with a day period) otherwise.
        boolean is24Hour = DateFormat.is24HourFormat(getContext());
        return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(),
                is24Hour ? "Hm" : "hm"), Locale.getDefault());
    }

    /** Label for the device's own zone, used where the user's "here" appears in the spinner/converter. */
    public final String localZoneLabel() {
        // Ids without a slash, such as "UTC" as well as raw offsets, get the long TimeZone display
        // name in the default locale.
        String id = ZoneId.systemDefault().getId();
        // Raw offset ids ("+05:30") have no city part to show; everything else uses the city.
        return id.contains("/") ? zoneDisplayName(timeZoneNames, id)
                : TimeZone.getDefault().getDisplayName(Locale.getDefault());
    }

    @Override
    public final void onReset() {
        rebuildWorldList();
        // Posted rather than run inline, so the first tick runs on the main looper after the
        // rebuild has finished.
        handler.post(tickRunnable);
    }

    @Override
    public final void onRelease() {
        // Drops any pending tick so the clocks stop updating once the tool is released.
        handler.removeCallbacks(tickRunnable);
    }

    /** Rebuilds the city rows and the converter's zone list, then refreshes both sections. */
    public final void rebuildWorldList() {
        Context ctx = getContext();
        // The views and their index list are cleared together so that zoneViews stays aligned with
        // zones.
        worldList.removeAllViews();
        zoneViews.clear();

        // With no cities a placeholder line is shown, and the loop below then adds nothing.
        if (zones.isEmpty()) {
            TextView empty = ViewFactory2.createText(ctx, 15f, R.color.tg_text_secondary, false);
            empty.setText(R.string.tl_worldclock_empty);
            empty.setPadding(0, dpToPx(12f), 0, dpToPx(12f));
            worldList.addView(empty);
        }
        for (String zone : zones) {
            LinearLayout row = GridMath.gravityRow(ctx, Gravity.CENTER_VERTICAL);
            row.setPadding(0, dpToPx(10f), 0, dpToPx(10f));

            // City name with its relative-offset line underneath.
            LinearLayout names = GridMath.orientedLayout(ctx, LinearLayout.VERTICAL);
            TextView nameText = ViewFactory2.createText(ctx, 17f, R.color.tg_text_primary, true);
            nameText.setText(zoneDisplayName(timeZoneNames, zone));
            TextView offsetText = ViewFactory2.createText(ctx, 13f, R.color.tg_text_secondary, false);
            names.addView(nameText);
            names.addView(offsetText);
            // The name column gets zero width with weight 1, so it takes whatever space the icon,
            // the time and the remove button leave.
            LayoutFactory.addWeighted(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, row, names);

            TextView iconText = ViewFactory2.createText(ctx, 18f, R.color.tg_text_secondary, false);
            iconText.setPadding(dpToPx(8f), 0, dpToPx(8f), 0);
            row.addView(iconText);

            TextView timeText = ViewFactory2.createText(ctx, 24f, R.color.tg_text_primary, true);
            timeText.setFontFeatureSettings("tnum");
            row.addView(timeText);

            TextView remove = ViewFactory2.createText(ctx, 16f, R.color.tg_text_secondary, false);
            remove.setText("✕");
            remove.setContentDescription(
                    ctx.getString(R.string.tl_worldclock_remove, zoneDisplayName(timeZoneNames, zone)));
            remove.setPadding(dpToPx(14f), dpToPx(8f), dpToPx(2f), dpToPx(8f));
            // The listener carries the zone id itself rather than a position.
            remove.setOnClickListener(new ValueClickListener(this, zone, (byte) 5));
            row.addView(remove);

            worldList.addView(row);
            zoneViews.add(new TextView[]{offsetText, iconText, timeText});
        }

        // The device's own zone, then every added city.
        ArrayList<String> items = new ArrayList<>();
        // Item 0 is always the device zone and item k+1 is zones.get(k); the selection below
        // relies on this mapping.
        items.add(ctx.getString(R.string.tl_worldclock_local, localZoneLabel()));
        for (String zone : zones) {
            items.add(zoneDisplayName(timeZoneNames, zone));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx,
                android.R.layout.simple_spinner_dropdown_item, items);
        zoneSpinner.setAdapter(adapter);
        // Maps convZone back to its spinner item: "" selects 0, a zone at index 2 selects 3, and
        // an id missing from zones gives indexOf -1 + 1 = 0, the local item, while convZone itself
        // is left unchanged.
        zoneSpinner.setSelection(Math.max(0, convZone.isEmpty() ? 0 : zones.indexOf(convZone) + 1));

        updateClocks();
        updateConverter();
    }

    public final void updateClocks() {
        Context ctx = getContext();
        // A single now value in the device zone drives the analog face, the large time, the date
        // and every city row.
        ZonedDateTime now = ZonedDateTime.now();
        clockFace.hour = now.getHour();
        clockFace.minute = now.getMinute();
        clockFace.second = now.getSecond();
        clockFace.invalidate();
        timeText.setText(timeFormatter().format(now));
        dateText.setText(localZoneLabel() + " · " + dateFormatter().format(now));

        // Every city row is computed for the same instant.
        Instant instant = now.toInstant();
        // Bounded by both lists, so if zones changes without a rebuild the loop cannot index past
        // zoneViews.
        for (int i = 0; i < zones.size() && i < zoneViews.size(); i++) {
            ZonedDateTime there = instant.atZone(ZoneId.of(zones.get(i)));
            TextView[] row = zoneViews.get(i);

            // "Today · 5 hours ahead" style line: the day plus how the zone's offset compares to the device's.
            LocalDate zoneDate = there.toLocalDate();
            LocalDate today = now.toLocalDate();
            // Counts the difference between calendar dates, not 24-hour periods; a difference of
            // more than one day keeps the plain date with no today, tomorrow or yesterday label.
            long daysFrom = ChronoUnit.DAYS.between(today, zoneDate);
            String day = dateFormatter().format(zoneDate);
            if (daysFrom == 0) {
                day = ctx.getString(R.string.tl_worldclock_today, day);
            } else if (daysFrom == 1) {
                day = ctx.getString(R.string.tl_worldclock_tomorrow, day);
            } else if (daysFrom == -1) {
                day = ctx.getString(R.string.tl_worldclock_yesterday, day);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(day).append(" · ");

            // The device offset is taken at the same instant, so daylight saving on either side is
            // accounted for.
            int localOffset = ZoneId.systemDefault().getRules().getOffset(there.toInstant()).getTotalSeconds();
            // Gives the difference in minutes: Tokyo at +09:00 (32400 s) against a +01:00 device
            // (3600 s) gives 480, shown as 8 hours ahead; +05:30 against a UTC device gives 330,
            // split into 5 hours and 30 minutes.
            int diffMin = (there.getOffset().getTotalSeconds() - localOffset) / 60;
            if (diffMin == 0) {
                sb.append(ctx.getString(R.string.tl_worldclock_same_time));
            } else {
                // The absolute value is taken first so that zones behind are split into hours and
                // minutes the same way; the sign then picks ahead or behind.
                int total = Math.abs(diffMin);
                int hours = total / 60;
                int mins = total % 60;
                String amount;
                if (hours == 0) {
                    amount = ctx.getString(R.string.tl_worldclock_minutes, mins);
                } else if (mins == 0) {
                    amount = ctx.getString(R.string.tl_worldclock_hours, hours);
                } else {
                    amount = ctx.getString(R.string.tl_worldclock_hours_minutes, hours, mins);
                }
                boolean ahead = diffMin > 0;
                sb.append(ctx.getString(ahead
                        ? R.string.tl_worldclock_ahead : R.string.tl_worldclock_behind, amount));
            }
            row[0].setText(sb.toString());

            // Daytime runs from 06:00 through 17:59 in that zone, and the icon's color and content
            // description switch along with it.
            boolean daytime = there.getHour() >= 6 && there.getHour() < 18;
            row[1].setText(daytime ? "☀" : "☾");
            row[1].setTextColor(ctx.getColor(daytime ? R.color.tg_tool_light : R.color.tg_text_secondary));
            row[1].setContentDescription(ctx.getString(daytime
                    ? R.string.tl_worldclock_day : R.string.tl_worldclock_night));
            row[2].setText(timeFormatter().format(there));
        }
    }

    public final void updateConverter() {
        Context ctx = getContext();
        // Both values are saved on every refresh; apply() writes them asynchronously, and the ISO
        // text of convTime is what the constructor parses back.
        prefs.edit().putString("conv_zone", convZone)
                .putString("conv_at", convTime.toString()).apply();

        convDateText.setText(dateFormatter().format(convTime));
        convTimeText.setText(timeFormatter().format(convTime));

        convResults.removeAllViews();
        // LocalDateTime.atZone resolves ambiguous local times: a time inside a spring-forward gap
        // moves later by the gap's length (02:30 becomes 03:30), and a time in an overlap takes
        // the earlier offset.
        ZonedDateTime source = convTime.atZone(convZone.isEmpty()
                ? ZoneId.systemDefault() : ZoneId.of(convZone));
        LocalDate sourceDate = source.toLocalDate();
        // When a city is the source, the device zone gets its own result row first; when the
        // device zone is the source, it gets no row.
        if (!convZone.isEmpty()) {
            ZonedDateTime localHere = source.withZoneSameInstant(ZoneId.systemDefault());
            String label = ctx.getString(R.string.tl_worldclock_local, localZoneLabel());
            String value = formatConvertedTime(localHere, sourceDate);
            ViewFactory2.addRow(convResults, label).setText(value);
        }
        for (String zone : zones) {
            // The source city is skipped, since its own time is the input.
            if (zone.equals(convZone)) {
                continue;
            }
            ZonedDateTime converted = source.withZoneSameInstant(ZoneId.of(zone));
            String label = zoneDisplayName(timeZoneNames, zone);
            String value = formatConvertedTime(converted, sourceDate);
            ViewFactory2.addRow(convResults, label).setText(value);
        }
        // This happens only when the source is the device zone and no cities are saved.
        if (convResults.getChildCount() == 0) {
            TextView empty = ViewFactory2.createText(ctx, 14f, R.color.tg_text_secondary, false);
            empty.setText(R.string.tl_worldclock_empty);
            empty.setPadding(0, dpToPx(8f), 0, dpToPx(8f));
            convResults.addView(empty);
        }
    }

    /** The converted clock plus, when the day differs, the zone's date and day offset ("11:30 PM  Thu, Jan 4 (−1)"). */
    public final String formatConvertedTime(ZonedDateTime converted, LocalDate sourceDate) {
        StringBuilder sb = new StringBuilder().append(timeFormatter().format(converted));
        // The day offset is measured against the source's date, not today: 01:00 on Jan 5 in Tokyo
        // is 16:00 on Jan 4 in London, so a minus 1 is appended.
        long daysFrom = ChronoUnit.DAYS.between(sourceDate, converted.toLocalDate());
        if (daysFrom != 0) {
            sb.append("  ").append(dateFormatter().format(converted))
                    .append(" (").append(daysFrom > 0 ? "+" : "−").append(Math.abs(daysFrom)).append(")");
        }
        return sb.toString();
    }

    /** Rounded accent button used for the converter's date, time and "now" pickers. */
    public final TextView createButton(String label, View.OnClickListener listener) {
        TextView button = ViewFactory2.createText(getContext(), 15f, R.color.tg_accent, true);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        GradientDrawable bg = GridMath.paddedBackground(button,
                dpToPx(14f), dpToPx(10f), dpToPx(14f), dpToPx(10f));
        bg.setCornerRadius(dpToPx(20f));
        bg.setColor(getContext().getColor(R.color.tg_sheet_cell));
        button.setBackground(bg);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Returns the same result as dpToPx, exposed here as a public method.
     */
    public final int dp(float value) {
        return dpToPx(value);
    }
}

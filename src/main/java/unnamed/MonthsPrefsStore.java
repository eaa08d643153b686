/*
 * Builds one scrolling column whose contents depend on the mode and are rebuilt by reset from
 * whatever the preferences hold, so each user action writes its preference first and then redraws.
 * The constructor picks the preferences file, builds the fixed parts (the constants search box, or
 * the loaded warranty list) and draws once. The stopwatch's time is worked out on each read from
 * the stored base, elapsed and running values against SystemClock.elapsedRealtime, and its tick
 * runnable is posted only while the view is attached. Warranties are stored as a JSON array under
 * "items", the form as ed_ keys, and receipt photos as JPEG files named by id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three tools in one panel, by mode: 0 the physical constants, 1 the stopwatch, 2 the warranties.
 * Each keeps its state in its own preferences (prefs, also reached as preferences and as the
 * host's secondary). The constants copy a value when tapped. The stopwatch keeps running while the
 * tool is closed, since it only stores when it started. The warranties list what was bought, when
 * and for how many months, with a photo of the receipt and reminders 30 and 7 days before the end;
 * what is being written is kept in prefs (ed_name, ed_date, ed_months, ed_photo, ed_remind and the
 * id being edited under "edit").
 */
public final class MonthsPrefsStore extends SettingsHost {

    /** Request code of the receipt photo pick. */
    public static final int RECEIPT_REQUEST = 6101;

    /** The constants: name, symbol, digits, power of ten and unit. */
    public static final String[][] CONSTANTS = {
            {"Speed of light", "c", "299792458", "0", "m/s"},
            {"Gravitational constant", "G", "6.67430", "-11", "m\u00b3/(kg\u00b7s\u00b2)"},
            {"Planck constant", "h", "6.62607015", "-34", "J\u00b7s"},
            {"Reduced Planck constant", "\u0127", "1.054571817", "-34", "J\u00b7s"},
            {"Elementary charge", "e", "1.602176634", "-19", "C"},
            {"Avogadro constant", "N\u2090", "6.02214076", "23", "mol\u207b\u00b9"},
            {"Boltzmann constant", "k", "1.380649", "-23", "J/K"},
            {"Gas constant", "R", "8.314462618", "0", "J/(mol\u00b7K)"},
            {"Faraday constant", "F", "96485.33212", "0", "C/mol"},
            {"Electron mass", "m\u2091", "9.1093837015", "-31", "kg"},
            {"Proton mass", "m\u209a", "1.67262192369", "-27", "kg"},
            {"Neutron mass", "m\u2099", "1.67492749804", "-27", "kg"},
            {"Atomic mass unit", "u", "1.66053906660", "-27", "kg"},
            {"Vacuum permittivity", "\u03b5\u2080", "8.8541878128", "-12", "F/m"},
            {"Vacuum permeability", "\u03bc\u2080", "1.25663706212", "-6", "N/A\u00b2"},
            {"Coulomb constant", "k\u2091", "8.9875517923", "9", "N\u00b7m\u00b2/C\u00b2"},
            {"Fine-structure constant", "\u03b1", "7.2973525693", "-3", ""},
            {"Rydberg constant", "R\u221e", "10973731.568160", "0", "m\u207b\u00b9"},
            {"Bohr radius", "a\u2080", "5.29177210903", "-11", "m"},
            {"Stefan\u2013Boltzmann constant", "\u03c3", "5.670374419", "-8", "W/(m\u00b2\u00b7K\u2074)"},
            {"Wien displacement constant", "b", "2.897771955", "-3", "m\u00b7K"},
            {"Standard gravity", "g\u2099", "9.80665", "0", "m/s\u00b2"},
            {"Standard atmosphere", "atm", "101325", "0", "Pa"},
            {"Absolute zero", "0 K", "-273.15", "0", "\u00b0C"},
            {"Speed of sound (air, 20 \u00b0C)", "v", "343", "0", "m/s"},
            {"Earth mass", "M\u2295", "5.9722", "24", "kg"},
            {"Earth mean radius", "R\u2295", "6.371", "6", "m"},
            {"Sun mass", "M\u2609", "1.98847", "30", "kg"},
            {"Astronomical unit", "au", "1.495978707", "11", "m"},
            {"Light year", "ly", "9.4607304725808", "15", "m"},
            {"Pi", "\u03c0", "3.14159265358979", "0", ""},
            {"Euler's number", "e", "2.71828182845905", "0", ""},
            {"Golden ratio", "\u03c6", "1.61803398874989", "0", ""},
    };

    /**
     * Every value other than 0 and 1 behaves as the warranties mode, both in the preferences file
     * chosen and in reset.
     */
    public final byte mode;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final LinearLayout column;
    /** Mode 0: the search text. */
    public String query = "";
    /** Mode 1: the display tick (TaskRunnable2 kind 7). */
    public final Runnable ticker;
    /** Mode 2: the warranties, as saved. */
    public final ArrayList<JSONObject> entries = new ArrayList<>();

    public MonthsPrefsStore(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        // Each mode has its own preferences file, so keys such as "running" or "items" never
        // collide between tools.
        prefs = activity.getSharedPreferences(mode == 0 ? "tool_constants" : mode == 1 ? "tool_stopwatch"
                : "app_warranty", Context.MODE_PRIVATE);
        // prefs, preferences and the host's secondary all end up as one SharedPreferences object.
        preferences = prefs;
        secondary = prefs;
        // handler has to be set before the first redraw, because showStopwatch casts it and
        // removes the ticker from it.
        handler = new Handler(Looper.getMainLooper());
        ticker = new TaskRunnable2(this, (byte) 7);
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        // buildConstants must run before reset because showConstants fills the constantsList it
        // creates. loadEntries runs first for the same reason, so the first warranties drawing
        // already lists the saved entries.
        if (mode == 0) {
            buildConstants();
        } else if (mode == 2) {
            loadEntries();
        }
        reset();
    }

    @Override
    public void onReset() {
        reset();
    }

    @Override
    public void onRelease() {
        ((Handler) handler).removeCallbacks(ticker);
        // This only tells the activity that nothing is running. The stored running flag is left
        // alone, so the stopwatch goes on counting and shows the right time when reopened.
        if (mode == 1) ((ToolActivity) getContext()).setRunning(false);
    }

    /** Shows the panel anew from what is stored. */
    public final void reset() {
        // This is the single redraw path that the constructor, onReset and every form or stopwatch
        // action go through.
        if (mode == 0) {
            showConstants();
        } else if (mode == 1) {
            showStopwatch();
        } else {
            showWarranties();
        }
    }

    /* Constants */

    private LinearLayout constantsList;

    private void buildConstants() {
        Context context = getContext();
        EditText search = DialogHelper.editText(context, context.getString(R.string.tl_constants_search), 1);
        // The search text is restored from preferences, so it survives closing and reopening the
        // tool.
        query = prefs.getString("query", "");
        search.setText(query);
        // Each change of the text stores it and rebuilds only the list, not the search box, so
        // typing keeps focus.
        DialogHelper.addTextWatcher(search, text -> {
            query = text;
            prefs.edit().putString("query", text).apply();
            showConstants();
        });
        column.addView(search, DialogHelper.matchWidthParams());
        constantsList = DialogHelper.vertical(context);
        column.addView(constantsList);
        column.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_constants_note)));
    }

    private void showConstants() {
        Context context = getContext();
        constantsList.removeAllViews();
        // The trimmed query goes through the same normalize as each name and symbol and must
        // appear inside one of them. An empty query keeps every constant.
        String wanted = ColorPalette.normalize(query.trim());
        for (String[] constant : CONSTANTS) {
            if (!wanted.isEmpty() && !ColorPalette.normalize(constant[0]).contains(wanted)
                    && !ColorPalette.normalize(constant[1]).contains(wanted)) {
                continue;
            }
            LinearLayout card = ViewFactory2.createCard(context);
            TextView name = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, false);
            name.setText(constant[0] + " \u00b7 " + constant[1]);
            card.addView(name);
            TextView value = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
            value.setText(formatConstant(constant));
            card.addView(value);
            // The tap handler gets the name, the digits and the power of ten as an int (23 for
            // Avogadro, -34 for Planck). The unit is not passed.
            card.setOnClickListener(new ClickHandler(this,
                    new ClipItem(constant[0], constant[2], Integer.parseInt(constant[3])), (byte) 7));
            constantsList.addView(card);
        }
        // If nothing matched, one empty-state view stands in for the list.
        if (constantsList.getChildCount() == 0) {
            constantsList.addView(DialogHelper.createEmptyView(context,
                    context.getString(R.string.search_none), ""));
        }
    }

    /** "6.02214076 × 10²³ mol⁻¹": the digits, the power of ten when there is one and the unit. */
    public static String formatConstant(String[] constant) {
        // Example for G: "6.67430" gets " × 10" plus superscript("-11"), then " m³/(kg·s²)",
        // giving "6.67430 × 10⁻¹¹ m³/(kg·s²)".
        StringBuilder text = new StringBuilder(constant[2]);
        // A power of "0" adds nothing, so the speed of light reads "299792458 m/s". An empty unit
        // (pi, the fine-structure constant) adds no trailing space.
        if (!"0".equals(constant[3])) text.append(" \u00d7 10").append(superscript(constant[3]));
        if (!constant[4].isEmpty()) text.append(' ').append(constant[4]);
        return text.toString();
    }

    public static String superscript(String digits) {
        StringBuilder out = new StringBuilder();
        for (char c : digits.toCharArray()) {
            // '-' becomes the superscript minus, and each digit indexes the table by c - '0';
            // "-11" becomes "⁻¹¹". Only '-' and the digits 0–9 are expected in the input.
            out.append(c == '-' ? '\u207b' : "\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079".charAt(c - '0'));
        }
        return out.toString();
    }

    /* Stopwatch */

    public final boolean isRunning() {
        // If the flag is absent, the stopwatch counts as stopped.
        return prefs.getBoolean("running", false);
    }

    /** The time the stopwatch has run: for this mode the host's display shows it, not time left. */
    @Override
    public long remainingMillis() {
        // In the other modes the host's own remaining time is used unchanged.
        if (mode != 1) return super.remainingMillis();
        return elapsedMillis(isRunning(), prefs.getLong("base", 0L), prefs.getLong("elapsed", 0L),
                SystemClock.elapsedRealtime());
    }

    /**
     * A running stopwatch has run since base (its start, moved on by the pauses); a stopped one
     * holds what it had run. A base after now means the phone restarted since, and counts as 0.
     */
    public static long elapsedMillis(boolean running, long base, long elapsed, long now) {
        if (!running) return elapsed;
        // Example: running, base 6000, now 10000 gives 4000 ms. elapsedRealtime restarts at boot,
        // so a base saved before a restart can lie after now, and that case reads 0.
        return base > now ? 0L : now - base;
    }

    public final void startStop() {
        long now = SystemClock.elapsedRealtime();
        // The run time is read before the flag flips, so both branches store the time as it stood
        // at the tap.
        long run = remainingMillis();
        if (isRunning()) {
            prefs.edit().putBoolean("running", false).putLong("elapsed", run).apply();
        } else {
            // Restarting sets base to now - run so the count continues. For example, paused at
            // 4000 and restarted at now 20000 gives base 16000, which reads 4000 and counts on
            // from there.
            prefs.edit().putBoolean("running", true).putLong("base", now - run).apply();
        }
        showStopwatch();
    }

    /** Running, it records a lap; stopped, it starts again from zero. */
    public final void lapOrReset() {
        if (isRunning()) {
            String laps = prefs.getString("laps", "");
            // Laps are stored as running totals joined by commas, for example "3000,7500,12000".
            // Only one branch of the conditional calls remainingMillis.
            prefs.edit().putString("laps", laps.isEmpty() ? String.valueOf(remainingMillis())
                    : laps + "," + remainingMillis()).apply();
        } else {
            // Base is left as it is here: it is only read while running, and the next start
            // rewrites it.
            prefs.edit().putLong("elapsed", 0L).putString("laps", "").apply();
        }
        showStopwatch();
    }

    /** The lap totals, in the order they were taken. */
    public final List<Long> laps() {
        ArrayList<Long> laps = new ArrayList<>();
        // Splitting an empty string yields one empty part, which is skipped. Parts that do not
        // parse as a long are dropped silently.
        for (String part : prefs.getString("laps", "").split(",")) {
            try {
                if (!part.isEmpty()) laps.add(Long.parseLong(part));
            } catch (NumberFormatException ignored) {
            }
        }
        return laps;
    }

    private void showStopwatch() {
        Context context = getContext();
        column.removeAllViews();
        Handler ticks = (Handler) handler;
        // Any pending tick is removed before the redraw, and one is posted again at the end, so at
        // most one tick chain is waiting.
        ticks.removeCallbacks(ticker);
        TextView time = ViewFactory2.createText(context, 56f, R.color.tg_text_primary, true);
        time.setGravity(Gravity.CENTER);
        time.setFontFeatureSettings("tnum");
        time.setPadding(0, dpToPx(32f), 0, dpToPx(24f));
        time.setText(formatTime(remainingMillis()));
        // The time text is kept in the host's view field; it is replaced by a new TextView on each
        // redraw.
        view = time;
        column.addView(time);
        boolean running = isRunning();
        LinearLayout buttons = DialogHelper.createRow(context);
        buttons.setGravity(Gravity.CENTER);
        // The labels swap with the state: while running the buttons are Lap and Stop, while
        // stopped they are Reset and Start.
        buttons.addView(DialogHelper.textButton(context, context.getString(running ? R.string.tl_stopwatch_lap
                : R.string.tl_stopwatch_reset), false, v -> lapOrReset()), ToolViews.itemParams(context));
        buttons.addView(DialogHelper.textButton(context, context.getString(running ? R.string.tl_stopwatch_stop
                : R.string.tl_stopwatch_start), true, v -> startStop()), ToolViews.itemParams(context));
        column.addView(buttons);
        List<Long> laps = laps();
        if (!laps.isEmpty()) {
            LinearLayout card = ViewFactory2.createCard(context);
            // Newest lap first; each shows its own time and the total.
            for (int i = laps.size() - 1; i >= 0; i--) {
                // Each lap's own time is its total minus the previous total. With totals 3000,
                // 7500 and 12000 the rows read lap 3: 4500 and 12000, lap 2: 4500 and 7500, lap 1:
                // 3000 and 3000.
                long lap = laps.get(i) - (i == 0 ? 0L : laps.get(i - 1));
                TextView row = ViewFactory2.addRow(card, context.getString(R.string.tl_stopwatch_lap_n, i + 1));
                row.setText(formatTime(lap) + "   " + formatTime(laps.get(i)));
            }
            column.addView(card);
        }
        ((ToolActivity) context).setRunning(running);
        // The first tick is posted only while attached; otherwise onAttachedToWindow starts the
        // ticks once the view is shown.
        if (running && isAttachedToWindow()) ticks.post(ticker);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the ticker before posting it keeps a single chain, even if showStopwatch
        // already posted one.
        if (mode == 1 && isRunning()) {
            ((Handler) handler).removeCallbacks(ticker);
            ((Handler) handler).post(ticker);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        ((Handler) handler).removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    /* Warranties */

    public final File photoDir() {
        // This folder holds draft.jpg for a receipt that has been picked but not yet saved, and
        // one <id>.jpg file per saved warranty.
        return DialogHelper.toolDir(getContext(), "warranty");
    }

    public final File draftPhoto() {
        return new File(photoDir(), "draft.jpg");
    }

    public final File entryPhoto(long id) {
        return new File(photoDir(), id + ".jpg");
    }

    private void loadEntries() {
        entries.clear();
        try {
            // A missing list defaults to "[]". Items that are not JSON objects are skipped, and an
            // unreadable list leaves entries empty.
            JSONArray array = new JSONArray(prefs.getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry != null) entries.add(entry);
            }
        } catch (JSONException unreadable) {
            // An unreadable list starts empty.
        }
        // The entries are sorted with the same comparator saveEntries uses, so the displayed order
        // matches the stored order.
        Collections.sort(entries, new ItemComparator((byte) 13));
    }

    private void saveEntries() {
        Collections.sort(entries, new ItemComparator((byte) 13));
        // Sorting before writing keeps the stored array in the same order as the on-screen list,
        // including entries that were just added.
        prefs.edit().putString("items", new JSONArray(entries).toString()).apply();
    }

    /** The day the warranty ends: its purchase date plus its months; null if either is missing. */
    public static LocalDate expiryDate(JSONObject entry) {
        LocalDate bought = SettingsHost.parseDate(entry);
        int months = entry.optInt("months", 0);
        // plusMonths clamps to the month's last day: bought 2024-01-31 with 1 month gives
        // 2024-02-29. A count of 0 or fewer months gives null.
        return bought == null || months <= 0 ? null : bought.plusMonths(months);
    }

    /** Cancels the reminders the warranty with this id has (30 and 7 days before its end). */
    public static void cancelReminders(Context context, long id) {
        // The prefix covers every reminder of this id, so both the 30-day and the 7-day reminder
        // are removed together.
        AppReminders.cancelRemindersWithPrefix(context, "warranty:" + id + ":");
    }

    /** The receipt photo, decoded with its longer side at most maxSide. */
    public static Bitmap decodeSample(File file, int maxSide) {
        return FileUtils.decodeScaled(file, maxSide);
    }

    /** Loads a saved warranty into the form, to be changed or deleted. */
    public final void applyJson(JSONObject entry) {
        long id = entry.optLong("id");
        File photo = entryPhoto(id);
        // ed_photo holds the id as text only if that id's photo file exists, otherwise "". When
        // the entry lacks them, months defaults to 12 and remind to true.
        prefs.edit().putLong("edit", id)
                .putString("ed_name", entry.optString("name"))
                .putString("ed_date", entry.optString("date"))
                .putString("ed_months", String.valueOf(entry.optInt("months", 12)))
                .putString("ed_photo", photo.isFile() ? String.valueOf(id) : "")
                .putBoolean("ed_remind", entry.optBoolean("remind", true))
                .apply();
        // Any receipt that was picked but not saved is discarded, so it cannot be attached to the
        // warranty now being edited.
        draftPhoto().delete();
        reset();
    }

    /** Empties the form for a new warranty. */
    public final void clearDraft() {
        // An edit id of 0 marks a new warranty. Removing ed_date makes formDate fall back to
        // today.
        prefs.edit().putLong("edit", 0L).putString("ed_name", "").remove("ed_date").putString("ed_months", "12")
                .putString("ed_photo", "").putBoolean("ed_remind", true).apply();
        draftPhoto().delete();
        reset();
    }

    /** The photo the form shows: the one just picked, or the edited warranty's own. */
    public final File formPhoto() {
        String photo = prefs.getString("ed_photo", "");
        if (photo.isEmpty()) return null;
        // The value "draft" maps to draft.jpg; any other value is an id, so "42" maps to 42.jpg in
        // the warranty folder.
        return "draft".equals(photo) ? draftPhoto() : new File(photoDir(), photo + ".jpg");
    }

    /** Saves the form as a new warranty, or over the one being edited. */
    public final void saveEntry() {
        Context context = getContext();
        String name = prefs.getString("ed_name", "").trim();
        int months = parseMonths(prefs.getString("ed_months", "12"));
        // The name is checked first, so a form with neither a name nor months reports only the
        // missing name.
        if (name.isEmpty()) {
            DialogHelper.toast(context, R.string.tl_warranty_name_needed);
            return;
        }
        if (months <= 0) {
            DialogHelper.toast(context, R.string.tl_warranty_months_needed);
            return;
        }
        long id = prefs.getLong("edit", 0L);
        JSONObject entry = null;
        for (JSONObject saved : entries) {
            // An edit id of 0 never matches, so a new form always falls through to creating a new
            // entry.
            if (id != 0L && saved.optLong("id") == id) entry = saved;
        }
        if (entry == null) {
            // A new id comes from currentTimeMillis. It also names the photo file and forms the
            // reminder prefix.
            id = System.currentTimeMillis();
            entry = new JSONObject();
            entries.add(entry);
        }
        File photo = formPhoto();
        try {
            entry.put("id", id).put("name", name).put("date", formDate().toString()).put("months", months)
                    .put("remind", prefs.getBoolean("ed_remind", true));
        } catch (JSONException impossible) {
            return;
        }
        // With no form photo, any old photo of the entry is deleted. A picked draft replaces the
        // entry's file by renaming. When the form shows the entry's own photo, that file stays in
        // place.
        if (photo == null) {
            entryPhoto(id).delete();
        } else if (photo.equals(draftPhoto())) {
            entryPhoto(id).delete();
            photo.renameTo(entryPhoto(id));
        }
        saveEntries();
        // Reminders are cancelled before being scheduled again, so a changed date or a
        // switched-off reminder leaves none of the old ones behind.
        cancelReminders(context, id);
        if (entry.optBoolean("remind")) {
            // BackgroundTask4 is run directly on this thread with the application context and the
            // saved entry, only when remind is set.
            new BackgroundTask4(context.getApplicationContext(), entry, (byte) 7).run();
        }
        // Clearing the draft also redraws, so the saved entry appears in the list and the form is
        // empty again.
        clearDraft();
    }

    /** Deletes the warranty being edited, with its photo and reminders. */
    public final void deleteEntry() {
        long id = prefs.getLong("edit", 0L);
        // Going backwards means a removal does not shift indices that have not been visited yet;
        // every entry with this id is removed.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).optLong("id") == id) entries.remove(i);
        }
        saveEntries();
        cancelReminders(getContext(), id);
        entryPhoto(id).delete();
        clearDraft();
    }

    /** The months typed, or 0 when they are no whole number. */
    public static int parseMonths(String text) {
        try {
            // " 24 " gives 24, while "abc" or "" gives 0. "-3" gives -3, which saveEntry rejects
            // and the form shows as months needed.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final LocalDate formDate() {
        try {
            // A missing or malformed ed_date shows and saves as today.
            return LocalDate.parse(prefs.getString("ed_date", ""));
        } catch (DateTimeParseException e) {
            return LocalDate.now();
        }
    }

    /** A picked receipt is copied and shrunk off the main thread, then shown in the form. */
    @Override
    public void bindItems(int requestCode, List uris) {
        // Other request codes are ignored, and only the first picked uri is used.
        if (requestCode != RECEIPT_REQUEST || uris.isEmpty()) return;
        Context context = getContext().getApplicationContext();
        Uri uri = (Uri) uris.get(0);
        File target = draftPhoto();
        FileUtils.runAsync(() -> {
            boolean ok = false;
            // The image is copied to draft.tmp first, so draft.jpg is written only from an image
            // that decoded. It is shrunk to a 1800 px longest side and saved as JPEG at quality
            // 88.
            File copy = new File(target.getParentFile(), "draft.tmp");
            if (FileUtils.copyUri(context, uri, copy)) {
                Bitmap bitmap = decodeSample(copy, 1800);
                ok = bitmap != null && FileUtils.saveBitmap(target, bitmap, Bitmap.CompressFormat.JPEG, 88);
                if (bitmap != null) bitmap.recycle();
            }
            // The temporary copy is deleted whether or not the copy and decode succeeded.
            copy.delete();
            // The outcome is posted back to this view's message queue, together with ok, once the
            // background work is done.
            post(new DeferredAction3((byte) 6, this, getContext(), ok));
        });
    }

    private void showWarranties() {
        Context context = getContext();
        column.removeAllViews();
        LinearLayout form = ViewFactory2.createCard(context);
        EditText name = DialogHelper.editText(context, context.getString(R.string.tl_warranty_name_hint), 1);
        name.setText(prefs.getString("ed_name", ""));
        // Each change of the name is stored at once, so redraws caused by other form actions keep
        // what was typed.
        DialogHelper.addTextWatcher(name, text -> prefs.edit().putString("ed_name", text).apply());
        form.addView(name, DialogHelper.matchWidthParams());
        LocalDate date = formDate();
        // The months text is parsed again on each redraw, so a typed "abc" shows as 0 months.
        int months = parseMonths(prefs.getString("ed_months", "12"));
        LinearLayout when = DialogHelper.createRow(context);
        when.addView(DialogHelper.textButton(context, context.getString(R.string.tl_warranty_bought,
                DialogHelper.formatDate(date)), false, new ClickHandler(this, context, date, (byte) 19)),
                DialogHelper.segmentParams(context));
        // monthsTyped receives the trimmed text from the months dialog.
        TaggedCallback monthsTyped = new TaggedCallback(this, new BackgroundTask(this, null, null, null, (byte) 28), (byte) 0);
        when.addView(DialogHelper.textButton(context, context.getString(R.string.tl_warranty_months, months), false,
                v -> DialogHelper.showInputDialog(context, R.string.tl_warranty_months_title,
                        prefs.getString("ed_months", "12"), text -> {
                            // Blank input is ignored, and ed_months keeps its earlier value.
                            if (!text.trim().isEmpty()) monthsTyped.onEvent(text.trim());
                        })), DialogHelper.segmentParams(context));
        form.addView(when);
        TextView ends = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, false);
        // This shows the form's date plus its months, for example bought on the 10th with 24
        // months ends two years later on the 10th. With 0 or fewer months it shows the
        // months-needed text instead.
        ends.setText(months > 0 ? context.getString(R.string.tl_warranty_until,
                DialogHelper.formatDate(date.plusMonths(months))) : context.getString(R.string.tl_warranty_months_needed));
        form.addView(ends);
        LinearLayout receipt = DialogHelper.createRow(context);
        receipt.addView(DialogHelper.textButton(context, context.getString(R.string.ap_photokit_choose_photo), false,
                v -> ((ToolActivity) getContext()).pickImage(RECEIPT_REQUEST)), DialogHelper.segmentParams(context));
        File photo = formPhoto();
        // The button to view the receipt appears only when the form's photo file really exists.
        if (photo != null && photo.isFile()) {
            receipt.addView(DialogHelper.textButton(context, context.getString(R.string.ap_warranty_receipt), false,
                    new ClickActionListener(this, photo, (byte) 27)), DialogHelper.segmentParams(context));
        }
        form.addView(receipt);
        Switch remind = new Switch(context);
        remind.setText(R.string.tl_warranty_remind);
        remind.setTextColor(context.getColor(R.color.tg_text_primary));
        remind.setChecked(prefs.getBoolean("ed_remind", true));
        remind.setOnCheckedChangeListener(new ToggleListener(this, (byte) 7));
        form.addView(remind, DialogHelper.matchWidthParams());
        LinearLayout actions = DialogHelper.createRow(context);
        // Delete is offered only when a saved warranty is loaded into the form.
        boolean editing = prefs.getLong("edit", 0L) != 0L;
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_reminders_new), false,
                v -> clearDraft()), DialogHelper.segmentParams(context));
        if (editing) {
            actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_money_delete), false,
                    new ClickActionListener(this, context, (byte) 29)), DialogHelper.segmentParams(context));
        }
        actions.addView(DialogHelper.textButton(context, context.getString(R.string.ap_money_save), true,
                v -> saveEntry()), DialogHelper.segmentParams(context));
        form.addView(actions);
        column.addView(form);

        // With no saved warranties, an empty-state message replaces the list and drawing stops
        // here.
        if (entries.isEmpty()) {
            column.addView(DialogHelper.createEmptyView(context, context.getString(R.string.tl_warranty_empty),
                    context.getString(R.string.tl_warranty_empty_hint)));
            return;
        }
        LocalDate today = LocalDate.now();
        for (JSONObject entry : entries) {
            LinearLayout card = ViewFactory2.createCard(context);
            TextView title = ViewFactory2.createText(context, 16f, R.color.tg_text_primary, true);
            title.setText(entry.optString("name"));
            card.addView(title);
            TextView state = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, false);
            LocalDate end = expiryDate(entry);
            // An entry without a readable date or without positive months shows a dash instead of
            // an end date.
            if (end == null) {
                state.setText("\u2013");
            } else {
                // A negative day count means the warranty has expired and is shown in the warning
                // colour. On the end day itself the count is 0, which still shows as time left.
                long days = ChronoUnit.DAYS.between(today, end);
                state.setText(days < 0 ? context.getString(R.string.tl_warranty_expired, DialogHelper.formatDate(end))
                        : context.getString(R.string.tl_warranty_left, DialogHelper.formatDate(end), days));
                if (days < 0) state.setTextColor(context.getColor(R.color.tg_tool_warn));
            }
            card.addView(state);
            card.setOnClickListener(new ClickActionListener(this, entry, (byte) 28));
            column.addView(card);
        }
    }
}

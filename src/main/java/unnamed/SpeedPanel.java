/*
 * A journal panel that keeps its entries as a JSONArray in memory, loaded once from the file and
 * written back whole after each change. The day shown drives everything: showDay first saves the
 * field's text into the old day and only then switches, fills the field and redraws the mood faces
 * and the list of earlier entries. Typing saves through a delayed runnable, while mood picks and
 * deletions save at once. The filling flag holds off the text watcher while code itself sets the
 * field, so a programmatic fill is never saved back as an edit.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * The journal tool: one entry a day, a mood and some text, written for the day shown (today at
 * first, earlier days through the arrows or the list of earlier entries) and saved as one types.
 * The entries live in journal/entries.json in the tools' folder, as [{"date", "mood", "text"}],
 * newest first.
 */
public final class SpeedPanel extends ToolPanel {

    /**
     * A mood is stored as an index into this array, 0 to 4, with -1 meaning no mood chosen;
     * MOOD_NAMES gives the spoken description for the same index.
     */
    public static final String[] MOODS = {"😞", "🙁", "😐", "🙂", "😄"};
    public static final int[] MOOD_NAMES = {R.string.ap_journal_mood_awful, R.string.ap_journal_mood_bad,
            R.string.ap_journal_mood_okay, R.string.ap_journal_mood_good, R.string.ap_journal_mood_great};

    public final File file;
    /**
     * Kept sorted with the newest date first, because entryFor inserts each new entry in order;
     * each change replaces or edits this array and then writes all of it.
     */
    public JSONArray entries;
    public LocalDate day = LocalDate.now();
    public final TextView dayLabel;
    public final LinearLayout moodRow;
    public final EditText textField;
    public final TextView deleteButton;
    public final LinearLayout earlier;
    /** Set while the field is filled from an entry, so that is not saved back. */
    public boolean filling;
    /**
     * One fixed Runnable, so removeCallbacks can cancel a save that was posted earlier.
     */
    public final Runnable saveLater = this::saveText;

    public SpeedPanel(ToolActivity activity) {
        super(activity);
        file = new File(DialogHelper.toolDir(activity, "journal"), "entries.json");
        entries = load(file);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        LinearLayout nav = DialogHelper.createRow(activity);
        TextView previous = DialogHelper.createIconButton(activity, "‹",
                activity.getString(R.string.ap_journal_previous_day), v -> showDay(day.minusDays(1)));
        previous.setTextSize(30);
        nav.addView(previous);
        dayLabel = ViewFactory2.createText(activity, 18, R.color.tg_text_primary, true);
        dayLabel.setGravity(Gravity.CENTER);
        nav.addView(dayLabel, DialogHelper.weightParams());
        TextView next = DialogHelper.createIconButton(activity, "›",
                activity.getString(R.string.ap_journal_next_day), v -> {
                    // The next arrow stops at today, so no entry can be opened for a future day.
                    if (day.isBefore(LocalDate.now())) showDay(day.plusDays(1));
                });
        next.setTextSize(30);
        nav.addView(next);
        page.addView(nav);

        LinearLayout card = ViewFactory2.createCard(activity);
        page.addView(card);
        moodRow = ViewFactory2.createRow(activity);
        moodRow.setGravity(Gravity.CENTER);
        card.addView(moodRow, DialogHelper.matchWidthParams());
        textField = DialogHelper.editText(activity, activity.getString(R.string.ap_journal_hint), 6);
        textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        textField.setGravity(Gravity.TOP | Gravity.START);
        card.addView(textField, DialogHelper.matchWidthParams());
        DialogHelper.addTextWatcher(textField, text -> {
            // Each keystroke cancels the pending save and posts a new one, so the text is saved
            // once, 600 ms after typing pauses.
            if (filling) return;
            removeCallbacks(saveLater);
            postDelayed(saveLater, 600L);
        });
        deleteButton = ViewFactory2.createTextButton(activity, activity.getString(R.string.ap_journal_delete), v ->
                DialogHelper.showConfirm(activity, activity.getString(R.string.ap_journal_delete_ask, format(day)),
                        R.string.ap_money_delete, this::deleteDay));
        LinearLayout.LayoutParams deleteParams = DialogHelper.wrapParams();
        deleteParams.gravity = Gravity.END;
        card.addView(deleteButton, deleteParams);

        page.addView(ViewFactory2.createSectionHeader(activity, activity.getString(R.string.ap_journal_earlier)));
        earlier = ViewFactory2.createColumn(activity);
        page.addView(earlier, DialogHelper.matchWidthParams());
        // The field is still empty: the first showDay fills it and saves nothing.
        filling = true;
        showDay(day);
    }

    /**
     * A missing file starts an empty journal. A file that can't be read or parsed is renamed with
     * the current time and an .unreadable suffix, and an empty journal is used.
     */
    public static JSONArray load(File file) {
        if (!file.isFile()) return new JSONArray();
        try {
            return new JSONArray(DialogHelper.readText(file));
        } catch (IOException | JSONException unreadable) {
            Logger3.d("Journal", unreadable);
            // The unreadable file is kept aside, so the next save does not write over its entries.
            file.renameTo(new File(file.getPath() + "." + System.currentTimeMillis() + ".unreadable"));
            return new JSONArray();
        }
    }

    public static String format(LocalDate date) {
        return date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL));
    }

    /** The entry of the date, or null. */
    public final JSONObject entryOf(LocalDate date) {
        // LocalDate.toString gives the ISO year-month-day form, so comparing these strings also
        // orders the dates; entryFor relies on that.
        String key = date.toString();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && key.equals(entry.optString("date"))) return entry;
        }
        return null;
    }

    /** The entry of the date, made and put in order when there is none. */
    public final JSONObject entryFor(LocalDate date) throws JSONException {
        JSONObject entry = entryOf(date);
        if (entry != null) return entry;
        // A new entry starts with no mood (-1) and empty text.
        entry = new JSONObject().put("date", date.toString()).put("mood", -1).put("text", "");
        JSONArray sorted = new JSONArray();
        boolean placed = false;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject other = entries.optJSONObject(i);
            // The entry goes in front of the first older date, which keeps the array newest first.
            // With entries for day D+2 and D-1, adding day D gives D+2, D, D-1; when no entry is
            // older, the new one goes last.
            if (!placed && other.optString("date").compareTo(date.toString()) < 0) {
                sorted.put(entry);
                placed = true;
            }
            sorted.put(other);
        }
        if (!placed) sorted.put(entry);
        entries = sorted;
        return entry;
    }

    public final void showDay(LocalDate date) {
        // The old day's pending edit is cancelled and saved now, before day changes; saveText
        // writes into the current day, so reversing this order would file the text under the new
        // day.
        removeCallbacks(saveLater);
        saveText();
        day = date;
        JSONObject entry = entryOf(date);
        dayLabel.setText(date.equals(LocalDate.now()) ? getContext().getString(R.string.ap_journal_today) : format(date));
        // Setting the text fires the watcher; the flag stops that from posting a save of the text
        // just loaded.
        filling = true;
        textField.setText(entry != null ? entry.optString("text") : "");
        filling = false;
        // The delete button shows only when the day has an entry.
        deleteButton.setVisibility(entry != null ? VISIBLE : GONE);
        showMood(entry != null ? entry.optInt("mood", -1) : -1);
        showEarlier();
    }

    public final void showMood(int mood) {
        Context context = getContext();
        // The row is rebuilt on every call: five faces, the chosen one fully opaque and the rest
        // faded to 35%, each of which sets its own mood index when tapped.
        moodRow.removeAllViews();
        for (int i = 0; i < MOODS.length; i++) {
            // The loop index is copied to a variable that does not change, so each click listener
            // can capture its own face's index.
            int chosen = i;
            TextView face = ViewFactory2.createText(context, 28, R.color.tg_text_primary, false);
            face.setText(MOODS[i]);
            face.setGravity(Gravity.CENTER);
            face.setContentDescription(context.getString(MOOD_NAMES[i]));
            face.setAlpha(i == mood ? 1F : 0.35F);
            face.setOnClickListener(v -> setMood(chosen));
            moodRow.addView(face, new LinearLayout.LayoutParams(dpToPx(52), dpToPx(52)));
        }
    }

    public final void setMood(int mood) {
        try {
            // Picking a mood makes the entry if the day has none and is saved at once, without the
            // delay typing uses.
            entryFor(day).put("mood", mood);
        } catch (JSONException e) {
            // The JSONException of put is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        save();
        showMood(mood);
        deleteButton.setVisibility(VISIBLE);
        showEarlier();
    }

    /** Takes the typed text into the day's entry; an empty text makes no entry. */
    public final void saveText() {
        // Returns early while code itself is filling the field, or when the field has not been
        // made yet.
        if (textField == null || filling) return;
        String text = textField.getText().toString();
        JSONObject entry = entryOf(day);
        // Blank text on a day with no entry creates nothing. A day that already has an entry takes
        // the text even when it is empty, so clearing the text keeps that entry and its mood.
        if (entry == null && text.trim().isEmpty()) return;
        try {
            entryFor(day).put("text", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
        deleteButton.setVisibility(VISIBLE);
        showEarlier();
    }

    public final void deleteDay() {
        for (int i = 0; i < entries.length(); i++) {
            // Only the first entry with the shown day's date is removed.
            if (day.toString().equals(entries.optJSONObject(i).optString("date"))) {
                entries.remove(i);
                break;
            }
        }
        save();
        // The field is cleared under the filling flag so the watcher posts no save, which would
        // otherwise make a new entry for the same day again.
        filling = true;
        textField.setText("");
        filling = false;
        deleteButton.setVisibility(GONE);
        showMood(-1);
        showEarlier();
    }

    public final void save() {
        try {
            // The whole array is written over the file; if writing fails, a toast is shown and the
            // changes remain in memory until the next save.
            DialogHelper.writeText(file, entries.toString());
        } catch (IOException e) {
            DialogHelper.toast(getContext(), R.string.ap_money_not_saved);
        }
    }

    /** The other days' entries, newest first: date, mood and the start of the text. */
    public final void showEarlier() {
        Context context = getContext();
        earlier.removeAllViews();
        int shown = 0;
        // The shown day and any entry whose date can't be parsed are left out; a mood outside 0 to
        // 4 shows no face next to the date.
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            LocalDate date = DialogHelper.parseDate(entry.optString("date"));
            if (date == null || date.equals(day)) continue;
            LinearLayout row = ViewFactory2.createCard(context);
            int mood = entry.optInt("mood", -1);
            TextView title = ViewFactory2.createText(context, 15, R.color.tg_text_primary, true);
            title.setText((mood >= 0 && mood < MOODS.length ? MOODS[mood] + "  " : "") + format(date));
            row.addView(title);
            String text = entry.optString("text").trim();
            if (!text.isEmpty()) {
                TextView preview = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
                preview.setMaxLines(2);
                preview.setText(text);
                row.addView(preview);
            }
            // Tapping a row opens that day, which first saves the current day through showDay.
            row.setOnClickListener(v -> showDay(date));
            earlier.addView(row);
            shown++;
        }
        // When no other day has an entry, a note is shown instead of the list.
        if (shown == 0) {
            earlier.addView(ViewFactory2.createNote(context, context.getString(R.string.ap_journal_empty)));
        }
    }

    @Override
    public void onRelease() {
        // A save still pending when the panel is released is cancelled and done now, so the last
        // edit is not lost.
        removeCallbacks(saveLater);
        saveText();
    }
}

/*
 * Shows a notes panel in a scroll view whose single vertical root is rebuilt by refresh: either
 * the editor for the open note (current) or a search box, a new-note action and the filtered list.
 * Notes are held in entries and saveState writes them all back as a JSON array under "notes".
 * Typing in the editor schedules a save 500 ms after the last change, and record copies the fields
 * into the open note. titleField and bodyField are non-null only while the editor is showing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The notes tool: a searchable list of notes, each with a title, a text and a colour, and an
 * editor for the open note that saves as one types. Notes live in the "ap_notes" preferences.
 */
public final class SessionTracker extends ToolPanel {
    public final ToolActivity activity;
    public final SharedPreferences prefs;
    /**
     * New notes go in at index 0, and refresh(items) shows the notes in this order.
     */
    public final ArrayList<NoteEntry> entries = new ArrayList<>();
    /**
     * When this is non-null, refresh shows its editor instead of the list.
     */
    public NoteEntry current;
    public String query;
    public final LinearLayout root;
    public EditText titleField;
    public EditText bodyField;

    public SessionTracker(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("ap_notes", Context.MODE_PRIVATE);
        this.query = prefs.getString("query", "");
        ScrollView scroll = new ScrollView(activity);
        root = DialogHelper.vertical(activity);
        int pad = dpToPx(16);
        root.setPadding(pad, pad, pad, pad);
        scroll.addView(root);
        addView(scroll);
        load();
        // With no stored id, the default -1 is compared; the loop does not stop at a match, so
        // when ids are duplicated the last such note is opened.
        long open = prefs.getLong("open", -1L);
        for (NoteEntry note : entries) {
            if (note.id == open) {
                current = note;
            }
        }
        refresh();
    }

    private void load() {
        entries.clear();
        try {
            // A missing "notes" key parses as an empty array; on a JSONException the notes read
            // before the bad entry stay and the rest are dropped.
            JSONArray array = new JSONArray(prefs.getString("notes", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                NoteEntry note = new NoteEntry();
                // Missing fields fall back to an id of 0, an empty title or body, and the first
                // palette colour.
                note.id = json.optLong("id");
                note.title = json.optString("title");
                note.body = json.optString("body");
                note.color = json.optInt("color", ColorPalette.COLORS[0]);
                entries.add(note);
            }
        } catch (JSONException e) {
            Logger3.d("Notes", e);
        }
    }

    public void saveState() {
        JSONArray array = new JSONArray();
        try {
            for (NoteEntry note : entries) {
                array.put(new JSONObject().put("id", note.id).put("title", note.title)
                        .put("body", note.body).put("color", note.color));
            }
        } catch (JSONException e) {
            Logger3.d("Notes", e);
        }
        // The whole list is rewritten on every save, and apply stores it asynchronously.
        prefs.edit().putString("notes", array.toString()).apply();
    }

    /** Takes the editor's text into the open note and saves. */
    public void record() {
        // titleField is null whenever the editor is not showing, so this does nothing while the
        // list is shown.
        if (current != null && titleField != null) {
            current.title = titleField.getText().toString();
            current.body = bodyField.getText().toString();
            saveState();
        }
    }

    /** Saves the open note, then shows the list again. */
    public void update() {
        record();
        refresh();
    }

    /**
     * Every entry with the same id is replaced; if none matches, the list is unchanged but is
     * still saved.
     */
    public void updateNote(NoteEntry note) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).id == note.id) {
                entries.set(i, note);
            }
        }
        saveState();
    }

    public Drawable backgroundFor(int color) {
        return ViewFactory2.roundedRect(dpToPx(12), color);
    }

    public void refreshView() {
        refresh();
    }

    /** Shows the editor of the open note, or the list when none is open. */
    public void refresh() {
        root.removeAllViews();
        titleField = null;
        bodyField = null;
        if (current != null) {
            showEditor(current);
            return;
        }
        EditText search = ColorPalette.createEditText(activity, activity.getString(R.string.ap_notes_search), false);
        search.setText(query);
        LinearLayout items = DialogHelper.vertical(activity);
        ColorPalette.bindTextChanged(search, text -> new BoundAction(this, items, (byte) 0).onQueryChanged(text));
        root.addView(search);
        root.addView(ColorPalette.createTextAction(activity, activity.getString(R.string.ap_notes_new), v -> {
            NoteEntry note = new NoteEntry();
            note.id = System.currentTimeMillis();
            // Colours cycle through the palette by note count: with 7 notes and a palette of 5,
            // the new note takes COLORS[2].
            note.color = ColorPalette.COLORS[entries.size() % ColorPalette.COLORS.length];
            entries.add(0, note);
            saveState();
            // Hands the new note to the same click action that each list row uses.
            new ClickActionListener(this, note, (byte) 2).onClick(v);
        }));
        root.addView(items);
        refresh(items);
    }

    /** Lists the notes whose title or text holds the search, newest first. */
    public void refresh(LinearLayout items) {
        items.removeAllViews();
        // A null query counts as empty, and an empty search matches every note.
        String wanted = ColorPalette.normalize(query == null ? "" : query);
        for (NoteEntry note : entries) {
            if (!wanted.isEmpty() && !ColorPalette.normalize(note.title + " " + note.body).contains(wanted)) {
                continue;
            }
            // Untitled notes show their body instead, cut to three lines.
            TextView row = ViewFactory2.createTextView(activity, note.title.isEmpty() ? note.body : note.title);
            row.setTextColor(Color.BLACK);
            row.setMaxLines(3);
            int pad = dpToPx(12);
            row.setPadding(pad, pad, pad, pad);
            row.setBackground(backgroundFor(note.color));
            row.setOnClickListener(new ClickActionListener(this, note, (byte) 2));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = dpToPx(8);
            items.addView(row, params);
        }
    }

    private void showEditor(NoteEntry note) {
        LinearLayout editor = DialogHelper.vertical(activity);
        editor.setBackground(backgroundFor(note.color));
        int pad = dpToPx(12);
        editor.setPadding(pad, pad, pad, pad);
        titleField = ColorPalette.createEditText(activity, activity.getString(R.string.ap_notes_title_hint), false);
        titleField.setText(note.title);
        bodyField = ColorPalette.createEditText(activity, activity.getString(R.string.ap_notes_body_hint), true);
        bodyField.setText(note.body);
        // Each edit cancels the pending save and posts it again, so it runs 500 ms after the last
        // change in either field; the watchers are bound after setText, so loading the note's text
        // schedules no save.
        ColorPalette.bindTextChanged(titleField, text -> {
            removeCallbacks(saveTask);
            postDelayed(saveTask, 500L);
        });
        ColorPalette.bindTextChanged(bodyField, text -> {
            removeCallbacks(saveTask);
            postDelayed(saveTask, 500L);
        });
        editor.addView(titleField);
        editor.addView(bodyField);

        LinearLayout colors = DialogHelper.horizontal(activity);
        // Every swatch's DynamicCallback gets this same one-element array, which holds a Runnable
        // that invalidates the editor.
        Runnable[] after = {() -> editor.invalidate()};
        for (int color : ColorPalette.COLORS) {
            View swatch = new View(activity);
            swatch.setBackground(backgroundFor(color));
            swatch.setOnClickListener(v -> new DynamicCallback(this, note, editor, after).onColorSelected(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(32), dpToPx(32));
            params.rightMargin = dpToPx(6);
            colors.addView(swatch, params);
        }
        root.addView(editor);
        root.addView(colors);

        LinearLayout actions = DialogHelper.horizontal(activity);
        actions.addView(ColorPalette.createTextAction(activity, activity.getString(R.string.ap_notes_back), v -> {
            // Saves the open note's text before leaving it, then drops the stored "open" id so the
            // panel next opens on the list.
            record();
            current = null;
            prefs.edit().remove("open").apply();
            refresh();
        }));
        TextView delete = ColorPalette.createTextAction(activity, activity.getString(R.string.ap_notes_delete), null);
        delete.setOnClickListener(new ClickHandler(this, activity, note, (byte) 14));
        actions.addView(delete);
        root.addView(actions);
    }

    /**
     * A single shared instance lets removeCallbacks cancel the pending save; as a field
     * initializer it exists before the constructor's refresh builds the editor.
     */
    private final Runnable saveTask = () -> new TaskRunner2(this, (byte) 19).run2();

    @Override
    public void onRelease() {
        // Saves the editor's text even if the delayed save has not run yet.
        record();
    }
}
